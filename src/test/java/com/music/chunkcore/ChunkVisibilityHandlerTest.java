/*
 * Exercises the server-side chunk rules through a TestWorld. It covers where players end up on
 * login, respawn and dimension change, and being sent back out of locked chunks. It also covers
 * the periodic heart reward, the HUD sync, cancelling interactions aimed into locked chunks, and
 * saving the unlock data. Each test gets a fresh world with one operator whose login leaves chunk
 * (0, 0) unlocked. Results are read from ChunkUnlockManager on the server or from ClientChunkData,
 * which the mod's packets fill.
 */
package com.music.chunkcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.music.chunkcore.data.ChunkUnlockManager;
import com.music.chunkcore.network.ClientChunkData;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;

class ChunkVisibilityHandlerTest {
    private final TestWorld world = new TestWorld();
    private final Item heart = ModItems.HEART_OF_THE_CHUNK.get();

    @Test
    void loginOnAFreshWorldGoesToSpawnAndSyncs() {
        assertEquals(64, world.player.getY());
        // The client store is reset first, so the asserts show that the join itself synced the
        // chunk list, the HUD flag and the default opaque black wall colour.
        ClientChunkData.clear();
        ClientChunkData.setWallColor(0);
        ClientChunkData.setHudVisible(false);
        world.join(0);
        assertTrue(ClientChunkData.isUnlocked(0, 0));
        assertEquals(1, ClientChunkData.getUnlockedCount());
        assertTrue(ClientChunkData.isHudVisible());
        assertEquals(0xFF000000, ClientChunkData.getWallColor());
    }

    @Test
    void respawnAndDimensionChangeUnlockWhereThePlayerArrives() {
        // After clear() empties the set, the unlocks asserted below come from the respawn alone.
        // Block 100, 100 is in chunk (6, 6), since 100 / 16 floors to 6, and the respawn opens (0,
        // 0) as well.
        world.chunks().clear();
        world.player.teleportTo(100, 64, 100);
        world.server.getPlayerList().respawn(world.player);
        assertTrue(world.chunks().isUnlocked(new ChunkPos(6, 6)));
        assertTrue(world.chunks().isUnlocked(new ChunkPos(0, 0)));
        assertTrue(ClientChunkData.isUnlocked(6, 6));

        // x -40 is in chunk -3 because -40 / 16 = -2.5 floors to -3, so arriving in the Nether
        // unlocks (-3, 0).
        world.player.teleportTo(-40, 64, 0);
        world.player.changeDimension(world.server.getLevel(Level.NETHER));
        assertTrue(world.chunks().isUnlocked(new ChunkPos(-3, 0)));
        assertTrue(ClientChunkData.isUnlocked(-3, 0));
    }

    @Test
    void lockedChunksSendPlayersBackOrToSpawn() {
        // With (0, 0) and (1, 0) open, the tick at x 20 (chunk 1) leaves the player there. Moving
        // into locked chunk (2, 2) is then undone on the next tick, back to x 20.
        world.chunks().unlock(new ChunkPos(1, 0));
        world.player.teleportTo(20, 64, 5);
        world.server.tick();
        world.player.teleportTo(40, 64, 40);
        world.server.tick();
        assertEquals(20, world.player.getX());

        // After the respawn, the same move into a locked chunk ends at spawn x 0.5 instead of x
        // 20. Of the two corrections, only one sends the locked-chunk message.
        world.server.getPlayerList().respawn(world.player);
        world.player.teleportTo(40, 64, 40);
        world.server.tick();
        assertEquals(0.5, world.player.getX());
        assertEquals(1, Collections.frequency(world.player.messages.stream().map(m -> m.getString()).toList(), "This chunk is locked!"));
    }

    private int hearts() {
        return world.player.getInventory().items.stream().filter(s -> s.getItem() == heart).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Sets the clock to dayTime - 1 and runs one server tick, so the reward check runs as the
     * clock reaches dayTime.
     */
    private void tickAt(long dayTime) {
        world.overworld.setDayTime(dayTime - 1);
        world.server.tick();
    }

    @Test
    void oneHeartEachTimeAPeriodOfDaysPasses() {
        world.server.tick();
        // Days are 24000 ticks; jumping straight to day 5 still gives a single heart, not five.
        tickAt(5 * 24000);
        assertEquals(1, hearts());
        assertEquals("You received a Heart of the Chunk!", TestWorld.lastMessage(world.player));

        // With 3 days per heart, day 17 gives nothing and day 18, a multiple of 3, gives the
        // second heart.
        world.overworld.getGameRules().getRule(ModGameRules.DAYS_PER_HEART).set(3, world.server);
        tickAt(17 * 24000);
        assertEquals(1, hearts());
        tickAt(18 * 24000);
        assertEquals(2, hearts());

        // A rule value of 0 still yields a heart at day 19; it neither stops the reward nor fails.
        world.overworld.getGameRules().getRule(ModGameRules.DAYS_PER_HEART).set(0, world.server);
        tickAt(19 * 24000);
        assertEquals(3, hearts());

        // Once every slot is full of dirt, the heart is dropped into the overworld as an item
        // entity instead.
        Item dirt = new Item(new Item.Properties());
        Collections.fill(world.player.getInventory().items, new ItemStack(dirt, 64));
        tickAt(20 * 24000);
        assertSame(heart, ((ItemEntity) world.overworld.entities.get(0)).getItem().getItem());
    }

    @Test
    void hudSyncReachesTheClientEveryTwentyTicks() {
        // With SHOW_HUD off and the client count set to -1, twenty ticks must bring one HUD packet
        // carrying the hidden flag and the real count of 1.
        world.overworld.getGameRules().getRule(ModGameRules.SHOW_HUD).set(false, world.server);
        ClientChunkData.setUnlockedCount(-1);
        for (int i = 0; i < 20; i++) world.server.tick();
        assertFalse(ClientChunkData.isHudVisible());
        assertEquals(1, ClientChunkData.getUnlockedCount());
    }

    /**
     * Builds one of each guarded event, all aimed at pos: block use, block break, item pickup,
     * entity attack and entity interact, with the target entity and the item standing there.
     */
    private List<Event> interactionsAt(BlockPos pos) {
        Entity target = new Entity(world.overworld);
        target.setPos(pos.getX(), pos.getY(), pos.getZ());
        ItemEntity item = new ItemEntity(world.overworld, pos.getX(), pos.getY(), pos.getZ(), new ItemStack(heart));
        return List.of(new PlayerInteractEvent.RightClickBlock(world.player, pos), new BlockEvent.BreakEvent(pos, world.player),
                new EntityItemPickupEvent(world.player, item), new AttackEntityEvent(world.player, target),
                new PlayerInteractEvent.EntityInteract(world.player, target));
    }

    @Test
    void interactionsInLockedChunksAreCancelledWhereverThePlayerStands() {
        // post returns true when a listener cancels. From spawn, all five events aimed at locked
        // chunk (2, 2) are cancelled. From inside (2, 2), none aimed at the spawn chunk are, so
        // the target's chunk decides, not the player's.
        for (Event event : interactionsAt(new BlockPos(40, 64, 40))) assertTrue(MinecraftForge.EVENT_BUS.post(event));
        world.player.teleportTo(40, 64, 40);
        for (Event event : interactionsAt(new BlockPos(5, 64, 5))) assertFalse(MinecraftForge.EVENT_BUS.post(event));
    }

    @Test
    void unlockedChunksAndColourSurviveASaveAndReload() {
        // The saved tags end up in world.savedData, and a second TestWorld started from that map
        // must read back the unlock and the colour. A manager loaded from an empty tag falls back
        // to opaque black.
        world.chunks().unlock(new ChunkPos(3, 3));
        world.chunks().setWallColor(0xFF123456);
        world.overworld.getDataStorage().save();
        TestWorld reloaded = new TestWorld(world.savedData);
        assertTrue(reloaded.chunks().isUnlocked(new ChunkPos(3, 3)));
        assertEquals(0xFF123456, reloaded.chunks().getWallColor());
        assertEquals(0xFF000000, ChunkUnlockManager.load(new CompoundTag()).getWallColor());
    }
}
