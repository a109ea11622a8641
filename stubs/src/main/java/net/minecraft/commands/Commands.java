// Stand-in for Minecraft's Commands: the dispatcher; commands the mod doesn't have are only recorded.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class Commands {
    public static final PermissionCheck LEVEL_GAMEMASTERS = new PermissionCheck(2);

    private final MinecraftServer server;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    // De vanilla-commando's (tp, title, attribute, tellraw, function ...) die uitgevoerd zouden zijn.
    public final List<String> uitgevoerd = new ArrayList<>();

    public Commands(MinecraftServer server) {
        this.server = server;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String naam) {
        return LiteralArgumentBuilder.literal(naam);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String naam, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(naam, type);
    }

    public static Predicate<CommandSourceStack> hasPermission(PermissionCheck check) {
        return bron -> check.check(bron.permissions());
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /**
     * Minecraft sends every command through the dispatcher and reports an error for an unknown
     * one. Here, a name the dispatcher lacks is only added to uitgevoerd, and reload just reruns
     * the server's reload listeners.
     */
    public void performPrefixedCommand(CommandSourceStack bron, String commando) {
        String regel = commando.startsWith("/") ? commando.substring(1) : commando;
        String naam = regel.split(" ", 2)[0];
        if (dispatcher.kent(naam)) {
            try {
                dispatcher.execute(regel, bron);
            } catch (Exception fout) {
                bron.sendFailure(Component.literal(String.valueOf(fout.getMessage())));
            }
        } else if (naam.equals("reload")) {
            server.herlaad();
            bron.sendSuccess(() -> Component.literal("Reloading!"), true);
        } else {
            uitgevoerd.add(regel);
        }
    }

    public record PermissionCheck(int niveau) {
        public boolean check(int permissies) {
            return permissies >= niveau;
        }
    }
}
