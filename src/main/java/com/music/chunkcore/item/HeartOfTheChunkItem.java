package com.music.chunkcore.item;

import com.music.chunkcore.data.ChunkUnlockManager;
import com.music.chunkcore.network.ModNetwork;
import com.music.chunkcore.network.SyncChunksPacket;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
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

/**
 * Item that unlocks the chunk next to the player's, in the direction from player.m_6350_().
 */
public class HeartOfTheChunkItem extends Item {

    public HeartOfTheChunkItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Work happens only when level.f_46443_ is false and the player is a ServerPlayer.
        // Otherwise the stack comes back unchanged.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            Direction direction = player.m_6350_();
            ChunkPos currentChunk = player.m_146902_();
            ChunkPos targetChunk = getAdjacentChunk(currentChunk, direction);
            ServerLevel serverLevel = serverPlayer.m_284548_();

            ChunkUnlockManager manager = ChunkUnlockManager.get(serverLevel);
            // An already unlocked target fails. Nothing is consumed and no sync is sent.
            if (manager.isUnlocked(targetChunk)) {
                player.m_213846_(Component.m_237115_("message.chunkcore.already_unlocked")
                        .m_130940_(ChatFormatting.RED));
                return InteractionResultHolder.m_19100_(stack);
            }

            manager.unlock(targetChunk);
            // Read after unlock(), so the count includes the new chunk.
            int totalUnlocked = manager.getUnlockedCount();

            // ===== إنجازات عدد القطع المفتوحة =====
            triggerAdvancement(serverPlayer, "unlock_1");
            // Every tier at or below the new total is requested on each use, not only the tier
            // just crossed.
            if (totalUnlocked >= 5) triggerAdvancement(serverPlayer, "unlock_5");
            if (totalUnlocked >= 10) triggerAdvancement(serverPlayer, "unlock_10");
            if (totalUnlocked >= 25) triggerAdvancement(serverPlayer, "unlock_25");
            if (totalUnlocked >= 50) triggerAdvancement(serverPlayer, "unlock_50");
            if (totalUnlocked >= 100) triggerAdvancement(serverPlayer, "unlock_100");
            if (totalUnlocked >= 500) triggerAdvancement(serverPlayer, "unlock_500");
            if (totalUnlocked >= 1000) triggerAdvancement(serverPlayer, "unlock_1000");

            // إنجازات الأبعاد
            if (level.m_46472_() == Level.f_46429_) {
                triggerAdvancement(serverPlayer, "nether_unlock");
                if (totalUnlocked >= 10) triggerAdvancement(serverPlayer, "nether_10");
            }
            if (level.m_46472_() == Level.f_46430_) {
                triggerAdvancement(serverPlayer, "end_unlock");
                if (totalUnlocked >= 10) triggerAdvancement(serverPlayer, "end_10");
            }

            // إنجازات خاصة
            double y = player.m_20186_();
            if (y <= 0) triggerAdvancement(serverPlayer, "y_0");
            if (y >= 250) triggerAdvancement(serverPlayer, "build_limit");
            if (serverLevel.m_204166_(player.m_20183_()).m_203565_(Biomes.f_220594_))
                triggerAdvancement(serverPlayer, "deep_dark");
            if (y < 16 && hasDiamondInChunk(serverLevel, targetChunk))
                triggerAdvancement(serverPlayer, "geologist");

            // إرسال التحديث لجميع اللاعبين
            for (ServerPlayer p : serverLevel.m_7654_().m_6846_().m_11314_()) {
                // Every player on the server gets a packet holding only this chunk, whatever
                // dimension they are in.
                ModNetwork.sendToPlayer(new SyncChunksPacket(Set.of(targetChunk.m_45588_()), false), p);
            }

            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            String dirName = direction.m_122433_();
            player.m_213846_(Component
                    .m_237110_("message.chunkcore.unlocked", dirName)
                    .m_130940_(ChatFormatting.GREEN));

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11860_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Looks up "chunkcore:<id>" and does nothing if it is absent. Otherwise it passes both
     * "unlock_event" and id as criteria.
     */
    private void triggerAdvancement(ServerPlayer player, String id) {
        Advancement adv = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("chunkcore", id));
        if (adv != null) {
            player.m_8960_().m_135988_(adv, "unlock_event");
            player.m_8960_().m_135988_(adv, id);
        }
    }

    @SuppressWarnings("unused")
    private boolean hasDiamondInChunk(ServerLevel level, ChunkPos pos) {
        return true; // تنفيذ مبسط
    }

    /**
     * North is z-1, south z+1, east x+1 and west x-1. Any other direction falls back to north.
     */
    private ChunkPos getAdjacentChunk(ChunkPos current, Direction direction) {
        return switch (direction) {
            case NORTH -> new ChunkPos(current.f_45578_, current.f_45579_ - 1);
            case SOUTH -> new ChunkPos(current.f_45578_, current.f_45579_ + 1);
            case EAST -> new ChunkPos(current.f_45578_ + 1, current.f_45579_);
            case WEST -> new ChunkPos(current.f_45578_ - 1, current.f_45579_);
            default -> new ChunkPos(current.f_45578_, current.f_45579_ - 1);
        };
    }
}
