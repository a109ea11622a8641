/*
 * Air pump machine block that creates a LuchtpompBlockEntity and, in server levels only, ticks it
 * through LuchtpompBlockEntity.serverTick.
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
 * De luchtpomp: een machine op stroom die gassen in z'n container legt
 * (zie {@link LuchtpompBlockEntity}).
 */
public class LuchtpompBlock extends MachineBlock {
    /**
     * simpleCodec rebuilds the block from its properties alone, and codec() returns this instance.
     */
    public static final MapCodec<LuchtpompBlock> CODEC = simpleCodec(LuchtpompBlock::new);

    public LuchtpompBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<LuchtpompBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LuchtpompBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null on the client, and createTickerHelper also yields null for any type other
        // than LUCHTPOMP_ENTITY. The tick uses the captured ServerLevel, so serverTick receives a
        // server-typed level.
        if (level instanceof ServerLevel serverLevel) {
            return createTickerHelper(type, KlasMod.LUCHTPOMP_ENTITY.get(),
                    (lvl, pos, s, pomp) -> LuchtpompBlockEntity.serverTick(serverLevel, pos, s, pomp));
        }
        return null;
    }
}
