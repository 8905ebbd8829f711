/*
 * Sends the unlocked count, game time and HUD visibility to the client in one packet, applied
 * together to ClientChunkData on the main thread.
 */
package com.music.chunkcore.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * 同步HUD数据包
 * Packet for syncing HUD data
 */
public class SyncHudPacket {
    private final int unlockedCount;
    private final long dayTime;
    private final boolean showHud;

    public SyncHudPacket(int unlockedCount, long dayTime, boolean showHud) {
        this.unlockedCount = unlockedCount;
        this.dayTime = dayTime;
        this.showHud = showHud;
    }

    public static void encode(SyncHudPacket msg, FriendlyByteBuf buf) {
        // The field order int, long, boolean gives 13 bytes and must match decode's read order
        // exactly.
        buf.writeInt(msg.unlockedCount);
        buf.writeLong(msg.dayTime);
        buf.writeBoolean(msg.showHud);
    }

    public static SyncHudPacket decode(FriendlyByteBuf buf) {
        int count = buf.readInt();
        long time = buf.readLong();
        boolean show = buf.readBoolean();
        return new SyncHudPacket(count, time, show);
    }

    public static void handle(SyncHudPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // 客户端：更新HUD数据
                // Client: Update HUD data
                ClientChunkData.setUnlockedCount(msg.unlockedCount);
                // The count set just above overrides the value setUnlockedChunks derived from the
                // set size, until the next chunk sync recomputes it.
                ClientChunkData.setDayTime(msg.dayTime);
                ClientChunkData.setHudVisible(msg.showHud);
            });
        });
        // Tells Forge the message was consumed; this happens right away, before the queued work
        // runs.
        ctx.get().setPacketHandled(true);
    }
}
