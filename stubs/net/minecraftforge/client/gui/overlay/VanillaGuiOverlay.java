// Stand-in for Forge's VanillaGuiOverlay (stubs/).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR;

    public ResourceLocation id() {
        return new ResourceLocation("minecraft", name().toLowerCase());
    }

    /**
     * Makes a new overlay on each call, so compare with equals, not ==, unlike Forge's registered
     * instance.
     */
    public NamedGuiOverlay type() {
        return new NamedGuiOverlay(id());
    }
}
