// Stand-in for Minecraft's Biome (stubs/): only the type, biomes are known by key.
package net.minecraft.world.level.biome;

public class Biome {
}
