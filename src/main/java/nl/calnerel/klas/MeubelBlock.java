/*
 * One block class serves as both the school desk and the lectern, and its two static factories
 * differ only in the outline they pass in. Each state carries a single FACING property that
 * defaults to north. Placement sets FACING opposite to the placer's horizontal look direction, so
 * the front of the furniture faces the player.
 */
package nl.calnerel.klas;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Meubels voor de klas: de schoolbank en de lessenaar, naar de speler gekeerd. */
public class MeubelBlock extends HorizontalDirectionalBlock {
    /**
     * Decoding through this codec always builds the desk variant, because simpleCodec is handed
     * the schoolbank factory.
     */
    public static final MapCodec<MeubelBlock> CODEC = simpleCodec(MeubelBlock::schoolbank);

    /** Een tafelblad op twaalf pixels hoogte, over het hele blok. */
    private static final VoxelShape SCHOOLBANK = Block.box(0, 0, 0, 16, 12, 16);
    /** Een smallere, hogere lessenaar. */
    private static final VoxelShape LESSENAAR = Block.box(1, 0, 1, 15, 15, 15);

    /**
     * Set once per block and returned for every state and position. Both outlines are symmetric in
     * x and z, so they need no rotation when FACING changes.
     */
    private final VoxelShape vorm;

    private MeubelBlock(BlockBehaviour.Properties properties, VoxelShape vorm) {
        super(properties);
        this.vorm = vorm;
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    public static MeubelBlock schoolbank(BlockBehaviour.Properties properties) {
        return new MeubelBlock(properties, SCHOOLBANK);
    }

    public static MeubelBlock lessenaar(BlockBehaviour.Properties properties) {
        return new MeubelBlock(properties, LESSENAAR);
    }

    @Override
    protected MapCodec<MeubelBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // A player looking east gets a block facing west, as KlasModTest checks.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return vorm;
    }
}
