/*
 * Gives the hand generator, solar panel and battery one block entity class, built through three
 * factories that fix type, capacity and kind. The Stroom store calls setChanged on every change so
 * the block entity is saved, and it is written to and read from the entity's saved data. Two
 * static tick methods, run by the blocks' server tickers, drive daylight charging of the panel and
 * grid charging of the battery along with its LADING state.
 */
package nl.calnerel.klas.stroom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import nl.calnerel.klas.KlasMod;

/**
 * Voor alles wat zijn eigen energie bewaart: de handgenerator, het zonnepaneel
 * en de batterij.
 */
public class StroomBlockEntity extends BlockEntity implements StroomHouder {
    /** Energie per tick bij volle zon. */
    private static final int ZON_PER_TICK = 5;

    private final Stroom stroom;
    private final Soort soort;

    private StroomBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                              int inhoud, Soort soort) {
        super(type, pos, state);
        this.soort = soort;
        // Only batteries accept insertion, at 200 per transfer; sources take 0, yet zonTick still
        // fills a panel because erbij bypasses these limits. Every kind allows 200 out.
        this.stroom = new Stroom(inhoud, soort == Soort.BATTERIJ ? 200 : 0, 200, this::setChanged);
    }

    public static StroomBlockEntity handgenerator(BlockPos pos, BlockState state) {
        return new StroomBlockEntity(KlasMod.HANDGENERATOR_ENTITY.get(), pos, state, 1000, Soort.BRON);
    }

    public static StroomBlockEntity zonnepaneel(BlockPos pos, BlockState state) {
        return new StroomBlockEntity(KlasMod.ZONNEPANEEL_ENTITY.get(), pos, state, 2000, Soort.BRON);
    }

    public static StroomBlockEntity batterij(BlockPos pos, BlockState state) {
        return new StroomBlockEntity(KlasMod.BATTERIJ_ENTITY.get(), pos, state, 40000, Soort.BATTERIJ);
    }

    @Override
    public Stroom stroom() {
        return stroom;
    }

    @Override
    public Soort soort() {
        return soort;
    }

    /** Elke 20 ticks laadt het paneel op naar gelang het daglicht erboven. */
    public static void zonTick(ServerLevel level, BlockPos pos, BlockState state,
                               StroomBlockEntity paneel) {
        // Runs once every 20 game ticks and adds twenty ticks' worth at once.
        if (level.getGameTime() % 20 != 0) {
            return;
        }
        int licht = level.canSeeSky(pos.above()) ? level.getEffectiveSkyBrightness(pos.above()) : 0;
        // Light 12 or more gives 5 per tick, 6 to 11 gives 5*2/5 = 2, below 6 nothing; light 8
        // thus adds 2*20 = 40 per run and full sun 100, capped at the 2000 capacity.
        int perTick = licht >= 12 ? ZON_PER_TICK : licht >= 6 ? ZON_PER_TICK * 2 / 5 : 0;
        paneel.stroom.erbij(perTick * 20);
    }

    /** Laadt de batterij uit de bronnen van het net en werkt de ladingstoestand bij. */
    public static void batterijTick(ServerLevel level, BlockPos pos, BlockState state,
                                    StroomBlockEntity batterij) {
        // With false the battery charges only from sources, never from other batteries; vulAan
        // itself throttles how often it acts.
        Stroomnet.vulAan(level, pos, batterij.stroom, false);
        // Rounding up makes any charge show at least one step: 1 of 40000 gives 1, 20000 gives 2,
        // 40000 gives 4.
        int lading = (int) Math.ceil(4.0 * batterij.stroom.hoeveel() / batterij.stroom.inhoud());
        // The block is rewritten only when the level changes, so a steady battery causes no block
        // updates.
        if (state.getValue(BatterijBlock.LADING) != lading) {
            level.setBlock(pos, state.setValue(BatterijBlock.LADING, lading), 3);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        stroom.deserialize(input);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        stroom.serialize(output);
    }
}
