// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and where feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final @Nullable Entity entity;
    private final int permissieNiveau;
    private final boolean stil;

    public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permissieNiveau, boolean stil) {
        this.server = server;
        this.entity = entity;
        this.permissieNiveau = permissieNiveau;
        this.stil = stil;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public @Nullable Entity getEntity() {
        return entity;
    }

    public int permissions() {
        return permissieNiveau;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer speler) {
            return speler;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(server, entity, permissieNiveau, true);
    }

    /**
     * The second argument is ignored here. In Minecraft, true also echoes the message to the
     * server's operators.
     */
    public void sendSuccess(Supplier<Component> tekst, boolean naarBeheerders) {
        meld(tekst.get().getString());
    }

    public void sendFailure(Component tekst) {
        meld("fout: " + tekst.getString());
    }

    private void meld(String tekst) {
        if (stil) {
            return;
        }
        if (entity instanceof Player speler) {
            speler.berichten.add("chat: " + tekst);
        } else {
            server.meldingen.add(tekst);
        }
    }
}
