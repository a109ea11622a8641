// Stand-in for NeoForge's FinalizeSpawnEvent: a mob about to spawn, which a listener may stop.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.neoforged.bus.api.Event;

public class FinalizeSpawnEvent extends Event {
    private final ServerLevel level;
    private final EntitySpawnReason spawnType;
    private final double x;
    private final double y;
    private final double z;
    private boolean spawnCancelled;

    public FinalizeSpawnEvent(ServerLevel level, EntitySpawnReason spawnType, double x, double y, double z) {
        this.level = level;
        this.spawnType = spawnType;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public EntitySpawnReason getSpawnType() {
        return spawnType;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setSpawnCancelled(boolean spawnCancelled) {
        this.spawnCancelled = spawnCancelled;
    }

    public boolean isSpawnCancelled() {
        return spawnCancelled;
    }
}
