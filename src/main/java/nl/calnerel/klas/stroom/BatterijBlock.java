/*
 * Defines the battery block, whose block entity is a battery-kind StroomBlockEntity holding up to
 * 40000 energy. On the server only, its ticker calls StroomBlockEntity.batterijTick, which draws
 * from the grid's sources and writes a rounded 0 to 4 fill level into the LADING property. The
 * real energy lives in the block entity, and LADING only mirrors it for display. Clicking shows
 * the stock through BronBlock.
 */
package nl.calnerel.klas.stroom;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import nl.calnerel.klas.KlasMod;

import org.jspecify.annotations.Nullable;

/** Een batterij: laadt zich op uit de bronnen van het net en bewaart die stroom. */
public class BatterijBlock extends BronBlock {
    public static final MapCodec<BatterijBlock> CODEC = simpleCodec(BatterijBlock::new);

    /** Hoe vol het blok eruitziet, afgelezen aan de lading in de toestand. */
    public static final IntegerProperty LADING = IntegerProperty.create("lading", 0, 4);

    public BatterijBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state shows empty; batterijTick corrects LADING on a later tick whenever the
        // stored energy says otherwise.
        this.registerDefaultState(this.stateDefinition.any().setValue(LADING, 0));
    }

    @Override
    protected MapCodec<BatterijBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return StroomBlockEntity.batterij(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker, so charging and LADING updates happen only on the server; the
        // lambda uses the captured ServerLevel instead of its own level argument.
        return level instanceof ServerLevel serverLevel
                ? createTickerHelper(type, KlasMod.BATTERIJ_ENTITY.get(),
                        (niveau, positie, toestand, batterij) ->
                                StroomBlockEntity.batterijTick(serverLevel, positie, toestand, batterij))
                : null;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // LADING must be added here, because setValue in the constructor throws for a property the
        // state does not have.
        builder.add(LADING);
    }
}
