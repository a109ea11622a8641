// Stand-in for Minecraft's MinecraftServer: one world, the players online, commands, reloads and chat.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.jspecify.annotations.Nullable;

/**
 * There is only an overworld here. Minecraft's server holds a level for each dimension and keeps
 * its players in a PlayerList, not in maps of its own.
 */
public class MinecraftServer {
    private final Path wereldmap;
    private final ServerLevel overworld;
    private final Commands commands = new Commands(this);
    private final ServerFunctionManager functions = new ServerFunctionManager();
    private final Map<String, ServerPlayer> online = new LinkedHashMap<>();
    // Spelers die eerder kwamen; hun tags blijven bewaard, zoals in de spelergegevens van een wereld.
    private final Map<String, ServerPlayer> bekend = new LinkedHashMap<>();
    private final List<PreparableReloadListener> herlaadbaar = new ArrayList<>();
    // Wat de console van de server te zien krijgt.
    public final List<String> meldingen = new ArrayList<>();

    public MinecraftServer(Path wereldmap) {
        this.wereldmap = wereldmap;
        this.overworld = new ServerLevel(Level.OVERWORLD);
    }

    // Opstarten: herlaadbare data, commando's, dan het start-evenement.
    public void start() {
        herlaadbaar.addAll(NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent()).listeners());
        herlaad();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public void herlaad() {
        herlaadbaar.forEach(l -> l.herlaad(ResourceManager.DATA));
    }

    public ServerPlayer logIn(String naam, int permissieNiveau) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + naam).getBytes(StandardCharsets.UTF_8));
        // A name that logs in again gets back its earlier player object, permission level
        // included, so the level passed at a later login is ignored. Minecraft builds a new
        // ServerPlayer for each login.
        ServerPlayer speler = bekend.computeIfAbsent(naam,
                n -> new ServerPlayer(this, overworld, new GameProfile(uuid, naam), permissieNiveau));
        online.put(naam, speler);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(speler));
        return speler;
    }

    public void logUit(ServerPlayer speler) {
        online.remove(speler.getGameProfile().name());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(speler));
    }

    // Een chatbericht: gaat naar iedereen, tenzij een luisteraar het tegenhoudt.
    public boolean chat(ServerPlayer speler, String tekst) {
        Component bericht = Component.literal("<" + speler.getGameProfile().name() + "> " + tekst);
        if (NeoForge.EVENT_BUS.post(new ServerChatEvent(speler, bericht)).isCanceled()) {
            return false;
        }
        online.values().forEach(p -> p.sendSystemMessage(bericht));
        return true;
    }

    public Collection<ServerPlayer> getPlayers() {
        return online.values();
    }

    public @Nullable ServerPlayer getPlayer(String naam) {
        return online.get(naam);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerFunctionManager getFunctions() {
        return functions;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4, false);
    }

    public Path getWorldPath(LevelResource plek) {
        return wereldmap.resolve(plek.id()).normalize();
    }
}
