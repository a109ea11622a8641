/*
 * Block for the assembler machine. It creates a block entity of the assembler kind and, only on a
 * server level, gives it a ticker that calls AssemblerBlockEntity.serverTick every tick, where the
 * recipe, power and output logic lives.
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
 * De assembler: negen invoervakken en een uitvoervak. De recepten staan in de datamap
 * "assembler".
 */
public class AssemblerBlock extends MachineBlock {
    public static final MapCodec<AssemblerBlock> CODEC = simpleCodec(AssemblerBlock::new);

    public AssemblerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<AssemblerBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The assembler factory ties the registered assembler entity type to the ASSEMBLER kind,
        // which selects its recipe set, duration and power draw.
        return AssemblerBlockEntity.assembler(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker. createTickerHelper only returns the lambda when the requested
        // type is the assembler entity type. The captured serverLevel is passed on, so serverTick
        // receives a ServerLevel without a cast.
        return level instanceof ServerLevel serverLevel
                ? createTickerHelper(
                        type,
                        KlasMod.ASSEMBLER_ENTITY.get(),
                        (l, pos, s, assembler) -> AssemblerBlockEntity.serverTick(serverLevel, pos, s, assembler))
                : null;
    }
}
