/*
 * Shared base for the source and battery blocks: a right-click on the server looks up the block
 * entity and, if it is a StroomHouder, runs the klik hook and then shows stored and maximum energy
 * to the player as a yellow overlay message. Subclasses supply the block entity and may override
 * klik to act before the display.
 */
package nl.calnerel.klas.stroom;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Basis voor blokken die stroom leveren of bewaren — bronnen én de batterij.
 * Klikken toont de voorraad.
 */
public abstract class BronBlock extends BaseEntityBlock implements StroomBlok {
    protected BronBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // The client, and a block without a StroomHouder entity, do nothing but still return
        // SUCCESS.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof StroomHouder houder) {
            klik(level, pos, houder.stroom());
            // stroom() is read again after klik, so the message reflects any change klik made.
            toonStroom(player, houder.stroom());
        }
        return InteractionResult.SUCCESS;
    }

    /** Extra werk bij een klik, vóór het tonen — standaard niets. */
    protected void klik(Level level, BlockPos pos, Stroom stroom) {
    }

    public static void toonStroom(Player player, Stroom stroom) {
        // The translation key receives the stored amount first and the capacity second.
        player.sendOverlayMessage(Component.translatable(
                        "bericht.kippenvalleiklas.stroom", stroom.hoeveel(), stroom.inhoud())
                .withStyle(ChatFormatting.YELLOW));
    }
}
