package nl.calnerel.klas;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import nl.calnerel.klas.spraak.Spraak;

/** Wie leraar is: spelers met de tag kv_leraar, die ook in Spraak.LERAREN staan. */
public final class Leraar {
    /** De tag die de selectors @a[tag=!kv_leraar] van KlasCommands overslaan. */
    public static final String TAG = "kv_leraar";

    private Leraar() {}

    /**
     * Checks only the tag. Spraak.LERAREN is kept in step by maak and refilled from the tag by
     * ingelogd.
     */
    public static boolean is(Player speler) {
        return speler.getTags().contains(TAG);
    }

    /** Maakt iemand leraar (aan) of weer leerling (uit), voor de commando's en voor de spraak. */
    public static void maak(ServerPlayer speler, boolean aan) {
        // Tag and list change together, so the command selectors and the voice chat agree on who
        // is a teacher.
        if (aan) {
            speler.addTag(TAG);
            Spraak.LERAREN.add(speler.getUUID());
        } else {
            speler.removeTag(TAG);
            Spraak.LERAREN.remove(speler.getUUID());
        }
    }
}
