/*
 * Draws a translucent tall box around each chunk within render distance that ClientChunkData
 * reports as locked. It covers the screen in the wall color when the camera is in, or within 0.2
 * blocks of, a locked chunk, and draws a centered HUD with the unlocked-chunk count and a
 * countdown to the next in-game day. All three handlers read shared client state from
 * ClientChunkData, and the boxes and the overlay share one wall color. The world pass appends
 * every box to one quad batch and draws it once at the end.
 */
package com.music.chunkcore.event;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.music.chunkcore.network.ClientChunkData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientRenderHandler {

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Drawing only at the AFTER_ENTITIES stage keeps the boxes to one batch per frame instead
        // of one per stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        // renderWallBox subtracts this camera position from block coordinates, so vertices are
        // camera-relative and fit the event's pose matrix.
        Vec3 cameraPos = mc.gameRenderer.getMainCamera().getPosition();
        PoseStack poseStack = event.getPoseStack();
        Matrix4f matrix = poseStack.last().pose();

        // Depth testing lets nearer terrain hide the walls, and blending lets the alpha byte of
        // the wall color make them see-through.
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder buffer = tesselator.getBuilder();

        // One QUADS batch gets 24 vertices (six quads) per locked chunk; it must stay open until
        // tesselator.end() below.
        buffer.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);

        int renderDistance = mc.options.renderDistance().get();
        int cx = mc.player.chunkPosition().x;
        int cz = mc.player.chunkPosition().z;

        // Scans a square of (2 × renderDistance + 1)² chunks around the player; a distance of 12
        // checks 25 × 25 = 625 chunks.
        for (int x = cx - renderDistance; x <= cx + renderDistance; x++) {
            for (int z = cz - renderDistance; z <= cz + renderDistance; z++) {
                ChunkPos chunkPos = new ChunkPos(x, z);
                if (!ClientChunkData.isUnlocked(chunkPos)) {
                    renderWallBox(buffer, matrix, chunkPos, cameraPos);
                }
            }
        }

        // Draws everything appended in the loop; with no locked chunk in range the batch is empty.
        tesselator.end();
        RenderSystem.depthMask(true);
    }

    private static void renderWallBox(BufferBuilder buffer, Matrix4f matrix, ChunkPos chunkPos, Vec3 cameraPos) {
        // Example: chunk x = 3 starts at block 48, so with the camera at x = 50.5, x1 = -2.5 and
        // x2 = 13.5.
        float x1 = (float) (chunkPos.getMinBlockX() - cameraPos.x);
        float z1 = (float) (chunkPos.getMinBlockZ() - cameraPos.z);
        float x2 = x1 + 16f;
        float z2 = z1 + 16f;

        // The vertical span is fixed from -130 to 390 and does not follow the level's build
        // height.
        float y1 = -130f;
        float y2 = 390f;

        // p moves each face 0.01 outward past the chunk border, and s stretches each face's edges
        // by 0.01 so neighbouring faces overlap at the corners.
        float p = 0.01f;
        float s = 0.01f;

        // Unpacks ARGB; for 0x80FF0000, a = 128, r = 255, g = 0, b = 0.
        int wallColor = ClientChunkData.getWallColor();
        int r = (wallColor >> 16) & 0xFF;
        int g = (wallColor >> 8) & 0xFF;
        int b = wallColor & 0xFF;
        int a = (wallColor >> 24) & 0xFF;

        // --- الأوجه الأربعة ---
        // الوجه الغربي
        buffer.vertex(matrix, x1 - p, y1, z2 + s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - p, y2, z2 + s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - p, y2, z1 - s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - p, y1, z1 - s).color(r, g, b, a).endVertex();

        // الوجه الشرقي
        buffer.vertex(matrix, x2 + p, y1, z1 - s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + p, y2, z1 - s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + p, y2, z2 + s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + p, y1, z2 + s).color(r, g, b, a).endVertex();

        // الوجه الشمالي
        buffer.vertex(matrix, x1 - s, y1, z1 - p).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - s, y2, z1 - p).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + s, y2, z1 - p).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + s, y1, z1 - p).color(r, g, b, a).endVertex();

        // الوجه الجنوبي
        buffer.vertex(matrix, x2 + s, y1, z2 + p).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + s, y2, z2 + p).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - s, y2, z2 + p).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - s, y1, z2 + p).color(r, g, b, a).endVertex();

        // --- السقف والأرضية ---
        // الأرضية (وجه سفلي)
        buffer.vertex(matrix, x1 - s, y1, z1 - s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + s, y1, z1 - s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + s, y1, z2 + s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - s, y1, z2 + s).color(r, g, b, a).endVertex();

        // السقف (وجه علوي)
        buffer.vertex(matrix, x1 - s, y2, z2 + s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + s, y2, z2 + s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x2 + s, y2, z1 - s).color(r, g, b, a).endVertex();
        buffer.vertex(matrix, x1 - s, y2, z1 - s).color(r, g, b, a).endVertex();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Pre event) {
        // Acting only before the hotbar overlay runs the fill once per frame, and the hotbar is
        // then drawn on top of it.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        Vec3 cameraPos = mc.gameRenderer.getMainCamera().getPosition();
        if (isCameraInDangerZone(cameraPos)) {
            // Depth testing is off for the full-screen fill and is switched back on right after
            // it.
            RenderSystem.disableDepthTest();
            // استخدام لون الجدار مع عتامة كاملة
            int wallColor = ClientChunkData.getWallColor();
            // Keeps the RGB of the wall color and forces alpha to 0xFF, so 0x4033AAFF becomes
            // 0xFF33AAFF.
            int overlayColor = 0xFF000000 | (wallColor & 0x00FFFFFF);

            event.getGuiGraphics().fill(0, 0,
                    event.getWindow().getGuiScaledWidth(),
                    event.getWindow().getGuiScaledHeight(),
                    overlayColor);
            RenderSystem.enableDepthTest();
        }
    }

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        // The HUD text is skipped entirely when ClientChunkData has it hidden.
        if (!ClientChunkData.isHudVisible()) return;

        Font font = mc.font;
        int screenWidth = event.getWindow().getGuiScaledWidth();
        int screenHeight = event.getWindow().getGuiScaledHeight();

        int chunks = ClientChunkData.getUnlockedCount();
        long dayTime = ClientChunkData.getDayTime();

        // A day lasts 24000 ticks. With dayTime 18000 there are 6000 ticks left, 300 s, shown as
        // 5m00s. At an exact day boundary, 24000 would result, so it is shown as 0 instead.
        long ticksUntilNextDay = 24000 - (dayTime % 24000);
        if (ticksUntilNextDay == 24000) ticksUntilNextDay = 0;
        // At 20 ticks per second, 6000 ticks become 300 seconds, split into 5 minutes and 0
        // seconds.
        long totalSeconds = ticksUntilNextDay / 20;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        String timerText = String.format("Next chunk : %dm%02ds", minutes, seconds);
        String chunksText = String.format("🔓 Chunks: %d", chunks);

        // The timer sits 87 scaled pixels above the bottom and the chunk count 10 pixels above the
        // timer.
        int baseY = screenHeight - 49;
        int line1Y = baseY - 38;
        int line2Y = line1Y - 10;
        int textColor = 0xFFFFFFFF;
        int chunksWidth = font.width(chunksText);
        // Each line is centered on its own width as measured by the font.
        int chunksX = (screenWidth - chunksWidth) / 2;
        event.getGuiGraphics().drawString(font, chunksText, chunksX, line2Y, textColor);

        int timerWidth = font.width(timerText);
        int timerX = (screenWidth - timerWidth) / 2;
        event.getGuiGraphics().drawString(font, timerText, timerX, line1Y, textColor);
    }

    /**
     * Checks the camera point, then 16 points on a 0.2-block circle at 22.5° steps, and is true if
     * any point lies in a locked chunk. Example: a camera at x = 15.9 is in chunk 0, but the point
     * at +0.2 reaches x = 16.1 in chunk 1, so a locked chunk 1 returns true.
     */
    private static boolean isCameraInDangerZone(Vec3 pos) {
        double radius = 0.2;
        if (!ClientChunkData.isUnlocked(new ChunkPos(BlockPos.containing(pos)))) return true;
        for (int i = 0; i < 16; i++) {
            double angle = i * Math.PI / 8.0;
            double dx = Math.cos(angle) * radius;
            double dz = Math.sin(angle) * radius;
            if (!ClientChunkData.isUnlocked(new ChunkPos(BlockPos.containing(pos.add(dx, 0, dz))))) {
                return true;
            }
        }
        return false;
    }
}
