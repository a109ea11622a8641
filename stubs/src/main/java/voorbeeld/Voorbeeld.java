// Het voorbeeld: doet het werk van de host (FML en de server) en speelt regels van spelers van standaardinvoer af.
package voorbeeld;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import nl.calnerel.klas.KlasMod;
import nl.calnerel.klas.client.KlasClient;

public final class Voorbeeld {
    private static RegisterMenuScreensEvent schermen;

    private Voorbeeld() {}

    // Laadt de mod eenmaal, zoals FML: constructor, @EventBusSubscriber-klassen, registers, capabilities, schermen.
    public static synchronized RegisterMenuScreensEvent laadMod() {
        if (schermen == null) {
            IEventBus modBus = BusBuilder.builder().build();
            new KlasMod(modBus);
            // Registers the class on the mod bus alone and for either side, where FML subscribes
            // it only on the sides its annotation names.
            modBus.register(KlasClient.class);
            BuiltInRegistries.ALLE.forEach(registry -> modBus.post(new RegisterEvent(registry)));
            modBus.post(new RegisterCapabilitiesEvent());
            // Posts the screen event on the server side too, which NeoForge fires only on the
            // client.
            schermen = modBus.post(new RegisterMenuScreensEvent());
        }
        return schermen;
    }

    public static MinecraftServer startServer(Path wereld) throws IOException {
        laadMod();
        Files.createDirectories(wereld);
        MinecraftServer server = new MinecraftServer(wereld);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path wereld = Path.of("wereld");
        List<String> namen = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--wereld") && i + 1 < args.length) {
                wereld = Path.of(args[++i]);
            } else {
                namen.add(args[i]);
            }
        }
        MinecraftServer server = startServer(wereld);
        // De eerste speler is beheerder (gamemaster), de anderen zijn leerlingen.
        for (String naam : namen) {
            server.logIn(naam, namen.indexOf(naam) == 0 ? 2 : 0);
        }
        System.out.println("Server gestart in " + wereld.toAbsolutePath() + " met " + namen
                + ". Typ '<naam> <tekst>', '<naam> /commando' of 'tick <n>'.");
        toon(server);
        BufferedReader invoer = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String regel = invoer.readLine(); regel != null; regel = invoer.readLine()) {
            String[] delen = regel.strip().split(" ", 2);
            if (delen[0].isEmpty()) {
                continue;
            }
            System.out.println("» " + regel.strip());
            if (delen[0].equals("tick")) {
                int tikken = delen.length > 1 ? Integer.parseInt(delen[1].strip()) : 1;
                for (int i = 0; i < tikken; i++) {
                    server.overworld().tick();
                }
            } else if (server.getPlayer(delen[0]) == null || delen.length < 2) {
                System.out.println("  Onbekende speler of lege regel: " + regel);
            } else if (delen[1].startsWith("/")) {
                ServerPlayer speler = server.getPlayer(delen[0]);
                server.getCommands().performPrefixedCommand(speler.createCommandSourceStack(), delen[1]);
            } else if (!server.chat(server.getPlayer(delen[0]), delen[1])) {
                System.out.println("  (het chatbericht van " + delen[0] + " is tegengehouden)");
            }
            toon(server);
        }
        List.copyOf(server.getPlayers()).forEach(server::logUit);
        System.out.println("Server gestopt.");
    }

    // Alles wat de server sinds de vorige regel liet zien, en leeg daarna.
    private static void toon(MinecraftServer server) {
        server.meldingen.forEach(m -> System.out.println("  [server] " + m));
        server.meldingen.clear();
        server.getCommands().uitgevoerd.forEach(c -> System.out.println("  [uitgevoerd] /" + c));
        server.getCommands().uitgevoerd.clear();
        server.overworld().gebeurtenissen.forEach(g -> System.out.println("  [wereld] " + g));
        server.overworld().gebeurtenissen.clear();
        for (ServerPlayer speler : server.getPlayers()) {
            speler.berichten.forEach(b -> System.out.println("  [" + speler.getGameProfile().name() + "] " + b));
            speler.berichten.clear();
        }
    }
}
