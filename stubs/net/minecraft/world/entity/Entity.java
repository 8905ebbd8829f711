// Stand-in for Minecraft's Entity (stubs/): a position and a yaw in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    /**
     * A public field here; Minecraft keeps yaw private behind getYRot and setYRot.
     */
    public float yRot;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        // Only sets the position, unlike Minecraft, which also syncs the move to clients.
        setPos(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos(blockPosition());
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }
}
