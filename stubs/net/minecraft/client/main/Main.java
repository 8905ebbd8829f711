// Stand-in launcher (stubs/): loads the mods as Forge does, starts a single-player world with one operator at
// spawn, runs each line of standard input as that player's command, ticks the server once after it, and
// prints what the player was told and the client's unlocked chunks and wall colour.
package net.minecraft.client.main;

import com.music.chunkcore.network.ClientChunkData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        FMLLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level);
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.permissionLevel = 4;
        server.getPlayerList().placeNewPlayer(player);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null;) {
            if (line.isBlank()) continue;
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            server.tick();
            for (Component message : player.messages) System.out.println("> " + message.getString());
            player.messages.clear();
            List<ChunkPos> unlocked = new ArrayList<>();
            int distance = minecraft.options.renderDistance().get();
            ChunkPos center = player.chunkPosition();
            for (int x = center.x - distance; x <= center.x + distance; x++) {
                for (int z = center.z - distance; z <= center.z + distance; z++) {
                    if (ClientChunkData.isUnlocked(x, z)) unlocked.add(new ChunkPos(x, z));
                }
            }
            System.out.printf("client: unlocked chunks %s, wall colour #%08X%n", unlocked, ClientChunkData.getWallColor());
        }
    }
}
