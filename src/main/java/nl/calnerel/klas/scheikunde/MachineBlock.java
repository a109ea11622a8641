package nl.calnerel.klas.scheikunde;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Basis van de scheikundemachines: een blok met een block entity dat brandt (LIT) zolang het werkt
 * en bij een klik zijn menu opent.
 */
public abstract class MachineBlock extends BaseEntityBlock {
    /** Aan zolang de machine werkt; de serverTick van elke machine zet hem. */
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    protected MachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Machines start unlit. The mod test expects light 7, or 10 for the versneller, only while
        // LIT is true, and 0 when it is false.
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // A subclass that adds properties must still call this, or LIT disappears from its states.
        builder.add(LIT);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // De block entity is zelf de MenuProvider; het menu gaat alleen op de server open.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof BaseContainerBlockEntity machine) {
            // Opened on the server only; the server sends the menu to the client.
            player.openMenu(machine);
        }
        // SUCCESS on both sides, even when no container block entity is at pos, so the click is
        // consumed.
        return InteractionResult.SUCCESS;
    }
}
