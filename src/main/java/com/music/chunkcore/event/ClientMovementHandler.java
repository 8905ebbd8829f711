package com.music.chunkcore.event;

import com.music.chunkcore.network.ClientChunkData;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side wall: stops the local player just short of a locked neighbour chunk, so they slide
 * along the border instead of crossing it.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientMovementHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // START phase, so this corrects the position the previous tick's movement produced.
        if (event.phase != TickEvent.Phase.START) return;
        if (!event.player.level().isClientSide) return;
        
        if (event.player instanceof LocalPlayer player) {
            // --- Wall Sliding Logic ---
            // Margin is the distance in blocks kept from the border of a locked neighbour chunk
            double margin = 0.35; 
            
            double x = player.getX();
            double y = player.getY();
            double z = player.getZ();
            
            // blockPosition floors the coordinates, so x = -0.2 lies in chunk -1.
            ChunkPos currentChunk = new ChunkPos(player.blockPosition());
            
            // If our current chunk is NOT unlocked, do absolutely nothing.
            if (!ClientChunkData.isUnlocked(currentChunk)) {
                // Clamping only keeps a player inside an unlocked chunk. Inside a locked one the
                // server teleport does the work.
                return;
            }
            
            double newX = x;
            double newZ = z;
            boolean clamped = false;
            
            // Check Left (-X)
            // If player is too close to the Left Edge AND there is no unlocked chunk there -> clamp
            double minX = currentChunk.getMinBlockX() + margin;
            if (x < minX) {
                // Each axis is checked only against its direct neighbour. A diagonal neighbour is
                // never consulted.
                if (!ClientChunkData.isUnlocked(currentChunk.x - 1, currentChunk.z)) {
                    newX = minX;
                    clamped = true;
                }
            }
            
            // Check Right (+X)
            double maxX = currentChunk.getMaxBlockX() + 1.0 - margin;
            if (x > maxX) {
                if (!ClientChunkData.isUnlocked(currentChunk.x + 1, currentChunk.z)) {
                    newX = maxX;
                    clamped = true;
                }
            }
            
            // Check Front/North (-Z)
            double minZ = currentChunk.getMinBlockZ() + margin;
            if (z < minZ) {
                if (!ClientChunkData.isUnlocked(currentChunk.x, currentChunk.z - 1)) {
                    newZ = minZ;
                    clamped = true;
                }
            }
            
            // Check Back/South (+Z)
            double maxZ = currentChunk.getMaxBlockZ() + 1.0 - margin;
            if (z > maxZ) {
                if (!ClientChunkData.isUnlocked(currentChunk.x, currentChunk.z + 1)) {
                    newZ = maxZ;
                    clamped = true;
                }
            }
            
            // Only X and Z are ever changed; Y is kept as it was.
            if (clamped) {
                // We actively block the movement
                player.setPos(newX, y, newZ);
            }
        }
    }
}
