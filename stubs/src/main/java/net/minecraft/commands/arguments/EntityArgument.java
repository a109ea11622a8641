// Stand-in for Minecraft's EntityArgument: a player named on the command line, among those online.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument {
    private EntityArgument() {}

    public static ArgumentType<String> player() {
        // Bare player names only; selectors such as @p are not accepted here.
        return StringArgumentType.word();
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String naam) throws CommandSyntaxException {
        ServerPlayer speler = context.getSource().getServer().getPlayer(context.getArgument(naam, String.class));
        if (speler == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return speler;
    }
}
