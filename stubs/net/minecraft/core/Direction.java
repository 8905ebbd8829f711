// Stand-in for Minecraft's Direction (stubs/): the four horizontal ones, in the order of their yaw.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    SOUTH, WEST, NORTH, EAST;

    /** Yaw 0 faces south, 90 west, 180 north and 270 east. */
    public static Direction fromYRot(double yRot) {
        return values()[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
