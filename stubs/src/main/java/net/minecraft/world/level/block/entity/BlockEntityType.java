// Stand-in for Minecraft's BlockEntityType: makes the block entities of some blocks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> maker;

    public BlockEntityType(BlockEntitySupplier<? extends T> maker, Block... blokken) {
        // The blocks are ignored; Minecraft keeps them as the valid blocks.
        this.maker = maker;
    }

    public T create(BlockPos pos, BlockState state) {
        return maker.create(pos, state);
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
