// Stand-in for Minecraft's ChunkPos (stubs/): a 16 by 16 column of blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/**
 * Unlike Minecraft's ChunkPos, this stub keeps Object's equals and hashCode, so two positions with
 * the same x and z are not equal.
 */
public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public static long asLong(int x, int z) {
        return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32;
    }

    public long toLong() {
        return asLong(x, z);
    }

    public int getMinBlockX() {
        return x << 4;
    }

    public int getMinBlockZ() {
        return z << 4;
    }

    public int getMaxBlockX() {
        return getMinBlockX() + 15;
    }

    public int getMaxBlockZ() {
        return getMinBlockZ() + 15;
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }
}
