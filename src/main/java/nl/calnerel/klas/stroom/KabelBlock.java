package nl.calnerel.klas.stroom;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Een stroomkabel: het net volgt kabels van apparaat naar bron (zie Stroomnet). */
public class KabelBlock extends Block implements StroomBlok {
    /**
     * Its own codec, so a decoded block comes back as KabelBlock.
     */
    public static final MapCodec<KabelBlock> CODEC = simpleCodec(KabelBlock::new);

    /** Een dunne kern van zes pixels in het midden van het blok. */
    private static final VoxelShape VORM = Block.box(5, 5, 5, 11, 11, 11);

    public KabelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<KabelBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Always the same core, 5..11 on every axis; the shape does not change with what is next
        // to it.
        return VORM;
    }
}
