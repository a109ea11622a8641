/*
 * Tests the five machine menus and their screens on the shared test server. Each test places
 * machine blocks on their own x positions at height 64 and opens them as a logged-in player. It
 * then checks the slot layout, where shift-clicks move stacks, and what the screen draws. The
 * drawing test first ticks the world so that progress and power are non-zero. It then builds each
 * screen through the registered screen factory and compares the recorded blits and tooltips.
 */
package nl.calnerel.klas.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import nl.calnerel.klas.KlasMod;
import nl.calnerel.klas.TestServer;
import nl.calnerel.klas.stroom.StroomHouder;

import org.junit.jupiter.api.Test;

class SchermTest {
    /**
     * BLOKKEN and NAMEN are parallel lists indexed by m: 0 ontleder, 1 assembler, 2 luchtpomp, 3
     * labtafel, 4 versneller. The tests single out m == 0 and m == 2 by these indices.
     */
    private static final List<Supplier<? extends Block>> BLOKKEN = List.of(KlasMod.ONTLEDER, KlasMod.ASSEMBLER,
            KlasMod.LUCHTPOMP, KlasMod.LABTAFEL, KlasMod.VERSNELLER);
    private static final List<String> NAMEN = List.of("ontleder", "assembler", "luchtpomp", "labtafel", "versneller");

    /**
     * Places block m with flag 3 and casts its block entity to Container. Callers space x by two
     * so that each machine keeps its own position.
     */
    private static Container zet(int x, int m) {
        ServerLevel wereld = TestServer.server().overworld();
        wereld.setBlock(new BlockPos(x, 64, 0), BLOKKEN.get(m).get().defaultBlockState(), 3);
        return (Container) wereld.getBlockEntity(new BlockPos(x, 64, 0));
    }

    /**
     * Optional.get throws if no item with this path exists under kippenvalleiklas, which fails the
     * calling test at once.
     */
    private static ItemStack stapel(String naam, int aantal) {
        return new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse("kippenvalleiklas:" + naam)).get(), aantal);
    }

    /**
     * Uses the block as the player would. The assertion checks that the opened menu type is the
     * one registered under the machine's name, so a wrong menu fails here and not in the later
     * slot checks.
     */
    private static AbstractContainerMenu open(ServerPlayer speler, Container machine, int m) {
        speler.gebruikBlok(((BlockEntity) machine).getBlockPos());
        assertSame(BuiltInRegistries.MENU.getOptional(Identifier.parse("kippenvalleiklas:" + NAMEN.get(m))).get(),
                speler.containerMenu.getType());
        return speler.containerMenu;
    }

    /**
     * Reduces a slot to its x, its y and whether it accepts one hydrogen. Hydrogen serves as the
     * probe item for "can go in".
     */
    private static List<Object> vak(AbstractContainerMenu menu, int i) {
        Slot slot = menu.getSlot(i);
        return List.of(slot.x, slot.y, slot.mayPlace(stapel("element_h", 1)));
    }

    /**
     * Checks a 3×3 grid of nine slots 18 pixels apart, starting at slot eerste. For example, i = 4
     * is expected at (x + 18, y + 18) and i = 7 at (x + 18, y + 36).
     */
    private static void vakken(AbstractContainerMenu menu, int eerste, int x, int y, boolean erin) {
        for (int i = 0; i < 9; i++) {
            assertEquals(List.of(x + i % 3 * 18, y + i / 3 * 18, erin), vak(menu, eerste + i));
        }
    }

    @Test
    void menusOpenen() {
        ServerPlayer speler = TestServer.speler("Menukijker", 0);
        for (int m = 0; m < 5; m++) {
            AbstractContainerMenu menu = open(speler, zet(24000 + 2 * m, m), m);
            // The pump has 9 own slots and the other machines 10, each plus 36 player slots. That
            // makes 45 or 46 in total, and the first player slot (index 9 or 10) lies at 8,84 and
            // accepts items.
            assertEquals(m == 2 ? 45 : 46, menu.slots.size());
            assertEquals(List.of(8, 84, true), vak(menu, m == 2 ? 9 : 10));
            // Ontleder: input slot 0 at 38,35 and nine closed output slots from 98,17. Pump: only
            // nine output slots. Others: a nine-slot input grid from 30,17 and output slot 9 at
            // 124,35.
            if (m == 0) {
                assertEquals(List.of(38, 35, true), vak(menu, 0));
                vakken(menu, 1, 98, 17, false);
            } else if (m == 2) {
                vakken(menu, 0, 98, 17, false);
            } else {
                vakken(menu, 0, 30, 17, true);
                assertEquals(List.of(124, 35, false), vak(menu, 9));
            }
        }
    }

    @Test
    void schuifKlikken() {
        ServerPlayer speler = TestServer.speler("Schuiver", 0);
        // ontleder: van de speler alleen naar de invoer, de uitvoer naar de speler, van achteren af
        Inventory zak = speler.getInventory();
        Container ontleder = zet(24020, 0);
        AbstractContainerMenu menu = open(speler, ontleder, 0);
        zak.setItem(0, stapel("water", 5));
        // Menu slot 37 is the player slot holding the water placed in zak slot 0, so the water
        // moves into input slot 0.
        menu.quickMoveStack(speler, 37);
        assertEquals(5, ontleder.getItem(0).getCount());
        zak.setItem(0, stapel("element_h", 5));
        // Hydrogen is refused by the ontleder input, so the move returns an empty stack and all 5
        // stay with the player.
        assertTrue(menu.quickMoveStack(speler, 37).isEmpty());
        assertEquals(5, zak.getItem(0).getCount());
        ontleder.setItem(4, stapel("element_o", 2));
        // Zak slot 0 still holds hydrogen, and the oxygen lands in zak slot 8.
        menu.quickMoveStack(speler, 4);
        assertEquals(2, zak.getItem(8).getCount());

        // assembler: van de speler naar het raster, nooit naar de uitvoer
        Container assembler = zet(24022, 1);
        menu = open(speler, assembler, 1);
        assembler.setItem(0, stapel("element_o", 64));
        zak.setItem(1, stapel("element_c", 64));
        // Menu slot 38 is the player slot with the carbon. Grid slot 0 is full of oxygen, so all
        // 64 carbon go to grid slot 1.
        menu.quickMoveStack(speler, 38);
        assertEquals(64, assembler.getItem(1).getCount());
        assembler.setItem(9, stapel("methaan", 2));
        // Zak slot 8 already holds the oxygen from the ontleder step, so the methane lands one
        // slot earlier, in zak slot 7.
        menu.quickMoveStack(speler, 9);
        assertEquals(2, zak.getItem(7).getCount());

        // luchtpomp: er kan niets in, wel eruit
        Container pomp = zet(24024, 2);
        menu = open(speler, pomp, 2);
        zak.setItem(2, stapel("element_n", 3));
        // With only 9 pump slots, menu slot 38 is the player slot with the nitrogen; nothing can
        // enter the pump, so the stack stays at 3.
        assertTrue(menu.quickMoveStack(speler, 38).isEmpty());
        assertEquals(3, zak.getItem(2).getCount());
        pomp.setItem(5, stapel("element_ar", 1));
        menu.quickMoveStack(speler, 5);
        // Zak slots 7 and 8 are taken by now, so the argon goes to zak slot 6.
        assertEquals(1, zak.getItem(6).getCount());
    }

    @Test
    void schermTekenen() {
        ServerPlayer speler = TestServer.speler("Schermer", 0);
        // Machines stand at 24030 + 2m. The ontleder gets water and the assembler two H and two O.
        // All five get 1000 power, and three ticks then give progress 3 and power 1000 − 3 × 5 =
        // 985.
        List<Container> machines = IntStream.range(0, 5).mapToObj(m -> zet(24030 + 2 * m, m)).toList();
        machines.get(0).setItem(0, stapel("water", 1));
        machines.get(1).setItem(0, stapel("element_h", 2));
        machines.get(1).setItem(1, stapel("element_o", 2));
        machines.forEach(m -> ((StroomHouder) m).stroom().erbij(1000));
        for (int i = 0; i < 3; i++) {
            TestServer.server().overworld().tick();
        }

        for (int m = 0; m < 5; m++) {
            Identifier textuur = Identifier.parse("kippenvalleiklas:textures/gui/" + NAMEN.get(m) + ".png");
            // The GUI texture for each machine must exist in the client resource manager before
            // its use in the first blit is checked.
            assertTrue(Minecraft.getInstance().getResourceManager().getResource(textuur).isPresent());
            AbstractContainerMenu menu = open(speler, machines.get(m), m);
            GuiGraphicsExtractor tekening = teken(menu, speler, 122, 84);
            assertEquals(textuur, tekening.blits.get(0).texture());
            // Only the ontleder, assembler and pump are checked here. The background sits at
            // 112,67, which centres 176×166 in 400×300. The arrow is at x 174, or 202 for the
            // assembler, and the bar at 122,125.
            if (m < 3) {
                // voortgang 3/100: een pijl van 1 pixel; stroom 985/5000: een balk van 11 pixels
                assertEquals(List.of(new Blit(textuur, 112, 67, 0, 0, 176, 166),
                        new Blit(textuur, m == 1 ? 202 : 174, 102, 176, 0, 1, 17),
                        new Blit(textuur, 122, 125, 176, 61, 8, 11)), tekening.blits);
                // The mouse at 122,84 falls on the power bar and gives the tooltip; at 122,136 no
                // tooltip appears.
                assertEquals(List.of(new GuiGraphicsExtractor.Tooltip("Stroom: 985 / 5000", 122, 84)), tekening.tooltips);
                assertEquals(List.of(), teken(menu, speler, 122, 136).tooltips);
            }
        }
    }

    /**
     * Creates the screen through the factory from TestServer.schermen and inits it at 400×300,
     * which sets its left and top. Then it records only the background pass for the given mouse
     * position.
     */
    private static GuiGraphicsExtractor teken(AbstractContainerMenu menu, ServerPlayer speler, int muisX, int muisY) {
        AbstractContainerScreen<AbstractContainerMenu> scherm =
                TestServer.schermen().maakScherm(menu, speler.getInventory(), Component.literal("x"));
        scherm.init(400, 300);
        GuiGraphicsExtractor tekening = new GuiGraphicsExtractor();
        scherm.extractBackground(tekening, muisX, muisY, 0);
        return tekening;
    }
}
