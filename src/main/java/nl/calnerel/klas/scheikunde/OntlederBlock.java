/*
 * Decomposer machine block that creates an OntlederBlockEntity and has it ticked only in server
 * levels through OntlederBlockEntity.serverTick.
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
 * De ontleder: een machine met een {@link OntlederBlockEntity} die op de server tickt.
 */
public class OntlederBlock extends MachineBlock {
    /**
     * simpleCodec rebuilds the block from its properties alone, and codec() returns this instance.
     */
    public static final MapCodec<OntlederBlock> CODEC = simpleCodec(OntlederBlock::new);

    public OntlederBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<OntlederBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new OntlederBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Client levels get no ticker, and createTickerHelper gives one only when the requested
        // type is ONTLEDER_ENTITY. The lambda ignores its own level argument and passes the
        // captured ServerLevel.
        if (level instanceof ServerLevel serverLevel) {
            return createTickerHelper(type, KlasMod.ONTLEDER_ENTITY.get(),
                    (lvl, pos, s, ontleder) -> OntlederBlockEntity.serverTick(serverLevel, pos, s, ontleder));
        }
        return null;
    }
}
