/*
 * Lab-table machine block whose block entity comes from AssemblerBlockEntity.labtafel and is
 * ticked only on the server through AssemblerBlockEntity.serverTick.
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

/**
 * De labtafel: een machine die een {@link AssemblerBlockEntity} in labtafel-uitvoering gebruikt.
 */
public class LabtafelBlock extends MachineBlock {
    /**
     * simpleCodec rebuilds the block from its properties alone, and codec() hands out this one
     * instance.
     */
    public static final MapCodec<LabtafelBlock> CODEC = simpleCodec(LabtafelBlock::new);

    public LabtafelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<LabtafelBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return AssemblerBlockEntity.labtafel(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Client levels get no ticker, and createTickerHelper returns one only when the requested
        // type is LABTAFEL_ENTITY. The lambda passes the captured ServerLevel instead of its own
        // level argument.
        if (level instanceof ServerLevel serverLevel) {
            return createTickerHelper(type, KlasMod.LABTAFEL_ENTITY.get(),
                    (lvl, pos, s, tafel) -> AssemblerBlockEntity.serverTick(serverLevel, pos, s, tafel));
        }
        return null;
    }
}
