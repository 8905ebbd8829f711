/*
 * Carries a set of packed chunk positions from server to client, either as a full replacement or
 * as additions. encode writes the flag, the count and each long, and decode reads them back in
 * that order. handle then applies the result to ClientChunkData on the client's main thread.
 */
package com.music.chunkcore.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * 同步已解锁区块数据包
 * Packet for syncing unlocked chunk data
 */
public class SyncChunksPacket {
    private final Set<Long> unlockedChunks;
    private final boolean fullSync;

    public SyncChunksPacket(Set<Long> unlockedChunks, boolean fullSync) {
        this.unlockedChunks = unlockedChunks;
        this.fullSync = fullSync;
    }

    // 编码方法
    // Encode method
    public static void encode(SyncChunksPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.fullSync);
        // The count prefix tells decode how many longs follow; with two chunks the payload is 1 +
        // 4 + 2×8 = 21 bytes.
        buf.writeInt(msg.unlockedChunks.size());
        for (Long pos : msg.unlockedChunks) {
            buf.writeLong(pos);
        }
    }

    public static SyncChunksPacket decode(FriendlyByteBuf buf) {
        boolean fullSync = buf.readBoolean();
        int size = buf.readInt();
        Set<Long> chunks = new HashSet<>();
        for (int i = 0; i < size; i++) {
            chunks.add(buf.readLong());
        }
        return new SyncChunksPacket(chunks, fullSync);
    }

    public static void handle(SyncChunksPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The handler is called on the network thread, so the work is queued onto the main thread;
        // DistExecutor skips it on a dedicated server.
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // 客户端：保存已解锁区块数据
                // Client: Save unlocked chunk data
                if (msg.fullSync) {
                    ClientChunkData.setUnlockedChunks(msg.unlockedChunks);
                } else {
                    ClientChunkData.addUnlockedChunks(msg.unlockedChunks);
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
