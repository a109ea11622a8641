package nl.calnerel.klas;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import nl.calnerel.klas.spraak.Spraak;

import voorbeeld.Voorbeeld;

/** De mod en een server, eenmaal opgestart zoals het voorbeeld dat doet; gedeeld door alle tests. */
public final class TestServer {
    private static MinecraftServer server;

    private TestServer() {}

    public static RegisterMenuScreensEvent schermen() {
        return Voorbeeld.laadMod();
    }

    /**
     * Synchronized so tests running at the same time start only one server. The first call creates
     * a fresh temporary world directory, and every later call returns that same server.
     */
    public static synchronized MinecraftServer server() {
        if (server == null) {
            try {
                server = Voorbeeld.startServer(Files.createTempDirectory("wereld"));
            } catch (IOException fout) {
                throw new UncheckedIOException(fout);
            }
        }
        return server;
    }

    /** Een ingelogde speler met dit permissieniveau (0 leerling, 2 gamemaster), nieuw of al online. */
    public static ServerPlayer speler(String naam, int niveau) {
        ServerPlayer speler = server().getPlayer(naam);
        // Reuses a player who is already online, so calling this twice with one name never logs in
        // twice. In that case niveau is ignored and the first login's level stays.
        return speler != null ? speler : server().logIn(naam, niveau);
    }

    /** Voert een commando uit als deze speler. */
    public static void commando(ServerPlayer speler, String commando) {
        server().getCommands().performPrefixedCommand(speler.createCommandSourceStack(), commando);
    }

    /** Zet de klas terug: geen stilte, geen beurt, geen omroep, niemand bevroren. */
    public static void rustig() {
        KlasCommands.stil = false;
        KlasCommands.bevroren = false;
        Spraak.stil = false;
        Spraak.beurt = null;
        Spraak.OMROEP.clear();
        // Clears the recorded commands so each test asserts only on commands it issued itself.
        server().getCommands().uitgevoerd.clear();
    }
}
