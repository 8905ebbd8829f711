// Stand-in for Minecraft's GameRenderer (stubs/).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera getMainCamera() {
        return mainCamera;
    }

    /**
     * A new record on each call; Minecraft returns its one loaded shader.
     */
    public static ShaderInstance getPositionColorShader() {
        return new ShaderInstance("position_color");
    }
}
