// Stand-in for Minecraft's ServerPlayer: a player on the server, with the actions the host lets it take.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final int permissieNiveau;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profiel, int permissieNiveau) {
        super(level, profiel);
        this.server = server;
        this.permissieNiveau = permissieNiveau;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, permissieNiveau, false);
    }

    public boolean setGameMode(GameType gameMode) {
        boolean anders = this.gameMode != gameMode;
        this.gameMode = gameMode;
        return anders;
    }

    public GameType gameMode() {
        return gameMode;
    }

    // Rechtsklik op een blok met lege hand.
    public InteractionResult gebruikBlok(BlockPos pos) {
        // The hit face is always UP here; in Minecraft it is the face the player clicked.
        BlockHitResult raak = new BlockHitResult(getEyePosition(), Direction.UP, pos, false);
        return level().getBlockState(pos).useWithoutItem(level(), this, raak);
    }

    // Rechtsklik met het voorwerp in de hand: een blok plaatsen op pos, of het voorwerp gebruiken.
    public InteractionResult gebruikVoorwerp(BlockPos pos) {
        ItemStack stack = getItemInHand(InteractionHand.MAIN_HAND);
        if (stack.getItem() instanceof BlockItem blok) {
            return blok.place(new BlockPlaceContext(this, InteractionHand.MAIN_HAND, stack, pos));
        }
        return stack.getItem().use(level(), this, InteractionHand.MAIN_HAND);
    }

    // Een blok kapotslaan; een blok met hardheid -1 breekt alleen in creatief.
    public boolean breekBlok(BlockPos pos) {
        if (level().getBlockState(pos).getDestroySpeed(level(), pos) < 0 && gameMode != GameType.CREATIVE) {
            return false;
        }
        return level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
}
