// Stand-in for Minecraft's Biomes (stubs/).
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;

public class Biomes {
    public static final ResourceKey<Biome> DEEP_DARK = ResourceKey.create("deep_dark");
}
