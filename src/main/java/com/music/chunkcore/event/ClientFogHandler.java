/*
 * Turns the view black on the client whenever the local player stands in a chunk that
 * ClientChunkData reports as locked. One hook sets the fog color to black, and the other pulls the
 * fog planes almost onto the camera. Both read only the client's synced copy, so the effect tracks
 * the last chunk packet from the server.
 */
package com.music.chunkcore.event;

import com.music.chunkcore.network.ClientChunkData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chunkcore", value = Dist.CLIENT)
public class ClientFogHandler {

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // The local player is null before a world is joined, and the null check keeps the handler
        // from running then.
        if (player == null) return;

        ChunkPos playerChunk = player.chunkPosition();

        // Black fog while inside a locked chunk
        if (!ClientChunkData.isUnlocked(playerChunk)) {
            event.setRed(0.0F);
            event.setGreen(0.0F);
            event.setBlue(0.0F);
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        
        ChunkPos playerChunk = player.chunkPosition();
        
        // Only apply fog when NOT on an unlocked chunk
        if (!ClientChunkData.isUnlocked(playerChunk)) {
             event.setNearPlaneDistance(0);
             // Force invisibility - very close fog distance
             event.setFarPlaneDistance(0.001f); 
             // In Forge, the changed plane distances are applied only when the RenderFog event is
             // cancelled.
             event.setCanceled(true);
        }
    }
}
