/*
 * Enforces chunk locking on the server and also hands out daily hearts and syncs the HUD. The
 * per-player tick moves players out of locked chunks, either to their last cached position in an
 * unlocked chunk or to world spawn, and gives a heart whenever the day index moves forward. Login,
 * respawn and dimension change unlock the relevant chunks and push the full state, and interaction
 * events are cancelled when their target lies in a locked chunk. Three static maps keyed by player
 * UUID carry state between handlers; the heart map is not cleared on logout.
 */
package com.music.chunkcore.event;

import com.music.chunkcore.ModGameRules;
import com.music.chunkcore.ModItems;
import com.music.chunkcore.data.ChunkUnlockManager;
import com.music.chunkcore.network.ModNetwork;
import com.music.chunkcore.network.SyncChunksPacket;
import com.music.chunkcore.network.SyncColorPacket;
import com.music.chunkcore.network.SyncHudPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "chunkcore")
public class ChunkVisibilityHandler {
    // Server-side cache of each player's last position inside an unlocked chunk
    private static final Map<UUID, Vec3> lastValidPositions = new HashMap<>();
    // Message cooldown tracking
    private static final Map<UUID, Long> lastMessageTimes = new HashMap<>();
    // Last day index a heart was given, per player
    private static final Map<UUID, Long> lastHeartDayGiven = new HashMap<>();
    // HUD sync ticker
    private static int hudSyncTicker = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires at both START and END; filtering to END keeps this body to one run
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.level().isClientSide) return;
        
        if (event.player instanceof ServerPlayer serverPlayer) {
            ServerLevel level = serverPlayer.serverLevel();
            // Whatever the player's dimension, this resolves to the shared overworld data.
            ChunkUnlockManager manager = ChunkUnlockManager.get(level);
            ChunkPos playerChunk = serverPlayer.chunkPosition();

            if (manager.isUnlocked(playerChunk)) {
                // The snapshot is refreshed every tick, so a player who steps into a locked chunk
                // is put back about one tick's movement behind.
                lastValidPositions.put(serverPlayer.getUUID(), serverPlayer.position());
            } else {
                Vec3 lastValid = lastValidPositions.get(serverPlayer.getUUID());
                // A snapshot whose chunk has been locked again since, by /chunkcore clear, is stale.
                if (lastValid != null && manager.isUnlocked(new ChunkPos(BlockPos.containing(lastValid)))) {
                    // Move back to the last position in an unlocked chunk
                    serverPlayer.teleportTo(lastValid.x, lastValid.y, lastValid.z);
                } else {
                    // With no usable snapshot, the player goes to the world spawn block, centred
                    // with +0.5 on x and z.
                    BlockPos spawnPos = level.getSharedSpawnPos();
                    serverPlayer.teleportTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
                    // The spawn chunk is unlocked first so the player is not pushed out again on
                    // the next tick, and the full set is resent because that call may have added
                    // to it.
                    manager.ensureSpawnUnlocked(level);
                    ModNetwork.sendToPlayer(new SyncChunksPacket(manager.getUnlockedChunks(), true), serverPlayer);
                }

                // Rate limited message (every 2 seconds)
                long currentTime = System.currentTimeMillis();
                // The default of 0 lets the first message through at once.
                long lastMessageTime = lastMessageTimes.getOrDefault(serverPlayer.getUUID(), 0L);
                // Example: after a message at t=10000 ms, the next one is allowed only once
                // currentTime exceeds 12000.
                if (currentTime - lastMessageTime > 2000) {
                    serverPlayer.displayClientMessage(Component.translatable("message.chunkcore.locked_chunk"), true);
                    lastMessageTimes.put(serverPlayer.getUUID(), currentTime);
                }
            }
            
            // Daily Heart reward
            long dayTime = level.getDayTime();
            int daysPerHeart = level.getGameRules().getInt(ModGameRules.DAYS_PER_HEART);
            // The rule is clamped to at least 1, which keeps the divisor below from being zero or
            // negative.
            if (daysPerHeart < 1) daysPerHeart = 1; // Safety
            // With 24000 ticks per day and daysPerHeart 2, the period is 48000 ticks, so dayTime
            // 100000 gives index 2.
            long dayIndex = dayTime / (24000L * daysPerHeart);

            UUID uuid = serverPlayer.getUUID();
            // -1 marks a player with no baseline yet.
            long lastDay = lastHeartDayGiven.getOrDefault(uuid, -1L);

            // The first tick only records the current index, so joining alone never grants a
            // heart.
            if (lastDay == -1L) {
                // First login/tick, just set the baseline
                lastHeartDayGiven.put(uuid, dayIndex);
            } else if (dayIndex > lastDay) {
                // The index is stored before giving, so a jump from 2 to 5 grants a single heart,
                // not three.
                lastHeartDayGiven.put(uuid, dayIndex);
                ItemStack heart = new ItemStack(ModItems.HEART_OF_THE_CHUNK.get(), 1);
                // When the inventory cannot take the heart, it is dropped at the player's position
                // instead.
                if (!serverPlayer.getInventory().add(heart)) {
                    serverPlayer.drop(heart, false);
                }
                serverPlayer.displayClientMessage(Component.translatable("message.chunkcore.daily_heart"), false);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        hudSyncTicker++;
        // After 20 server ticks (about one second) the counter resets and every online player gets
        // a HUD packet.
        if (hudSyncTicker >= 20) { // Every second
            hudSyncTicker = 0;
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // On a null server the counter has already been reset, so the next attempt comes 20
            // ticks later.
            if (server == null) return;

            for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                // The unlock data always comes from the overworld manager
                ChunkUnlockManager manager = ChunkUnlockManager.get(p.serverLevel());
                int count = manager.getUnlockedCount();
                boolean showHud = p.serverLevel().getGameRules().getBoolean(ModGameRules.SHOW_HUD);
                // Day time comes from the player's own level, while the count comes from the
                // shared overworld data.
                ModNetwork.sendToPlayer(new SyncHudPacket(count, p.serverLevel().getDayTime(), showHud), p);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ServerLevel level = serverPlayer.serverLevel();
            ChunkUnlockManager manager = ChunkUnlockManager.get(level);

            // Move to world spawn if this is a fresh world (no chunks unlocked yet)
            if (manager.isEmpty()) {
                // isEmpty is checked before ensureSpawnUnlocked below makes the set non-empty, so
                // only a world with no unlock data moves the player to spawn.
                BlockPos spawnPos = level.getSharedSpawnPos();
                serverPlayer.teleportTo(spawnPos.getX() + 0.5, spawnPos.getY(),
                        spawnPos.getZ() + 0.5);
            }

            // Always ensure spawn chunk is unlocked
            manager.ensureSpawnUnlocked(level);

            // Chunks, HUD stats and wall color are sent in turn so the client has the full state
            // right after joining.
            ModNetwork.sendToPlayer(new SyncChunksPacket(manager.getUnlockedChunks(), true), serverPlayer);

            // Sync days and hearts on login
            boolean showHud = level.getGameRules().getBoolean(ModGameRules.SHOW_HUD);
            ModNetwork.sendToPlayer(new SyncHudPacket(manager.getUnlockedCount(), level.getDayTime(), showHud), serverPlayer);
            
            // Sync wall color
            ModNetwork.sendToPlayer(new SyncColorPacket(manager.getWallColor()), serverPlayer);

            // Initialize last valid position cache
            if (manager.isUnlocked(serverPlayer.chunkPosition())) {
                // Seeding the cache gives the tick handler a return point at once; a player who
                // logs in inside a locked chunk gets no entry and is sent to spawn.
                lastValidPositions.put(serverPlayer.getUUID(), serverPlayer.position());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // The heart baseline is kept, so a player who rejoins in the same server session is not
        // granted a heart for the same day.
        lastValidPositions.remove(event.getEntity().getUUID());
        lastMessageTimes.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ServerLevel level = serverPlayer.serverLevel();
            ChunkUnlockManager manager = ChunkUnlockManager.get(level);

            // Unlock the respawn chunk (where the player spawned after death)
            ChunkPos respawnPos = serverPlayer.chunkPosition();
            // The chunk the player respawns in, for example at a bed, is unlocked at no cost.
            if (!manager.isUnlocked(respawnPos)) {
                manager.unlock(respawnPos);
            }

            // Also ensure world spawn chunk is unlocked
            manager.ensureSpawnUnlocked(level);

            ModNetwork.sendToPlayer(new SyncChunksPacket(manager.getUnlockedChunks(), true), serverPlayer);

            // Sync stats
            boolean showHud = level.getGameRules().getBoolean(ModGameRules.SHOW_HUD);
            ModNetwork.sendToPlayer(new SyncHudPacket(manager.getUnlockedCount(), level.getDayTime(), showHud), serverPlayer);
            
            // Sync wall color
            ModNetwork.sendToPlayer(new SyncColorPacket(manager.getWallColor()), serverPlayer);

            // Reset tracking so movement clamp resets
            lastValidPositions.remove(serverPlayer.getUUID());
        }
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ServerLevel level = serverPlayer.serverLevel();
            // Because the data is shared and keyed only by x and z, arriving at Nether chunk
            // (3,-2) also counts overworld chunk (3,-2) as unlocked.
            ChunkUnlockManager manager = ChunkUnlockManager.get(level);

            // Unlock the chunk they arrived at in the new dimension
            ChunkPos arrivalPos = serverPlayer.chunkPosition();
            if (!manager.isUnlocked(arrivalPos)) {
                manager.unlock(arrivalPos);
            }

            // Reset tracking so movement clamp resets for new dimension
            lastValidPositions.remove(serverPlayer.getUUID());

            // Sync updated chunk data
            ModNetwork.sendToPlayer(new SyncChunksPacket(manager.getUnlockedChunks(), true), serverPlayer);

            // Sync stats
            boolean showHud = level.getGameRules().getBoolean(ModGameRules.SHOW_HUD);
            // This path sends no color packet; the client keeps the color it already has.
            ModNetwork.sendToPlayer(new SyncHudPacket(manager.getUnlockedCount(), level.getDayTime(), showHud), serverPlayer);
        }
    }

    // --- Interaction Handlers ---

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        // Client-side copies of the event are skipped so the check runs against server data only.
        if (event.getEntity().level().isClientSide) return;
        
        if (event.getEntity() instanceof ServerPlayer player) {
            ChunkPos pos = new ChunkPos(event.getPos());
            ChunkUnlockManager manager = ChunkUnlockManager.get(player.serverLevel());
            // The chunk checked is that of the clicked block, not the player's, so reaching across
            // a border into a locked chunk is blocked too.
            if (!manager.isUnlocked(pos)) {
                event.setCanceled(true);
            }
        }
    }
    
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            ChunkPos pos = new ChunkPos(event.getPos());
            ChunkUnlockManager manager = ChunkUnlockManager.get(player.serverLevel());
            if (!manager.isUnlocked(pos)) {
                // Cancelling the break event stops the block from being removed.
                event.setCanceled(true);
            }
        }
    }
    
    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The item entity's position decides, so items lying in a locked chunk cannot be
            // picked up from an unlocked one.
            ChunkPos pos = new ChunkPos(event.getItem().blockPosition());
            ChunkUnlockManager manager = ChunkUnlockManager.get(player.serverLevel());
            if (!manager.isUnlocked(pos)) {
                event.setCanceled(true);
            }
        }
    }
    
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
             ChunkPos pos = new ChunkPos(event.getTarget().blockPosition());
             ChunkUnlockManager manager = ChunkUnlockManager.get(player.serverLevel());
             // The target's chunk decides, so an entity standing in a locked chunk cannot be hit.
             if (!manager.isUnlocked(pos)) {
                 event.setCanceled(true);
             }
        }
    }
    
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
         if (event.getEntity() instanceof ServerPlayer player) {
             ChunkPos pos = new ChunkPos(event.getTarget().blockPosition());
             ChunkUnlockManager manager = ChunkUnlockManager.get(player.serverLevel());
             // Right-click interaction with an entity follows the same rule as attacks: the
             // target's chunk decides.
             if (!manager.isUnlocked(pos)) {
                 event.setCanceled(true);
             }
        }
    }
}
