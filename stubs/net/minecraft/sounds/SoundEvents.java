// Stand-in for Minecraft's SoundEvents (stubs/).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent END_PORTAL_SPAWN = new SoundEvent(new ResourceLocation("minecraft", "block.end_portal.spawn"));
}
