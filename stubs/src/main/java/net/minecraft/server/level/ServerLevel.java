// Stand-in for Minecraft's ServerLevel: the server's world, which ticks its block entities.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /**
     * Unlike Minecraft, which sends particles to nearby players and returns how many received
     * them, this stub records one line in gebeurtenissen and returns the particle count.
     */
    public int sendParticles(SimpleParticleType deeltje, double x, double y, double z, int aantal,
            double dx, double dy, double dz, double snelheid) {
        gebeurtenissen.add(aantal + " deeltjes " + deeltje.naam() + String.format(" bij %.1f, %.1f, %.1f", x, y, z));
        return aantal;
    }

    // Eén tik: de tijd gaat door en elke block entity met een ticker werkt.
    public void tick() {
        gameTime++;
        // Day time always advances here, whatever Minecraft's daylight-cycle rule says.
        dayTime++;
        for (BlockEntity blok : List.copyOf(blockEntities.values())) {
            if (getBlockEntity(blok.getBlockPos()) == blok) {
                tik(blok);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tik(BlockEntity blok) {
        BlockState state = getBlockState(blok.getBlockPos());
        if (state.getBlock() instanceof BaseEntityBlock soort) {
            BlockEntityTicker<T> ticker = soort.getTicker(this, state, (BlockEntityType<T>) blok.getType());
            if (ticker != null) {
                ticker.tick(this, blok.getBlockPos(), state, (T) blok);
            }
        }
    }

    // Een mob wil hier verschijnen: gaat door tenzij een luisteraar de spawn tegenhoudt.
    public boolean probeerSpawn(EntitySpawnReason reden, double x, double y, double z) {
        return !NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(this, reden, x, y, z)).isSpawnCancelled();
    }
}
