/*
 * Holds the client's copy of the synced chunk, HUD and color state in static fields. The packet
 * handlers on the client fill it, and other code reads it through the static getters. Chunks are
 * keyed by the packed long of ChunkPos, so both isUnlocked overloads look up the same key.
 */
package com.music.chunkcore.network;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;

/**
 * 客户端存储已解锁区块数据
 * Client-side storage for unlocked chunk data
 */
public class ClientChunkData {
    // 已解锁区块的集合
    private static final Set<Long> unlockedChunks = new HashSet<>();
    // 已解锁区块数量
    private static int unlockedCount = 0;
    // 当前游戏时间
    private static long dayTime = 0;
    // 当前墙壁颜色
    private static int wallColor = 0xFF000000;
    // HUD 可见性
    private static boolean hudVisible = true;

    // 检查区块是否已解锁
    // Check if a chunk is unlocked
    public static boolean isUnlocked(ChunkPos pos) {
        return unlockedChunks.contains(pos.toLong());
    }

    public static boolean isUnlocked(int chunkX, int chunkZ) {
        return unlockedChunks.contains(ChunkPos.asLong(chunkX, chunkZ));
    }

    public static void setUnlockedChunks(Set<Long> chunks) {
        unlockedChunks.clear();
        unlockedChunks.addAll(chunks);
        // The count follows the set size here, but setUnlockedCount can later overwrite it with a
        // value from the server, so the two are not kept equal.
        unlockedCount = unlockedChunks.size();
    }

    public static void addUnlockedChunks(Set<Long> chunks) {
        // Merges without clearing; a chunk long that is already present is kept once, so
        // re-sending the same chunk leaves the count unchanged.
        unlockedChunks.addAll(chunks);
        unlockedCount = unlockedChunks.size();
    }

    public static void clear() {
        unlockedChunks.clear();
        unlockedCount = 0;
    }

    public static int getUnlockedCount() {
        return unlockedCount;
    }

    public static void setUnlockedCount(int count) {
        unlockedCount = count;
    }

    public static long getDayTime() {
        return dayTime;
    }

    public static void setDayTime(long time) {
        dayTime = time;
    }

    // 获取/设置墙壁颜色
    // Get/set wall color
    public static int getWallColor() {
        return wallColor;
    }

    public static void setWallColor(int color) {
        wallColor = color;
    }

    public static boolean isHudVisible() {
        return hudVisible;
    }

    public static void setHudVisible(boolean visible) {
        hudVisible = visible;
    }
}
