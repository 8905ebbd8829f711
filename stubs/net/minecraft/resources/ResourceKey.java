// Stand-in for Minecraft's ResourceKey (stubs/).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    /**
     * No registry name is kept, unlike Minecraft.
     */
    public static <T> ResourceKey<T> create(String path) {
        return new ResourceKey<>(new ResourceLocation("minecraft", path));
    }
}
