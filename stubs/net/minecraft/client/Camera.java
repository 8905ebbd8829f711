// Stand-in for Minecraft's Camera (stubs/): first person, at the local player's eyes.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 getPosition() {
        return Minecraft.getInstance().player.position().add(0, 1.62, 0);
    }
}
