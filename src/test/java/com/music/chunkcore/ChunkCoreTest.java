/*
 * Checks that loading the mod leaves the heart item, its creative tab, both game rules and the
 * packet channel working. TestWorld loads the mod once, in its static initialiser. The one test
 * builds a world and reads the registered item, the tab and the rule defaults. It then sends a
 * colour packet and checks that the value lands in ClientChunkData.
 */
package com.music.chunkcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.music.chunkcore.item.HeartOfTheChunkItem;
import com.music.chunkcore.network.ClientChunkData;
import com.music.chunkcore.network.ModNetwork;
import com.music.chunkcore.network.SyncColorPacket;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.GameRules;

import org.junit.jupiter.api.Test;

class ChunkCoreTest {

    @Test
    void loadingTheModRegistersItemTabRulesAndChannel() {
        TestWorld world = new TestWorld();

        assertInstanceOf(HeartOfTheChunkItem.class, ModItems.HEART_OF_THE_CHUNK.get());
        CreativeModeTab tab = ModCreativeModeTabs.CHUNK_CORE_TAB.get();
        assertSame(ModItems.HEART_OF_THE_CHUNK.get(), tab.getDisplayItems().get(0).getItem());
        assertEquals("ChunkCore", tab.getDisplayName().getString());

        GameRules rules = world.overworld.getGameRules();
        assertEquals(1, rules.getInt(ModGameRules.DAYS_PER_HEART));
        assertTrue(rules.getBoolean(ModGameRules.SHOW_HUD));

        // The round trip shows the packet type is registered on the channel and that its handler
        // writes the client store.
        ModNetwork.sendToPlayer(new SyncColorPacket(0x12345678), world.player);
        assertEquals(0x12345678, ClientChunkData.getWallColor());
    }
}
