// Stand-in for Forge's PlayerInteractEvent (stubs/): a right click on a block or an entity.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;

    /**
     * Carries no hand, face or level, unlike Forge.
     */
    protected PlayerInteractEvent(Player player, BlockPos pos) {
        super(player);
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    /**
     * Lacks Forge's hit vector and use-result settings.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, BlockPos pos) {
            super(player, pos);
        }
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, Entity target) {
            super(player, target.blockPosition());
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
