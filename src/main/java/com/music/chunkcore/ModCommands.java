/*
 * Registers an operator-only "/chunkcore" command with three subcommands that edit the shared
 * unlock data and then push it to clients. "unlock" adds the caller's current chunk, "color" turns
 * a hex string into an opaque ARGB wall color, and "clear" empties the set and puts the world
 * spawn chunk back. Each subcommand writes through ChunkUnlockManager first and only then sends
 * sync packets, so clients always get the updated state. Registration runs when Forge fires
 * RegisterCommandsEvent.
 */
package com.music.chunkcore;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.music.chunkcore.data.ChunkUnlockManager;
import com.music.chunkcore.network.ModNetwork;
import com.music.chunkcore.network.SyncChunksPacket;
import com.music.chunkcore.network.SyncColorPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Forge scans this annotation for the mod id and subscribes the static handler below to its event
 * bus, so no manual bus registration is needed.
 */
@Mod.EventBusSubscriber(modid = "chunkcore")
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // register is kept public and separate, so any dispatcher can be given the same command
        // tree.
        register(event.getDispatcher());
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Because of requires, sources below permission level 2 can neither run nor see the whole
        // tree, subcommands included.
        dispatcher.register(Commands.literal("chunkcore")
                .requires(source -> source.hasPermission(2)) // OP level 2
                .then(Commands.literal("unlock")
                        .executes(context -> {
                            // getPlayerOrException throws CommandSyntaxException when the source
                            // is not a player, such as the console or a command block, and
                            // Brigadier reports that as a command error.
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            ChunkPos pos = player.chunkPosition();
                            
                            // Unlock directly, no cost required
                            ChunkUnlockManager manager = ChunkUnlockManager.get(player.serverLevel());
                            // The set stores packed longs, so unlocking a chunk twice leaves a
                            // single entry, although unlock still marks the data dirty.
                            manager.unlock(pos);
                            
                            // Sync to this player immediately (full update)
                            ModNetwork.sendToPlayer(new SyncChunksPacket(manager.getUnlockedChunks(), true), player);
                            
                            context.getSource().sendSuccess(() -> Component.literal("Chunk unlocked: " + pos), true);
                            // A result of 1 is the success count returned to Brigadier.
                            return 1;
                        }))
                .then(Commands.literal("color")
                        .then(Commands.argument("hex", StringArgumentType.word())
                                .executes(context -> {
                                    // Every '#' is removed, so "#FF0000" and "FF0000" parse the
                                    // same way.
                                    String hex = StringArgumentType.getString(context, "hex").replace("#", "");
                                    int rgb;
                                    try {
                                        // Radix-16 unsigned parsing accepts up to eight hex
                                        // digits; anything longer or any non-hex character throws.
                                        // For example "80FF0000" parses to 0x80FF0000, and the
                                        // mask below drops the 0x80 alpha byte.
                                        rgb = Integer.parseUnsignedInt(hex, 16);
                                    } catch (NumberFormatException e) {
                                        context.getSource().sendFailure(Component.literal("Invalid hex color: '" + hex + "'. Use format RRGGBB, e.g. FF0000"));
                                        // A result of 0 tells Brigadier the command failed.
                                        return 0;
                                    }
                                    // Always treat input as RGB and force alpha to 255 (opaque)
                                    int argb = 0xFF000000 | (rgb & 0x00FFFFFF);

                                    // Get Server Level to save Data
                                    MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                                    // The null check returns 0 with no message to the sender.
                                    if (server == null) return 0;
                                    
                                    // Update manager in overworld
                                    ChunkUnlockManager manager = ChunkUnlockManager.get(server.overworld());
                                    // setWallColor marks the saved data dirty, so the color
                                    // survives a restart.
                                    manager.setWallColor(argb);

                                    // Sync to everyone
                                    for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                                        // Unlike unlock, the color goes to every online player,
                                        // since all clients draw the same wall.
                                        ModNetwork.sendToPlayer(new SyncColorPacket(argb), p);
                                    }
                                    
                                    // %06X pads to six digits, so the input "ff" is echoed as
                                    // "#0000FF".
                                    context.getSource().sendSuccess(() -> Component.literal("Wall color changed to #" + String.format("%06X", (rgb & 0x00FFFFFF))), true);
                                    return 1;
                                })))
                .then(Commands.literal("clear")
                        .executes(context -> {
                            // Locks every chunk again but the world spawn chunk, as a fresh world
                            // has after the first login.
                            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                            if (server == null) return 0;
                            ChunkUnlockManager manager = ChunkUnlockManager.get(server.overworld());
                            // clear must come before ensureSpawnUnlocked; in the other order the
                            // spawn chunk would be wiped as well.
                            manager.clear();
                            manager.ensureSpawnUnlocked(server.overworld());
                            for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                                // Players left standing in a chunk that is now locked are moved
                                // back by the server player-tick handler, which sees the cleared
                                // set.
                                ModNetwork.sendToPlayer(new SyncChunksPacket(manager.getUnlockedChunks(), true), p);
                            }
                            context.getSource().sendSuccess(() -> Component.literal("Unlocked chunks cleared."), true);
                            return 1;
                        }))
        );
    }
}
