// Stand-in for Minecraft's Blocks (stubs/).
package net.minecraft.world.level.block;

public class Blocks {
    /**
     * Plain objects here, not entries in Minecraft's block registry.
     */
    public static final Block AIR = new Block();
    public static final Block DIAMOND_ORE = new Block();
    public static final Block DEEPSLATE_DIAMOND_ORE = new Block();
}
