// Stand-in for Minecraft's Window (stubs/): a fixed 854 by 480 screen at GUI scale 1.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() {
        return 854;
    }

    public int getGuiScaledHeight() {
        return 480;
    }
}
