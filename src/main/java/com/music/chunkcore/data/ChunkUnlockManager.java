/*
 * World saved data that holds the unlocked chunks as packed ChunkPos longs, plus the ARGB wall
 * color. get always resolves to the overworld's storage, so every dimension shares one instance.
 * Each mutator calls setDirty so the game writes the data on its next save, and load reads back
 * the same tag keys that save writes.
 */
package com.music.chunkcore.data;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public class ChunkUnlockManager extends SavedData {

    private static final String DATA_NAME = "chunkcore_unlocked_chunks";
    private final Set<Long> unlockedChunks = new HashSet<>();
    private int wallColor = 0xFF000000; // Default Opaque Black (ARGB)

    /**
     * Whatever level is passed, the overworld storage is used; on first use the data is loaded
     * from disk through load, or created empty through the constructor.
     */
    public static ChunkUnlockManager get(ServerLevel level) {
        ServerLevel overworld = level.getServer().overworld();
        return overworld.getDataStorage().computeIfAbsent(ChunkUnlockManager::load, ChunkUnlockManager::new, DATA_NAME);
    }

    public boolean isUnlocked(ChunkPos pos) {
        // Only x and z are packed into the long, so chunk (3,-2) in any dimension matches the same
        // entry.
        return unlockedChunks.contains(pos.toLong());
    }

    public void unlock(ChunkPos pos) {
        unlockedChunks.add(pos.toLong());
        setDirty();
    }

    public void clear() {
        unlockedChunks.clear();
        setDirty();
    }

    public Set<Long> getUnlockedChunks() {
        // The returned set is a read-only view backed by the live set, so later unlocks show
        // through it.
        return Collections.unmodifiableSet(unlockedChunks);
    }
    
    public boolean isEmpty() {
        return unlockedChunks.isEmpty();
    }
    
    public int getUnlockedCount() {
        return unlockedChunks.size();
    }
    
    public void ensureSpawnUnlocked(ServerLevel level) {
        ChunkPos spawnChunk = new ChunkPos(level.getSharedSpawnPos());
        // unlock runs only when the chunk is absent, which avoids a needless setDirty.
        if (!isUnlocked(spawnChunk)) {
            unlock(spawnChunk);
        }
    }

    public int getWallColor() {
        return wallColor;
    }

    public void setWallColor(int color) {
        this.wallColor = color;
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        long[] chunks = unlockedChunks.stream().mapToLong(Long::longValue).toArray();
        tag.putLongArray("unlocked", chunks);
        tag.putInt("wallColor", wallColor);
        return tag;
    }

    public static ChunkUnlockManager load(CompoundTag tag) {
        ChunkUnlockManager manager = new ChunkUnlockManager();
        // getLongArray returns an empty array when the key is missing, so a tag with no entries
        // loads as an empty set.
        long[] chunks = tag.getLongArray("unlocked");
        for (long chunk : chunks) {
            manager.unlockedChunks.add(chunk);
        }
        // A tag without this key keeps the default opaque black.
        if (tag.contains("wallColor")) {
            manager.wallColor = tag.getInt("wallColor");
        }
        return manager;
    }
}
