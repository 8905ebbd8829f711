// Stand-in for Minecraft's ShaderInstance (stubs/): the stand-in renderer compiles no shader.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
