/*
 * Loads the JEI plugin with JeiStandIn.laad once the shared server has started, then checks
 * category order, titles, icons, catalysts and recipe counts. It also checks the slot and arrow
 * layout of sample recipes. A third test writes its own recipe file to check that JeiRecepten.lees
 * drops entries naming unknown items.
 */
package nl.calnerel.klas.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import mezz.jei.library.JeiStandIn;
import mezz.jei.library.JeiStandIn.Categorie;
import mezz.jei.library.JeiStandIn.Pijl;
import mezz.jei.library.JeiStandIn.Recept;

import net.minecraft.world.item.Item;

import nl.calnerel.klas.KlasMod;
import nl.calnerel.klas.TestServer;

import org.junit.jupiter.api.Test;

class JeiTest {
    private static List<Categorie> laad() {
        // The server must be running first so the mod's items and recipe data exist when the
        // plugin reads them.
        TestServer.server();
        return JeiStandIn.laad(new KlasJeiPlugin()).categorieen();
    }

    /** De vakken als "in/uit x,y [stapels]". */
    private static List<String> indeling(Recept recept) {
        // Every recipe checked must have exactly one arrow, Pijl(100, 60, 19). Every slot must
        // draw a background, and the namespace is stripped so expected strings stay short.
        assertEquals(List.of(new Pijl(100, 60, 19)), recept.pijlen());
        return recept.vakken().stream().peek(v -> assertTrue(v.achtergrond()))
                .map(v -> (v.uitvoer() ? "uit " : "in ") + v.x() + "," + v.y() + " " + v.stapels())
                .map(v -> v.replace("kippenvalleiklas:", "")).toList();
    }

    @Test
    void categorieen() {
        List<Categorie> categorieen = laad();
        // The ontleder shows up as two categories, the normal one and ontleder_soms. Both use the
        // ontleder item as icon and as their only catalyst.
        assertEquals(List.of("ontleder", "ontleder_soms", "assembler", "labtafel", "versneller", "luchtpomp"),
                categorieen.stream().map(c -> c.type().toString().replace("kippenvalleiklas:", "")).toList());
        assertEquals(List.of("Ontleder", "Ontleder: soms erbij", "Assembler", "Labtafel", "Versneller", "Luchtpomp"),
                categorieen.stream().map(Categorie::titel).toList());
        List<Item> machines = List.of(KlasMod.ONTLEDER_ITEM.get(), KlasMod.ONTLEDER_ITEM.get(),
                KlasMod.ASSEMBLER_ITEM.get(), KlasMod.LABTAFEL_ITEM.get(), KlasMod.VERSNELLER_ITEM.get(),
                KlasMod.LUCHTPOMP_ITEM.get());
        assertEquals(machines, categorieen.stream().map(Categorie::icoon).toList());
        assertEquals(machines.stream().map(List::of).toList(), categorieen.stream().map(Categorie::catalysatoren).toList());
        // Recipe counts per category, in the same order as the types above.
        assertEquals(List.of(10, 3, 7, 3, 7, 7), categorieen.stream().map(c -> c.recepten().size()).toList());
    }

    @Test
    void receptIndeling() {
        List<Categorie> categorieen = laad();
        // één vak staat in de middelste kolom, meer vakken naast elkaar
        assertEquals(List.of("in 19,19 [1 water]", "uit 91,19 [2 element_h]", "uit 109,19 [1 element_o]"),
                indeling(categorieen.get(0).recepten().get(0)));
        // Assembler recipe 3 has three inputs at x 1, 19 and 37, 18 apart, and its single output
        // at 109.
        assertEquals(List.of("in 1,19 [1 element_ca]", "in 19,19 [1 element_c]", "in 37,19 [3 element_o]",
                "uit 109,19 [1 kalk]"), indeling(categorieen.get(2).recepten().get(3)));
        // The pump recipe has no inputs, only two outputs at 91 and 109.
        assertEquals(List.of("uit 91,19 [4 element_n]", "uit 109,19 [1 element_o]"),
                indeling(categorieen.get(5).recepten().get(0)));
    }

    @Test
    void onbekendVoorwerpValtWeg() throws Exception {
        // Een eigen jei_recepten.json vooraan op het classpath, alleen voor deze test.
        Path bestand = Path.of(JeiTest.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve("assets/kippenvalleiklas/jei_recepten.json");
        // The finally block deletes the file again so other tests read the mod's normal recipes.
        Files.createDirectories(bestand.getParent());
        Files.writeString(bestand, "{\"labtafel\": ["
                + "{\"invoer\": [[[\"kippenvalleiklas:element_na\", 1]]], \"uitvoer\": [[\"kippenvalleiklas:keukenzout\", 1]]},"
                + "{\"invoer\": [[[\"kippenvalleiklas:onbekend\", 1]]], \"uitvoer\": [[\"kippenvalleiklas:water\", 1]]}]}");
        try {
            TestServer.server();
            // Of the two labtafel entries, only the sodium one is kept; the entry with an unknown
            // input is dropped as a whole.
            assertEquals(1, JeiRecepten.lees().get("labtafel").size());
        } finally {
            Files.delete(bestand);
        }
    }
}
