/*
 * Server-side handling for an item that, when used, unlocks the chunk next to the player's in the
 * direction they face. It records the unlock in the level's ChunkUnlockManager, awards
 * advancements based on the new total, dimension, height, biome and diamond ore in the target
 * chunk, and sends a one-chunk sync packet to every player. One item is then consumed unless the
 * player is in creative mode. A target that is already unlocked gets a red message and a fail
 * result, with nothing changed or consumed.
 */
package com.music.chunkcore.item;

import com.music.chunkcore.data.ChunkUnlockManager;
import com.music.chunkcore.network.ModNetwork;
import com.music.chunkcore.network.SyncChunksPacket;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Item that unlocks the chunk next to the player's, in the direction from player.getDirection().
 */
public class HeartOfTheChunkItem extends Item {

    public HeartOfTheChunkItem(Properties properties) {
        super(properties);
    }

    /**
     * On the client this returns sidedSuccess with the stack untouched; all state changes happen
     * in the server branch.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Work happens only when level.isClientSide is false and the player is a ServerPlayer.
        // Otherwise the stack comes back unchanged.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            Direction direction = player.getDirection();
            ChunkPos currentChunk = player.chunkPosition();
            // Example: standing in chunk (2, -3) facing east targets (3, -3).
            ChunkPos targetChunk = getAdjacentChunk(currentChunk, direction);
            ServerLevel serverLevel = serverPlayer.serverLevel();

            ChunkUnlockManager manager = ChunkUnlockManager.get(serverLevel);
            if (manager.isUnlocked(targetChunk)) {
                player.sendSystemMessage(Component.translatable("message.chunkcore.already_unlocked")
                        .withStyle(ChatFormatting.RED));
                return InteractionResultHolder.fail(stack);
            }

            manager.unlock(targetChunk);
            // The count is read after unlock, so it includes the new chunk. The thresholds stack:
            // a total of 12 awards unlock_1, unlock_5 and unlock_10.
            int totalUnlocked = manager.getUnlockedCount();

            // ===== إنجازات عدد القطع المفتوحة =====
            triggerAdvancement(serverPlayer, "unlock_1");
            if (totalUnlocked >= 5) triggerAdvancement(serverPlayer, "unlock_5");
            if (totalUnlocked >= 10) triggerAdvancement(serverPlayer, "unlock_10");
            if (totalUnlocked >= 25) triggerAdvancement(serverPlayer, "unlock_25");
            if (totalUnlocked >= 50) triggerAdvancement(serverPlayer, "unlock_50");
            if (totalUnlocked >= 100) triggerAdvancement(serverPlayer, "unlock_100");
            if (totalUnlocked >= 500) triggerAdvancement(serverPlayer, "unlock_500");
            if (totalUnlocked >= 1000) triggerAdvancement(serverPlayer, "unlock_1000");

            // إنجازات الأبعاد
            if (level.dimension() == Level.NETHER) {
                triggerAdvancement(serverPlayer, "nether_unlock");
                // This check uses the same totalUnlocked from this level's manager, not a separate
                // count for the dimension.
                if (totalUnlocked >= 10) triggerAdvancement(serverPlayer, "nether_10");
            }
            if (level.dimension() == Level.END) {
                triggerAdvancement(serverPlayer, "end_unlock");
                if (totalUnlocked >= 10) triggerAdvancement(serverPlayer, "end_10");
            }

            // إنجازات خاصة
            double y = player.getY();
            if (y <= 0) triggerAdvancement(serverPlayer, "y_0");
            if (y >= 250) triggerAdvancement(serverPlayer, "build_limit");
            if (serverLevel.getBiome(player.blockPosition()).is(Biomes.DEEP_DARK))
                triggerAdvancement(serverPlayer, "deep_dark");
            // Because && short-circuits, the costly chunk scan runs only below y 16. A
            // 384-block-tall level means up to 16 × 16 × 384 = 98,304 block reads.
            if (y < 16 && hasDiamondInChunk(serverLevel, targetChunk))
                triggerAdvancement(serverPlayer, "geologist");

            // إرسال التحديث لجميع اللاعبين
            for (ServerPlayer p : serverLevel.getServer().getPlayerList().getPlayers()) {
                // Every player on the server gets the packet, including players in other
                // dimensions.
                ModNetwork.sendToPlayer(new SyncChunksPacket(Set.of(targetChunk.toLong()), false), p);
            }

            // Creative (instabuild) players keep the item.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            player.sendSystemMessage(Component
                    .translatable("message.chunkcore.unlocked", direction.getName())
                    .withStyle(ChatFormatting.GREEN));

            // Passing null as the player plays the sound to everyone nearby, including the user.
            level.playSound(null, player.blockPosition(), SoundEvents.END_PORTAL_SPAWN,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    private void triggerAdvancement(ServerPlayer player, String id) {
        // Looks up chunkcore:<id>. If no advancement has that id, nothing is awarded and no error
        // is raised.
        Advancement adv = player.server.getAdvancements().getAdvancement(new ResourceLocation("chunkcore", id));
        if (adv != null) {
            // Awards two criterion names: the fixed "unlock_event" and one named after the id.
            player.getAdvancements().award(adv, "unlock_event");
            player.getAdvancements().award(adv, id);
        }
    }

    /**
     * True when diamond ore or deepslate diamond ore lies anywhere in the chunk, within the level's
     * build height.
     */
    private boolean hasDiamondInChunk(ServerLevel level, ChunkPos pos) {
        // Scans every column of the 16 × 16 chunk from the level's minimum build height up to, but
        // not including, the maximum, and stops at the first diamond ore found.
        for (int x = pos.getMinBlockX(); x <= pos.getMaxBlockX(); x++) {
            for (int z = pos.getMinBlockZ(); z <= pos.getMaxBlockZ(); z++) {
                for (int y = level.getMinBuildHeight(); y < level.getMaxBuildHeight(); y++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    if (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)) return true;
                }
            }
        }
        return false;
    }

    /**
     * North is -z and south is +z. Any other direction value falls back to the north neighbour.
     */
    private ChunkPos getAdjacentChunk(ChunkPos current, Direction direction) {
        return switch (direction) {
            case NORTH -> new ChunkPos(current.x, current.z - 1);
            case SOUTH -> new ChunkPos(current.x, current.z + 1);
            case EAST -> new ChunkPos(current.x + 1, current.z);
            case WEST -> new ChunkPos(current.x - 1, current.z);
            default -> new ChunkPos(current.x, current.z - 1);
        };
    }
}
