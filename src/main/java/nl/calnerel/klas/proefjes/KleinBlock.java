/*
 * Small decorative blocks, balloons and a glow stick, built from one class whose two factories
 * each fix an outline smaller than a full block. The blocks have no state property, so the same
 * outline is returned for every state and position.
 */
package nl.calnerel.klas.proefjes;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Kleine versieringen: ballonnen en het lichtstaafje, elk met een eigen kleine vorm. */
public class KleinBlock extends Block {
    /**
     * Decoding through this codec always yields the balloon outline.
     */
    public static final MapCodec<KleinBlock> CODEC = simpleCodec(KleinBlock::ballon);

    /**
     * Eight pixels wide and deep and twelve tall, starting two pixels above the floor.
     */
    private static final VoxelShape BALLON = Block.box(4, 2, 4, 12, 14, 12);
    /**
     * A stick two pixels thick in the centre of the block, ten pixels tall.
     */
    private static final VoxelShape LICHTSTAAFJE = Block.box(7, 0, 7, 9, 10, 9);

    private final VoxelShape vorm;

    private KleinBlock(BlockBehaviour.Properties properties, VoxelShape vorm) {
        super(properties);
        this.vorm = vorm;
    }

    public static KleinBlock ballon(BlockBehaviour.Properties properties) {
        return new KleinBlock(properties, BALLON);
    }

    public static KleinBlock lichtstaafje(BlockBehaviour.Properties properties) {
        return new KleinBlock(properties, LICHTSTAAFJE);
    }

    @Override
    protected MapCodec<KleinBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return vorm;
    }
}
