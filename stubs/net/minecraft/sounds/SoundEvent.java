// Stand-in for Minecraft's SoundEvent (stubs/).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
