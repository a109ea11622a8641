// Stand-in for Minecraft's Entity: position, facing and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final UUID uuid;
    private final Set<String> tags = new HashSet<>();
    private Level level;
    private Vec3 positie = new Vec3(0.5, 64, 0.5);
    private Direction richting = Direction.NORTH;

    protected Entity(UUID uuid, Level level) {
        this.uuid = uuid;
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * There is no limit here, whereas Minecraft refuses a new tag past 1024.
     */
    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    public void setPos(double x, double y, double z) {
        positie = new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(positie.x, positie.y, positie.z);
    }

    public Vec3 getEyePosition() {
        return positie.add(new Vec3(0, 1.62, 0));
    }

    // De kant waar de speler naar kijkt, door de host gezet.
    public Direction getDirection() {
        return richting;
    }

    public void setDirection(Direction richting) {
        this.richting = richting;
    }

    /**
     * Gives a flat unit step of the facing here; Minecraft derives it from pitch and yaw.
     */
    public Vec3 getLookAngle() {
        return new Vec3(richting.getStepX(), 0, richting.getStepZ());
    }
}
