/*
 * Tests the /klas commands by running them as TestServer players and then checking the recorded
 * command strings, player tags, the shared Spraak state and the last message each player received.
 * Before each test, KcBeheer holds permission level 2, KcJuf is made a teacher without gamemaster
 * rights, and KcPiet is a plain student. The flags in KlasCommands and Spraak are static, so a
 * test reads them directly after a command.
 */
package nl.calnerel.klas;

import static nl.calnerel.klas.TestServer.commando;
import static nl.calnerel.klas.TestServer.server;
import static nl.calnerel.klas.TestServer.speler;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import nl.calnerel.klas.spraak.Spraak;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KlasCommandsTest {
    private ServerPlayer beheer;
    private ServerPlayer juf;
    private ServerPlayer piet;
    private List<String> uitgevoerd;

    @BeforeEach
    void klas() {
        TestServer.rustig();
        beheer = speler("KcBeheer", 2);
        juf = speler("KcJuf", 0);
        piet = speler("KcPiet", 0);
        Leraar.maak(juf, true);
        // juf becomes a teacher through Leraar.maak rather than a command, so every test starts
        // with exactly one teacher of permission level 0.
        uitgevoerd = server().getCommands().uitgevoerd;
    }

    private String laatste() {
        return uitgevoerd.get(uitgevoerd.size() - 1);
    }

    private String laatsteBericht(ServerPlayer speler) {
        return speler.berichten.get(speler.berichten.size() - 1);
    }

    @Test
    void leraarAanwijzen() {
        commando(beheer, "/klas leraar KcJuf uit");
        assertFalse(juf.getTags().contains("kv_leraar"));
        assertFalse(Spraak.LERAREN.contains(juf.getUUID()));
        commando(juf, "/klas verzamel");
        // Once the tag is gone juf counts as a student, so /klas verzamel must run no command at
        // all.
        assertTrue(uitgevoerd.isEmpty());

        commando(beheer, "/klas leraar KcJuf aan");
        assertTrue(juf.getTags().contains("kv_leraar"));
        assertTrue(Spraak.LERAREN.contains(juf.getUUID()));
        // Een leraar zonder gamemaster-rechten mag lesgeven, een leerling niet.
        commando(piet, "/klas verzamel");
        assertTrue(uitgevoerd.isEmpty());
        commando(juf, "/klas verzamel");
        assertFalse(uitgevoerd.isEmpty());
        // Alleen gamemasters wijzen leraren aan.
        commando(juf, "/klas leraar KcPiet aan");
        // A teacher with permission level 0 still may not appoint another teacher.
        assertFalse(Leraar.is(piet));
    }

    @Test
    void verzamelen() {
        commando(juf, "/klas verzamel");
        // The teleport targets everyone without the teacher tag, so teachers are not pulled to
        // KcJuf.
        assertEquals("tp @a[tag=!kv_leraar] KcJuf", uitgevoerd.get(0));
        assertTrue(laatste().startsWith("title @a title {\"text\":\"Iedereen verzamelen!\""));
    }

    @Test
    void bevriezen() {
        commando(juf, "/klas bevries");
        assertTrue(KlasCommands.bevroren);
        // An add_multiplied_total modifier of -1 multiplies the final value by 1 + (-1) = 0, so
        // every non-teacher can no longer walk or jump.
        assertTrue(uitgevoerd.contains("execute as @a[tag=!kv_leraar] run attribute @s minecraft:movement_speed"
                + " modifier add kippenvalleiklas:bevries -1 add_multiplied_total"));
        assertTrue(uitgevoerd.contains("execute as @a[tag=!kv_leraar] run attribute @s minecraft:jump_strength"
                + " modifier add kippenvalleiklas:bevries -1 add_multiplied_total"));
        assertTrue(laatste().contains("Iedereen opletten!"));
        uitgevoerd.clear();
        commando(juf, "/klas vrij");
        assertFalse(KlasCommands.bevroren);
        // Removal runs for @a rather than only non-teachers, so anyone still carrying the modifier
        // loses it.
        assertTrue(uitgevoerd.contains(
                "execute as @a run attribute @s minecraft:movement_speed modifier remove kippenvalleiklas:bevries"));
        assertTrue(uitgevoerd.contains(
                "execute as @a run attribute @s minecraft:jump_strength modifier remove kippenvalleiklas:bevries"));
        assertTrue(laatste().contains("Je mag weer!"));
    }

    @Test
    void stilEnPraten() {
        commando(juf, "/klas stil");
        assertTrue(KlasCommands.stil && Spraak.stil);
        assertTrue(laatste().startsWith("tellraw @a {\"text\":\"De chat en de microfoons staan even uit."));
        // server().chat returns whether the message got through. During silence a student is
        // blocked and a teacher is not.
        assertFalse(server().chat(piet, "hoi"));
        assertTrue(server().chat(juf, "stilte"));
        commando(juf, "/klas beurt KcPiet");
        commando(juf, "/klas praat");
        assertFalse(KlasCommands.stil || Spraak.stil);
        // Ending the silence also clears the turn that was given just before it.
        assertNull(Spraak.beurt);
        assertTrue(laatste().contains("Je mag weer praten en chatten!"));
        assertTrue(server().chat(piet, "hoi"));
    }

    @Test
    void beurtGeven() {
        ServerPlayer anna = speler("KcAnna", 0);
        commando(juf, "/klas stil");
        commando(juf, "/klas beurt KcPiet");
        assertEquals(piet.getUUID(), Spraak.beurt);
        assertEquals("balk: Jij hebt de beurt. Zeg het maar!", laatsteBericht(piet));
        assertTrue(server().chat(piet, "ik weet het"));
        // While silence holds, only the student holding the turn may chat, so anna stays blocked.
        assertFalse(server().chat(anna, "ik ook"));
        commando(juf, "/klas beurt uit");
        assertNull(Spraak.beurt);
        // With the turn taken back and silence still on, piet is blocked again.
        assertFalse(server().chat(piet, "nog iets"));
    }

    @Test
    void omroep() {
        commando(juf, "/klas omroep aan");
        assertTrue(Spraak.OMROEP.contains(juf.getUUID()));
        commando(juf, "/klas omroep uit");
        assertFalse(Spraak.OMROEP.contains(juf.getUUID()));
    }

    @Test
    void bericht() {
        commando(juf, "/klas bericht Zeg \"kaas\" a\\b");
        // Quotes and backslashes are escaped for the JSON text: the typed Zeg "kaas" a\b arrives
        // as Zeg \"kaas\" a\\b inside the title.
        assertEquals("title @a title {\"text\":\"Zeg \\\"kaas\\\" a\\\\b\",\"color\":\"gold\",\"bold\":true}",
                laatste());
    }

    @Test
    void creatief() {
        commando(juf, "/klas creatief aan");
        assertEquals(GameType.CREATIVE, juf.gameMode());
        commando(juf, "/klas creatief uit");
        assertEquals(GameType.SURVIVAL, juf.gameMode());
    }

    @Test
    void eventKit() {
        commando(juf, "/klas event start 30 Kasteel \"Oost\"! {}\\");
        commando(juf, "/klas event stop");
        commando(juf, "/klas event meedoen");
        commando(juf, "/klas event winnaar KcPiet Bouw-Kampioen 2024!");
        commando(juf, "/klas event titel_weg KcPiet");
        // The expected strings show the cleaning. Quotes, braces and the backslash leave Kasteel
        // "Oost"! {}\ as Kasteel Oost!. The id is the title's lower-cased letters and digits,
        // bouwkampioen2024, cut to 12 characters, giving bouwkampioen.
        assertEquals(List.of(
                "function calnerel:event/start {naam:\"Bouwwedstrijd\",thema:\"Kasteel Oost!\",minuten:30}",
                "function calnerel:event/stop",
                "function calnerel:event/meedoen",
                "function calnerel:event/winnaar {speler:\"KcPiet\",id:\"bouwkampioen\",titel:\"Bouw-Kampioen 2024!\"}",
                "function calnerel:event/titel_weg {speler:\"KcPiet\"}"), uitgevoerd);
    }

    @Test
    void eventGegevensOpschonen() {
        // Afgekapt op 40 tekens; de spatie die dan achteraan staat, valt weg.
        commando(juf, "/klas event start 5 " + "a".repeat(39) + " b");
        assertTrue(laatste().contains("thema:\"" + "a".repeat(39) + "\","));
        // Titel op 24 tekens, id daaruit op 12 kleine letters en cijfers.
        commando(juf, "/klas event winnaar KcPiet Super Bouwer Van Het Jaar Twee");
        // Cutting the title to 24 characters gives Super Bouwer Van Het Jaa. Its lower-cased
        // letters, superbouwervanhetjaa, cut to 12 give superbouwerv.
        assertTrue(laatste().endsWith("id:\"superbouwerv\",titel:\"Super Bouwer Van Het Jaa\"}"));
        commando(juf, "/klas event winnaar KcPiet ÉÈ");
        // The accented letters leave nothing for the id, so the fallback kampioen is used, while
        // the title keeps them.
        assertTrue(laatste().endsWith("id:\"kampioen\",titel:\"ÉÈ\"}"));
        uitgevoerd.clear();
        commando(juf, "/klas event start 5 \"{}\\ ");
        // A theme made only of quotes, braces, a backslash and a space is empty after cleaning and
        // is refused.
        assertEquals("chat: fout: Geef een thema op, met gewone letters en cijfers.", laatsteBericht(juf));
        commando(juf, "/klas event winnaar KcPiet \"\"");
        assertEquals("chat: fout: Geef een titel op, bijvoorbeeld Bouwkampioen.", laatsteBericht(juf));
        assertTrue(uitgevoerd.isEmpty());
    }

    @Test
    void zonderEventKit() throws Exception {
        // De stand-in leest het classpath bij elke vraag: haal één functie even weg.
        Path stop = Path.of(getClass().getResource("/data/calnerel/function/event/stop.mcfunction").toURI());
        Path weg = stop.resolveSibling("stop.weg");
        // Moving the file aside makes the kit count as missing for this one command. The finally
        // block moves it back even if the command throws, so later tests still find it.
        Files.move(stop, weg);
        try {
            commando(juf, "/klas event stop");
        } finally {
            Files.move(weg, stop);
        }
        assertEquals("chat: fout: De event-kit van Calnerel staat niet op deze server.", laatsteBericht(juf));
        assertTrue(uitgevoerd.isEmpty());
    }
}
