/*
 * Tests loading the decomposition recipes (OntleedRecepten) and the three assembly recipe sets
 * from data. Applying empty maps clears them, and a /reload by a level-2 player fills them again.
 * Faulty entries are skipped and logged as WARN. The second test shows vind matches only when
 * every input is the same multiple of one recipe, with the heaviest match winning. It ends with
 * herlaad because it overwrites the versneller recipes.
 */
package nl.calnerel.klas.scheikunde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import nl.calnerel.klas.TestServer;

import org.junit.jupiter.api.Test;

/** De foute recepten staan in src/test/resources/data. */
class ReceptenTest {
    /**
     * The order matches the invoer and uitvoer lists in receptenLaden: assembler, labtafel,
     * versneller.
     */
    private static final List<AssembleerRecepten> SOORTEN =
            List.of(AssembleerRecepten.ASSEMBLER, AssembleerRecepten.LABTAFEL, AssembleerRecepten.VERSNELLER);

    private static Item item(String naam) {
        return BuiltInRegistries.ITEM.getOptional(Identifier.parse("kippenvalleiklas:" + naam)).orElseThrow();
    }

    private static String ontleed(String naam) {
        return OntleedRecepten.voor(new ItemStack(item(naam))).toString();
    }

    @Test
    void receptenLaden() {
        TestServer.server();
        // Applying empty maps clears the loaded recipes, so water decomposes into nothing. This
        // proves that the later /reload fills them again.
        new OntleedRecepten().apply(Map.of(), ResourceManager.DATA, ProfilerFiller.EMPTY);
        SOORTEN.forEach(soort -> soort.apply(Map.of(), ResourceManager.DATA, ProfilerFiller.EMPTY));
        assertEquals("[]", ontleed("water"));

        // System.err is swapped for a buffer during /reload so the warnings can be searched, and
        // restored in finally even if the command throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            TestServer.commando(TestServer.speler("Receptbaas", 2), "/reload");
        } finally {
            System.setErr(err);
        }
        assertEquals("[2 kippenvalleiklas:element_h, 1 kippenvalleiklas:element_o]", ontleed("water"));
        Item h = item("element_h");
        Item o = item("element_o");
        // Per kind: 2 H + 2 O gives peroxide on the assembler, 2 H + 1 O gives water on the
        // labtafel and 4 H gives helium on the versneller.
        List<Map<Item, Integer>> invoer = List.of(Map.of(h, 2, o, 2), Map.of(h, 2, o, 1), Map.of(h, 4));
        List<String> uitvoer = List.of("waterstofperoxide", "water", "element_he");
        for (int i = 0; i < 3; i++) {
            assertEquals(item(uitvoer.get(i)), SOORTEN.get(i).vind(invoer.get(i)).uitvoer());
        }

        // foute recepten worden met een waarschuwing overgeslagen
        assertNull(AssembleerRecepten.ASSEMBLER.vind(Map.of(item("element_he"), 7)));
        assertNull(AssembleerRecepten.ASSEMBLER.vind(Map.of(item("element_he"), 5)));
        Map<Item, Integer> tien = new LinkedHashMap<>();
        List.of("h", "he", "li", "be", "b", "c", "n", "o", "f", "ne").forEach(e -> tien.put(item("element_" + e), 1));
        assertNull(AssembleerRecepten.ASSEMBLER.vind(tien));
        // The lessenaar entry was skipped, so it decomposes into nothing.
        assertEquals("[]", ontleed("lessenaar"));
        // een onbekende invoer valt weg, de andere invoer blijft
        assertEquals("[1 kippenvalleiklas:element_cu]", ontleed("kabel"));
        // Each faulty file must appear in a log holding WARN.
        for (String bestand : List.of("fout_invoer", "fout_uitvoer", "fout_tien", "fout_ontleed_invoer",
                "fout_ontleed_uitvoer", "fout_ontleed_tien")) {
            assertTrue(log.toString().contains("WARN") && log.toString().contains(bestand), bestand);
        }
        // een onbekende uitvoer valt weg, de rest van het recept blijft
        assertEquals("[1 kippenvalleiklas:element_h]", ontleed("schoolbank"));
    }

    @Test
    void zelfdeVeelvoud() {
        TestServer.server();
        AssembleerRecepten assembler = AssembleerRecepten.ASSEMBLER;
        Item h = item("element_h");
        Item o = item("element_o");
        // 4 H + 4 O is twice 2 H + 2 O. The other cases are not an equal multiple: 4 H with 2 O, 3
        // H with 3 O, extra carbon, H alone or nothing.
        assertEquals(item("waterstofperoxide"), assembler.vind(Map.of(h, 4, o, 4)).uitvoer());
        assertNull(assembler.vind(Map.of(h, 4, o, 2)));
        assertNull(assembler.vind(Map.of(h, 3, o, 3)));
        assertNull(assembler.vind(Map.of(h, 2, o, 2, item("element_c"), 1)));
        assertNull(assembler.vind(Map.of(h, 2)));
        assertNull(assembler.vind(Map.of()));

        // het zwaarste recept gaat voor, ook als het later in de data staat
        Map<Identifier, AssembleerRecepten.Bestand> proef = new LinkedHashMap<>();
        // 8 H fits both 2 H and 4 H, and the heavier 4 H → 3 Li is chosen. 6 H fits only 2 H, so
        // it gives helium.
        proef.put(Identifier.parse("x:licht"), new AssembleerRecepten.Bestand(Map.of("H", 2),
                Identifier.parse("kippenvalleiklas:element_he"), 1));
        proef.put(Identifier.parse("x:zwaar"), new AssembleerRecepten.Bestand(Map.of("kippenvalleiklas:element_h", 4),
                Identifier.parse("kippenvalleiklas:element_li"), 3));
        try {
            AssembleerRecepten.VERSNELLER.apply(proef, ResourceManager.DATA, ProfilerFiller.EMPTY);
            AssembleerRecepten.Recept zwaar = AssembleerRecepten.VERSNELLER.vind(Map.of(h, 8));
            assertEquals(List.of(item("element_li"), 3), List.of(zwaar.uitvoer(), zwaar.aantal()));
            assertEquals(item("element_he"), AssembleerRecepten.VERSNELLER.vind(Map.of(h, 6)).uitvoer());
        } finally {
            // herlaad brings back the real data recipes that this test replaced on VERSNELLER, so
            // other tests see them.
            TestServer.server().herlaad();
        }
    }
}
