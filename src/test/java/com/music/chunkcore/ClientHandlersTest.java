/*
 * Drives the client-side handlers by posting fog, tick, render and GUI events on the Forge bus,
 * with a client level and a local player. ClientChunkData is fed through the same packet channel
 * the server uses. The tests cover packet handling, black fog in locked chunks, pushing the player
 * off locked borders, wall boxes, the opaque screen near a locked chunk and the HUD text. The
 * server TestWorld is used only to send packets and to unlock a chunk.
 */
package com.music.chunkcore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.music.chunkcore.network.ClientChunkData;
import com.music.chunkcore.network.ModNetwork;
import com.music.chunkcore.network.SyncChunksPacket;
import com.music.chunkcore.network.SyncColorPacket;
import com.music.chunkcore.network.SyncHudPacket;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientHandlersTest {
    private final TestWorld world = new TestWorld();
    private final Minecraft minecraft = Minecraft.getInstance();
    private LocalPlayer player;

    @BeforeEach
    void joinTheClient() {
        // Each test gets a fresh client level and player. The red wall colour with alpha 0x80 is
        // synced first, so the render tests can check each of its channels.
        minecraft.level = new ClientLevel();
        minecraft.player = player = new LocalPlayer(minecraft.level);
        send(new SyncColorPacket(0x80FF0000));
    }

    private void send(Object packet) {
        ModNetwork.sendToPlayer(packet, world.player);
    }

    @Test
    void syncPacketsFillClientChunkData() {
        // A true flag replaces the client's set and false merges into it. (3, 4) is added beside
        // (1, 2), and an empty replacing packet clears both, while the wall colour stays
        // untouched.
        send(new SyncChunksPacket(Set.of(ChunkPos.asLong(1, 2)), true));
        assertTrue(ClientChunkData.isUnlocked(1, 2));
        assertFalse(ClientChunkData.isUnlocked(0, 0));
        send(new SyncChunksPacket(Set.of(ChunkPos.asLong(3, 4)), false));
        assertTrue(ClientChunkData.isUnlocked(1, 2) && ClientChunkData.isUnlocked(3, 4));
        send(new SyncChunksPacket(Set.of(), true));
        assertFalse(ClientChunkData.isUnlocked(3, 4));
        assertEquals(0x80FF0000, ClientChunkData.getWallColor());

        // The HUD packet carries the unlocked count, the day time and whether the HUD shows.
        send(new SyncHudPacket(7, 18000, false));
        assertEquals(7, ClientChunkData.getUnlockedCount());
        assertEquals(18000, ClientChunkData.getDayTime());
        assertFalse(ClientChunkData.isHudVisible());
    }

    @Test
    void fogTurnsBlackAndCloseOnlyInLockedChunks() {
        // Block 40, 40 is in locked chunk (2, 2): the fog colour is forced to black, and the fog
        // event is cancelled with its far plane pulled in to 0.001. In the spawn chunk the fog
        // event is left alone.
        player.setPos(40, 64, 40);
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.5f, 0.5f, 0.5f);
        MinecraftForge.EVENT_BUS.post(color);
        assertArrayEquals(new float[] { 0, 0, 0 }, new float[] { color.getRed(), color.getGreen(), color.getBlue() });
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(1, 100);
        assertTrue(MinecraftForge.EVENT_BUS.post(fog));
        assertEquals(0.001f, fog.getFarPlaneDistance());

        player.setPos(5, 64, 5);
        assertFalse(MinecraftForge.EVENT_BUS.post(new ViewportEvent.RenderFog(1, 100)));
    }

    /**
     * Places the local player and runs one start-phase player tick, where the border push happens.
     */
    private void tick(double x, double z) {
        player.setPos(x, 64, z);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    @Test
    void playersSlideAlongLockedBorders() {
        // At 15.9, 0.1 the player is 0.1 from locked chunk (1, 0) to the east and 0.1 from locked
        // chunk (0, -1) to the north. Both axes are pushed back to 0.35 from the edge, giving
        // 15.65 and 0.35, while y stays at 64.
        tick(15.9, 0.1);
        assertArrayEquals(new double[] { 15.65, 64, 0.35 }, new double[] { player.getX(), player.getY(), player.getZ() });
        // Once (1, 0) is unlocked and synced, x 15.9 is no longer pushed. A player already inside
        // locked chunk (2, 2) at x 40.1 is not moved either.
        world.chunks().unlock(new ChunkPos(1, 0));
        send(new SyncChunksPacket(Set.of(ChunkPos.asLong(1, 0)), false));
        tick(15.9, 5);
        assertEquals(15.9, player.getX());
        tick(40.1, 40);
        assertEquals(40.1, player.getX());
    }

    @Test
    void wallsBoxEachLockedChunkInRenderDistanceOnce() {
        // Render distance 1 around chunk (0, 0) covers a 3 by 3 square whose 8 other chunks are
        // locked. Each gets 24 vertices, six quads of four, all in one QUADS batch drawn at
        // AFTER_ENTITIES and not at AFTER_SKY.
        minecraft.options.renderDistance().set(1);
        player.setPos(5, 64, 5);
        BufferBuilder buffer = Tesselator.getInstance().getBuilder();
        int batches = buffer.batches;
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack()));
        assertEquals(batches, buffer.batches);

        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack()));
        assertEquals(batches + 1, buffer.batches);
        assertEquals(VertexFormat.Mode.QUADS, buffer.mode);
        assertEquals(8 * 24, buffer.vertices.size());
        // Positions are relative to the camera, which sits at the player's eyes, so x -21.01 is
        // world x -16.01 minus the camera's 5. The colour 0x80FF0000 is split into r 255, g 0, b
        // 0, a 128.
        assertArrayEquals(new float[] { -21.01f, -130, -4.99f, 255, 0, 0, 128 }, buffer.vertices.get(0), 0.001f);
    }

    private List<Object> drawHotbar(boolean pre) {
        GuiGraphics graphics = new GuiGraphics();
        // Posts a Pre or Post event for the vanilla hotbar overlay and returns whatever the
        // listeners drew into the graphics.
        MinecraftForge.EVENT_BUS.post(pre ? new RenderGuiOverlayEvent.Pre(minecraft.getWindow(), graphics, VanillaGuiOverlay.HOTBAR.type())
                : new RenderGuiOverlayEvent.Post(minecraft.getWindow(), graphics, VanillaGuiOverlay.HOTBAR.type()));
        return graphics.drawn;
    }

    @Test
    void anOpaqueOverlayCoversTheScreenNearALockedChunk() {
        // At x 15.9, 0.1 from locked chunk (1, 0), the pre-hotbar pass fills the whole 854 by 480
        // window with the wall colour made fully opaque, 0xFFFF0000. At the chunk centre 8, 8 it
        // draws nothing.
        player.setPos(15.9, 64, 5);
        assertEquals(List.of(new GuiGraphics.Fill(0, 0, 854, 480, 0xFFFF0000)), drawHotbar(true));
        player.setPos(8, 64, 8);
        assertEquals(List.of(), drawHotbar(true));
    }

    @Test
    void hudShowsCountAndTimerUnlessTheRuleHidesIt() {
        // Count 3 and day time 18000 show as the chunk count and a 5m00s timer, which matches 6000
        // ticks left in the 24000-tick day at 20 ticks a second. With the visible flag false,
        // nothing is drawn.
        send(new SyncHudPacket(3, 18000, true));
        assertEquals(List.of(new GuiGraphics.Text("🔓 Chunks: 3", 394, 383, 0xFFFFFFFF),
                new GuiGraphics.Text("Next chunk : 5m00s", 373, 393, 0xFFFFFFFF)), drawHotbar(false));
        send(new SyncHudPacket(3, 18000, false));
        assertEquals(List.of(), drawHotbar(false));
    }
}
