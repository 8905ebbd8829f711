/*
 * Runs the chunkcore subcommands unlock, color and clear through the server's command dispatcher.
 * They are run as the operator, from the console and as a level 1 player. Each test checks the
 * stored state, the client copy and the reply. The tests expect a result of 1 for success and 0
 * for failure.
 */
package com.music.chunkcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.music.chunkcore.network.ClientChunkData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;

class ModCommandsTest {
    private final TestWorld world = new TestWorld();

    @Test
    void unlockOpensThePlayersChunkAndFailsFromTheConsole() {
        // Block 40, -20 is in chunk (2, -2), since -20 / 16 = -1.25 floors to -2.
        world.player.teleportTo(40, 64, -20);
        assertEquals(1, world.run(world.player, "chunkcore unlock"));
        assertTrue(world.chunks().isUnlocked(new ChunkPos(2, -2)));
        assertTrue(ClientChunkData.isUnlocked(2, -2));
        assertEquals("Chunk unlocked: [2, -2]", TestWorld.lastMessage(world.player));

        // The console source has no player, so the same command returns 0 and the count stays at
        // 2: spawn plus (2, -2).
        assertEquals(0, world.server.getCommands().performPrefixedCommand(world.server.createCommandSourceStack(), "chunkcore unlock"));
        assertEquals(2, world.chunks().getUnlockedCount());
    }

    @Test
    void colorIsStoredOpaqueAndSynced() {
        assertEquals(1, world.run(world.player, "chunkcore color #00FF00"));
        assertEquals(0xFF00FF00, world.chunks().getWallColor());
        assertEquals(0xFF00FF00, ClientChunkData.getWallColor());
        assertEquals("Wall color changed to #00FF00", TestWorld.lastMessage(world.player));

        // The 80 alpha given in 80ff0000 is replaced with FF, so the stored colour is 0xFFFF0000;
        // the leading # is optional.
        assertEquals(1, world.run(world.player, "chunkcore color 80ff0000"));
        assertEquals(0xFFFF0000, world.chunks().getWallColor());
    }

    @Test
    void badHexChangesNothing() {
        // A word that is not hex returns 0 and keeps the default opaque black.
        assertEquals(0, world.run(world.player, "chunkcore color zz"));
        assertEquals(0xFF000000, world.chunks().getWallColor());
        assertTrue(TestWorld.lastMessage(world.player).startsWith("Invalid hex color: 'zz'"));
    }

    @Test
    void playersBelowLevelTwoCannotRunIt() {
        // The level 1 player is refused, while the level 4 operator is not, so chunk (6, 6) stays
        // locked.
        ServerPlayer player = world.join(1);
        player.teleportTo(100, 64, 100);
        assertEquals(0, world.run(player, "chunkcore unlock"));
        assertFalse(world.chunks().isUnlocked(new ChunkPos(6, 6)));
    }

    @Test
    void clearKeepsOnlySpawnAndSendsStrandedPlayersThere() {
        // Unlocking chunk (1, 0) and ticking there leaves the player standing in it. After clear
        // only (0, 0) remains, on both server and client, and the next tick moves the player to
        // spawn at 0.5, 0.5.
        world.player.teleportTo(20, 64, 5);
        world.run(world.player, "chunkcore unlock");
        world.server.tick();

        assertEquals(1, world.run(world.player, "chunkcore clear"));
        assertEquals(1, world.chunks().getUnlockedCount());
        assertTrue(world.chunks().isUnlocked(new ChunkPos(0, 0)));
        assertFalse(ClientChunkData.isUnlocked(1, 0));
        assertTrue(ClientChunkData.isUnlocked(0, 0));

        world.server.tick();
        assertEquals(0.5, world.player.getX());
        assertEquals(0.5, world.player.getZ());
    }
}
