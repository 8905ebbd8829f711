/*
 * Creates the mod's single Forge channel and registers the three sync packets with their encode,
 * decode and handle methods. register must run before sendToPlayer, because INSTANCE stays null
 * until then.
 */
package com.music.chunkcore.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 网络包通道注册
 * Network channel registration
 */
public class ModNetwork {
    /**
     * Both sides of a connection accept the peer only when its version string equals this one
     * exactly.
     */
    private static final String PROTOCOL_VERSION = "1.0";
    private static SimpleChannel INSTANCE;
    private static int packetId = 0;

    public static void register() {
        // 创建网络通道
        // Create the network channel
        INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("chunkcore", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
        );

        // 注册数据包
        // Register packets
        INSTANCE.registerMessage(packetId++, SyncChunksPacket.class,
                SyncChunksPacket::encode, SyncChunksPacket::decode, SyncChunksPacket::handle);
        // IDs come from packetId in registration order (chunks 0, HUD 1, color 2), so both sides
        // must register in the same order.
        INSTANCE.registerMessage(packetId++, SyncHudPacket.class,
                SyncHudPacket::encode, SyncHudPacket::decode, SyncHudPacket::handle);
        INSTANCE.registerMessage(packetId++, SyncColorPacket.class,
                SyncColorPacket::encode, SyncColorPacket::decode, SyncColorPacket::handle);
    }

    /**
     * 发送数据包给客户端
     * Send packet to client
     */
    public static void sendToPlayer(Object msg, ServerPlayer player) {
        // Sends to that one player's connection; msg must be one of the classes registered above.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
