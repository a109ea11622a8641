/*
 * Checks the classroom voice rules through a StemServer that runs KlasSpraakPlugin. Each test
 * starts from a reset TestServer with one teacher and two pupils, all three connected. It then
 * runs /klas commands as the teacher and asserts what microfoon returns and which packets
 * verzonden recorded. The last test sets the static state of Spraak directly and follows it
 * through logging out and back in.
 */
package nl.calnerel.klas.spraak;

import static nl.calnerel.klas.TestServer.commando;
import static nl.calnerel.klas.TestServer.server;
import static nl.calnerel.klas.TestServer.speler;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.maxhenkel.voicechat.StemServer;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import nl.calnerel.klas.Leraar;
import nl.calnerel.klas.TestServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpraakTest {
    private static final byte[] GELUID = {1, 2, 3};

    /**
     * A new StemServer comes with each test instance, so connections and recorded packets do not
     * carry over between tests.
     */
    private final StemServer stem = new StemServer(new KlasSpraakPlugin());
    private ServerPlayer juf;
    private UUID leraar;
    private UUID piet;
    private UUID anna;

    @BeforeEach
    void klas() {
        TestServer.rustig();
        juf = speler("SpJuf", 0);
        Leraar.maak(juf, true);
        leraar = juf.getUUID();
        piet = speler("SpPiet", 0).getUUID();
        anna = speler("SpAnna", 0).getUUID();
        // Connects exactly these three players, which is why the omroep test expects two
        // receivers.
        List.of(leraar, piet, anna).forEach(stem::verbind);
    }

    @Test
    void stilteEnBeurt() {
        assertFalse(stem.microfoon(piet, GELUID));
        commando(juf, "/klas stil");
        assertTrue(stem.microfoon(piet, GELUID));
        assertFalse(stem.microfoon(leraar, GELUID));
        // A turn for SpPiet brings only Piet back to false. Anna, who has no turn, stays true
        // until /klas praat.
        commando(juf, "/klas beurt SpPiet");
        assertFalse(stem.microfoon(piet, GELUID));
        assertTrue(stem.microfoon(anna, GELUID));
        commando(juf, "/klas praat");
        assertFalse(stem.microfoon(anna, GELUID));
    }

    @Test
    void omroep() {
        // Andere spelers van de gedeelde server zijn ook online, maar zonder verbinding bij deze spraakserver.
        commando(juf, "/klas omroep aan");
        assertTrue(stem.microfoon(leraar, GELUID));
        // The set check shows that each pupil got the audio; the size check of 2 shows that each
        // got it once and the teacher got none.
        assertEquals(Set.of(piet, anna), Set.copyOf(stem.verzonden().stream()
                .map(StemServer.Verzonden::ontvanger).toList()));
        assertEquals(2, stem.verzonden().size());
        assertArrayEquals(GELUID, stem.verzonden().get(0).pakket().audio());
        // Clears the record so the isEmpty check sees only what happens after omroep uit.
        stem.vergeet();
        commando(juf, "/klas omroep uit");
        assertFalse(stem.microfoon(leraar, GELUID));
        assertTrue(stem.verzonden().isEmpty());
    }

    @Test
    void alleenLerarenInGroepen() {
        // Pupils may create and join a group, while both attempts by the teacher give false.
        assertTrue(stem.maakGroep(piet));
        assertTrue(stem.gaGroepIn(piet));
        assertFalse(stem.maakGroep(leraar));
        assertFalse(stem.gaGroepIn(leraar));
    }

    @Test
    void wegBijUitloggen() {
        ServerPlayer beurt = speler("SpBeurt", 0);
        ServerPlayer omroeper = speler("SpOmroep", 0);
        Leraar.maak(omroeper, true);
        // Sets the broadcast list and the turn directly, without commands, so only the logout
        // itself changes them.
        Spraak.OMROEP.add(omroeper.getUUID());
        Spraak.beurt = beurt.getUUID();
        server().logUit(omroeper);
        assertFalse(Spraak.ONLINE.contains(omroeper.getUUID()) || Spraak.LERAREN.contains(omroeper.getUUID())
                || Spraak.OMROEP.contains(omroeper.getUUID()));
        // Logging out a different player leaves the turn with its holder.
        assertEquals(beurt.getUUID(), Spraak.beurt);
        server().logUit(beurt);
        assertNull(Spraak.beurt);
        assertFalse(Spraak.ONLINE.contains(beurt.getUUID()));
        // Wie terugkomt met de leraartag, staat weer in de lijsten van de spraak.
        server().logIn("SpOmroep", 0);
        // Expects logIn with the same name to give back the same UUID as before.
        assertTrue(Spraak.ONLINE.contains(omroeper.getUUID()) && Spraak.LERAREN.contains(omroeper.getUUID()));
    }
}
