/*
 * Sends a single wall color int to the client, which stores it in ClientChunkData when the queued
 * work runs.
 */
package com.music.chunkcore.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * 同步颜色数据包
 * Packet for syncing color data
 */
public class SyncColorPacket {
    private final int color;

    public SyncColorPacket(int color) {
        this.color = color;
    }

    public static void encode(SyncColorPacket msg, FriendlyByteBuf buf) {
        // Four bytes on the wire, which decode reads back as the same int.
        buf.writeInt(msg.color);
    }

    public static SyncColorPacket decode(FriendlyByteBuf buf) {
        return new SyncColorPacket(buf.readInt());
    }

    public static void handle(SyncColorPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The lambda runs only on the client distribution, so a server that receives this
            // packet changes nothing.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // 客户端：更新墙壁颜色
                // Client: Update wall color
                ClientChunkData.setWallColor(msg.color);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
