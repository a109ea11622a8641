/*
 * Defines the solar panel block, a flat plate whose block entity is a source-kind
 * StroomBlockEntity holding up to 2000 energy. On the server its ticker calls
 * StroomBlockEntity.zonTick, which charges it from the sky light above. Because it counts as a
 * source, Stroomnet.trek drains it for batteries and devices connected by cables, and clicking
 * shows its stock through BronBlock.
 */
package nl.calnerel.klas.stroom;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import nl.calnerel.klas.KlasMod;

import org.jspecify.annotations.Nullable;

/** Een zonnepaneel: wekt stroom op uit daglicht. */
public class ZonnepaneelBlock extends BronBlock {
    /**
     * The codec rebuilds the block from its properties alone, since the block holds no other
     * configuration.
     */
    public static final MapCodec<ZonnepaneelBlock> CODEC = simpleCodec(ZonnepaneelBlock::new);

    /** Een platte plaat van vier pixels hoog. */
    private static final VoxelShape VORM = Block.box(0, 0, 0, 16, 4, 16);

    public ZonnepaneelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<ZonnepaneelBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return StroomBlockEntity.zonnepaneel(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker, so daylight charging runs only on the server with the
        // captured ServerLevel.
        return level instanceof ServerLevel serverLevel
                ? createTickerHelper(type, KlasMod.ZONNEPANEEL_ENTITY.get(),
                        (niveau, positie, toestand, paneel) ->
                                StroomBlockEntity.zonTick(serverLevel, positie, toestand, paneel))
                : null;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same plate is returned for every state, so the outline, and by default the
        // collision, is four pixels high.
        return VORM;
    }
}
