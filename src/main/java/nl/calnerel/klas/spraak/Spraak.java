package nl.calnerel.klas.spraak;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jspecify.annotations.Nullable;

/** Toestand van de spraak van een klas. */
public final class Spraak {
    private Spraak() {
    }

    /** Als dit staat, zwijgen leerlingen tot ze de beurt krijgen (of tot het uit gaat). */
    public static volatile boolean stil = false;

    /** Wie er op dit moment mag praten, terwijl {@link #stil} staat. */
    public static volatile @Nullable UUID beurt = null;

    /** De leraren; zij mogen altijd praten en groepen maken of ze binnengaan. */
    public static final Set<UUID> LERAREN = ConcurrentHashMap.newKeySet();

    /** Degenen van wie de stem naar alle online spelers wordt omgeroepen. */
    public static final Set<UUID> OMROEP = ConcurrentHashMap.newKeySet();

    /** Alle online spelers; zij horen de omroep. */
    public static final Set<UUID> ONLINE = ConcurrentHashMap.newKeySet();

    public static boolean isLeraar(UUID speler) {
        return LERAREN.contains(speler);
    }

    /** Mag deze speler nu praten? Leraren altijd, anders alleen als het niet stil is of het zijn beurt is. */
    public static boolean magPraten(UUID speler) {
        // A null beurt never equals a player, so while it is quiet only teachers may speak.
        return !stil || isLeraar(speler) || speler.equals(beurt);
    }

    /** Haalt iemand uit alle lijsten en neemt zo nodig de beurt terug. */
    public static void weg(UUID speler) {
        // Removing from every set keeps a departed player from lingering as teacher or
        // broadcaster.
        ONLINE.remove(speler);
        LERAREN.remove(speler);
        OMROEP.remove(speler);
        // The turn is cleared so a departed player cannot hold it.
        if (speler.equals(beurt)) {
            beurt = null;
        }
    }
}
