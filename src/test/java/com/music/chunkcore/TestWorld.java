package com.music.chunkcore;

import com.music.chunkcore.data.ChunkUnlockManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * A single-player world on the stand-in host, with the mod loaded once by the host's own Forge
 * loading and one operator logged in at spawn.
 */
final class TestWorld {
    static {
        try {
            FMLLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final Map<String, CompoundTag> savedData;
    final MinecraftServer server;
    final ServerLevel overworld;
    final ServerPlayer player;

    TestWorld() {
        this(new HashMap<>());
    }

    /** Starts the world saved in savedData, or a new one when it is empty. */
    TestWorld(Map<String, CompoundTag> savedData) {
        this.savedData = savedData;
        server = new MinecraftServer(savedData);
        overworld = server.overworld();
        player = join(4);
    }

    ServerPlayer join(int permissionLevel) {
        ServerPlayer joining = new ServerPlayer(overworld);
        joining.permissionLevel = permissionLevel;
        server.getPlayerList().placeNewPlayer(joining);
        return joining;
    }

    int run(ServerPlayer source, String command) {
        return server.getCommands().performPrefixedCommand(source.createCommandSourceStack(), command);
    }

    ChunkUnlockManager chunks() {
        return ChunkUnlockManager.get(overworld);
    }

    static String lastMessage(Player player) {
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1).getString();
    }
}
