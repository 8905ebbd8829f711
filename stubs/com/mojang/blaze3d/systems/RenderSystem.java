// Stand-in for Minecraft's RenderSystem (stubs/): there is no GPU state to set.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean flag) {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }
}
