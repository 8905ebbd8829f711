// Stand-in for Minecraft's Level (stubs/): one dimension's blocks (air unless set), biome, day time,
// game rules, dropped entities and played sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create("overworld");
    public static final ResourceKey<Level> NETHER = ResourceKey.create("the_nether");
    public static final ResourceKey<Level> END = ResourceKey.create("the_end");

    public final boolean isClientSide;
    /** The biome of every position in this stand-in level. */
    public ResourceKey<Biome> biome;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * Fixed here, while Minecraft reads the spawn point from the level's saved data.
     */
    public BlockPos getSharedSpawnPos() {
        return new BlockPos(0, 64, 0);
    }

    /**
     * Both height limits are fixed for every dimension here, while Minecraft takes them from the
     * dimension type.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder<>(biome);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Always stores the state and returns true, with no bounds check or neighbour updates, unlike
     * Minecraft.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
