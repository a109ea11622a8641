/*
 * A power source block whose block entity comes from StroomBlockEntity.handgenerator. Its klik
 * hook adds a fixed amount of energy to the Stroom it is given.
 */
package nl.calnerel.klas.stroom;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Een handgenerator: elke klik slingert er wat stroom bij. */
public class HandgeneratorBlock extends BronBlock {
    public static final MapCodec<HandgeneratorBlock> CODEC = simpleCodec(HandgeneratorBlock::new);

    /** Zoveel energie levert één klik. */
    private static final int PER_KLIK = 50;

    public HandgeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<HandgeneratorBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return StroomBlockEntity.handgenerator(pos, state);
    }

    @Override
    protected void klik(Level level, BlockPos pos, Stroom stroom) {
        // Each call adds PER_KLIK, which is 50 units. Whether the total is capped is left to
        // Stroom.erbij.
        stroom.erbij(PER_KLIK);
    }
}
