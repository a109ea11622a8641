/*
 * A wall board that turns to face whoever places it. Its only state is FACING, which defaults to
 * north, and placement sets it opposite to the placer's horizontal look direction. Other boards
 * reuse this behaviour by extending the class and supplying their own codec.
 */
package nl.calnerel.klas.proefjes;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/** Het periodiek systeem als bord; het kijkt de speler aan die het neerzet. */
public class PeriodiekBordBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<PeriodiekBordBlock> CODEC = simpleCodec(PeriodiekBordBlock::new);

    public PeriodiekBordBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This call needs FACING in the state definition built below, because setValue throws for
        // a property the state lacks.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // De voorkant wijst naar de speler: tegen zijn kijkrichting in.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }
}
