// Stand-in for Minecraft's Registry (stubs/): only the type, to name registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
