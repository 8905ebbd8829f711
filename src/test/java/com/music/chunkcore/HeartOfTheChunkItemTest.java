/*
 * Uses the Heart of the Chunk item directly on the server. The tests check which chunk it unlocks,
 * what it costs and says, what it syncs and which advancements it grants. Each test starts with
 * two hearts in the first slot and an empty client chunk set. The player's yaw picks which chunk
 * next to the current one is targeted.
 */
package com.music.chunkcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.music.chunkcore.network.ClientChunkData;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeartOfTheChunkItemTest {
    /**
     * Minecraft yaw values: 0 faces south (+z), 180 north (-z) and 270 east (+x).
     */
    private static final float SOUTH = 0, NORTH = 180, EAST = 270;
    private final TestWorld world = new TestWorld();
    private final ItemStack hearts = new ItemStack(ModItems.HEART_OF_THE_CHUNK.get(), 2);

    @BeforeEach
    void holdHearts() {
        world.player.getInventory().items.set(0, hearts);
        ClientChunkData.setUnlockedChunks(Set.of());
    }

    private InteractionResult use(float yRot) {
        world.player.yRot = yRot;
        return hearts.getItem().use(world.player.level(), world.player, InteractionHand.MAIN_HAND).getResult();
    }

    private boolean earned(String id) {
        return world.player.getAdvancements().getOrStartProgress(
                world.server.getAdvancements().getAdvancement(new ResourceLocation("chunkcore", id))).isDone();
    }

    @Test
    void unlocksTheChunkFacedAndUsesOneHeart() {
        // Facing north from chunk (0, 0) targets (0, -1). The use returns CONSUME, takes one of
        // the two hearts and plays the end portal sound. The client then learns of (0, -1) but not
        // of (0, 0).
        assertEquals(InteractionResult.CONSUME, use(NORTH));
        assertTrue(world.chunks().isUnlocked(new ChunkPos(0, -1)));
        assertEquals(1, hearts.getCount());
        assertEquals("Unlocked the chunk to the north!", TestWorld.lastMessage(world.player));
        assertEquals(SoundEvents.END_PORTAL_SPAWN, world.overworld.sounds.get(0));
        assertTrue(ClientChunkData.isUnlocked(0, -1));
        assertFalse(ClientChunkData.isUnlocked(0, 0));
    }

    @Test
    void anUnlockedTargetUsesAndSendsNothing() {
        // An already open target fails with a message and leaves both the heart count and the
        // client set as they were.
        world.chunks().unlock(new ChunkPos(0, 1));
        assertEquals(InteractionResult.FAIL, use(SOUTH));
        assertEquals(2, hearts.getCount());
        assertEquals("That chunk is already unlocked.", TestWorld.lastMessage(world.player));
        assertFalse(ClientChunkData.isUnlocked(0, 1));
    }

    @Test
    void creativePlayersKeepTheirHeart() {
        // instabuild is the creative flag: the chunk still unlocks, but no heart is taken.
        world.player.getAbilities().instabuild = true;
        use(EAST);
        assertTrue(world.chunks().isUnlocked(new ChunkPos(1, 0)));
        assertEquals(2, hearts.getCount());
    }

    @Test
    void countTiersFollowTheTotal() {
        // Spawn plus three unlocks make four, and the use makes five, so unlock_1 and unlock_5 are
        // earned but not unlock_10.
        for (int x = 2; x <= 4; x++) world.chunks().unlock(new ChunkPos(x, 5));
        use(NORTH);
        assertTrue(earned("unlock_1"));
        assertTrue(earned("unlock_5"));
        assertFalse(earned("unlock_10"));
    }

    @Test
    void netherAndEndUnlocksNeedTheirDimension() {
        // In the Nether one unlock grants nether_unlock but neither nether_10 nor end_unlock.
        // After nine more unlocks, a single End unlock earns both end_unlock and end_10.
        world.player.changeDimension(world.server.getLevel(Level.NETHER));
        use(NORTH);
        assertTrue(earned("nether_unlock"));
        assertFalse(earned("nether_10"));
        assertFalse(earned("end_unlock"));

        for (int x = 2; x <= 10; x++) world.chunks().unlock(new ChunkPos(x, 5));
        world.player.changeDimension(world.server.getLevel(Level.END));
        use(SOUTH);
        assertTrue(earned("end_unlock"));
        assertTrue(earned("end_10"));
    }

    @Test
    void geologistNeedsDiamondOreInTheTargetChunk() {
        // Standing at y -10 in a deep dark biome earns y_0 and deep_dark. geologist waits until
        // diamond ore is in the chunk being unlocked: block 31, 15 lies in chunk (1, 0), the one
        // east of spawn.
        world.player.teleportTo(0.5, -10, 0.5);
        world.overworld.biome = Biomes.DEEP_DARK;
        use(NORTH);
        assertFalse(earned("geologist"));
        assertTrue(earned("y_0"));
        assertTrue(earned("deep_dark"));

        world.overworld.setBlockAndUpdate(new BlockPos(31, -60, 15), Blocks.DEEPSLATE_DIAMOND_ORE.defaultBlockState());
        use(EAST);
        assertTrue(earned("geologist"));
    }
}
