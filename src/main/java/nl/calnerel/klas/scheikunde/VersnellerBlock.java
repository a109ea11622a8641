/*
 * Defines a machine block whose block entity and server tick both come from AssemblerBlockEntity,
 * through its versneller factory and its shared serverTick.
 */
package nl.calnerel.klas.scheikunde;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import nl.calnerel.klas.KlasMod;

import org.jspecify.annotations.Nullable;

public class VersnellerBlock extends MachineBlock {
    /**
     * simpleCodec builds the codec from the Properties constructor, and codec() returns it.
     */
    public static final MapCodec<VersnellerBlock> CODEC = simpleCodec(VersnellerBlock::new);

    public VersnellerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<VersnellerBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // getTicker gives out a ticker only for the VERSNELLER_ENTITY type, so the entity made
        // here needs that type in order to tick.
        return AssemblerBlockEntity.versneller(pos, state);
    }

    /**
     * The lambda uses the captured serverLevel rather than lvl, because the ticker only exists
     * when the level is a ServerLevel.
     */
    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server; createTickerHelper only hands out the ticker for the
        // VERSNELLER_ENTITY type.
        return level instanceof ServerLevel serverLevel
                ? createTickerHelper(type, KlasMod.VERSNELLER_ENTITY.get(),
                    (lvl, pos, st, entity) -> AssemblerBlockEntity.serverTick(serverLevel, pos, st, entity))
                : null;
    }
}
