package nl.calnerel.klas;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import nl.calnerel.klas.spraak.Spraak;
import nl.calnerel.klas.zones.Zones;

/** De spel-evenementen van de klas; KlasMod registreert de klasse zelf, dus alles is statisch. */
public final class KlasEvents {

    private KlasEvents() {}

    @SubscribeEvent
    public static void serverStart(ServerStartingEvent evenement) {
        // Zones are loaded at server start, before spawn() below can ask Zones.houdtTegen about
        // any spawn.
        Zones.laad(evenement.getServer());
    }

    @SubscribeEvent
    public static void ingelogd(PlayerEvent.PlayerLoggedInEvent evenement) {
        Player speler = evenement.getEntity();
        // Every player goes into ONLINE at login; Spraak.weg at logout is the only place here that
        // takes them out again.
        Spraak.ONLINE.add(speler.getUUID());
        // De tag blijft bij de speler bewaard; de lijst van de spraak moet na elke login opnieuw.
        if (Leraar.is(speler)) {
            Spraak.LERAREN.add(speler.getUUID());
        }
    }

    @SubscribeEvent
    public static void uitgelogd(PlayerEvent.PlayerLoggedOutEvent evenement) {
        Spraak.weg(evenement.getEntity().getUUID());
    }

    /** De chat-helft van /klas stil: alleen leraren en wie de beurt heeft, komen erdoor. */
    @SubscribeEvent
    public static void chat(ServerChatEvent evenement) {
        ServerPlayer speler = evenement.getPlayer();
        // When nobody has the turn, beurt is null and equals(null) is false, so during silence
        // only teachers pass.
        UUID beurt = Spraak.beurt;
        if (KlasCommands.stil && !Leraar.is(speler) && !speler.getUUID().equals(beurt)) {
            evenement.setCanceled(true);
        }
    }

    /** Binnen een veilige zone spawnt niets vanzelf. */
    @SubscribeEvent
    public static void spawn(FinalizeSpawnEvent evenement) {
        // Only X, Z and the spawn type go to Zones.houdtTegen; the height is never passed.
        if (Zones.houdtTegen(evenement.getLevel(), evenement.getX(), evenement.getZ(), evenement.getSpawnType())) {
            evenement.setSpawnCancelled(true);
        }
    }
}
