/*
 * Drives the machine block entities on the shared server world. Each test places a machine at its
 * own x, fills slots and power, ticks the overworld and checks the filled slots, remaining power,
 * the LIT state and the saved voortgang. Chance outputs are steered by swapping the world's random
 * source for a lambda and restoring it in finally. Progress is read by saving the entity and
 * reading voortgang back.
 */
package nl.calnerel.klas.scheikunde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import nl.calnerel.klas.KlasMod;
import nl.calnerel.klas.TestServer;
import nl.calnerel.klas.stroom.StroomHouder;

import org.junit.jupiter.api.Test;

class MachinesTest {
    private static ServerLevel wereld() {
        return TestServer.server().overworld();
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> T zet(int x, Supplier<? extends Block> blok) {
        BlockPos pos = new BlockPos(x, 64, 0);
        wereld().setBlock(pos, blok.get().defaultBlockState(), 3);
        return (T) wereld().getBlockEntity(pos);
    }

    private static void tik(int keer) {
        for (int i = 0; i < keer; i++) {
            wereld().tick();
        }
    }

    private static ItemStack stapel(String naam, int aantal) {
        return new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse("kippenvalleiklas:" + naam)).get(), aantal);
    }

    private static boolean brandt(BlockEntity machine) {
        // Reads the block's LIT property from the world, not from the entity.
        return wereld().getBlockState(machine.getBlockPos()).getValue(MachineBlock.LIT);
    }

    private static ValueOutput bewaar(BlockEntity machine) {
        ValueOutput uit = new ValueOutput();
        machine.saveWithoutMetadata(uit);
        return uit;
    }

    private static int voortgang(BlockEntity machine) {
        // Returns -1 when the saved data has no voortgang.
        return new ValueInput(bewaar(machine)).getIntOr("voortgang", -1);
    }

    private static int stroom(BlockEntity machine) {
        return ((StroomHouder) machine).stroom().hoeveel();
    }

    /** De gevulde vakken van..tot, als "aantal naam". */
    private static List<String> vakken(Container machine, int van, int tot) {
        // Empty slots are left out, so list positions do not match slot numbers; the order follows
        // the slots.
        return IntStream.range(van, tot).mapToObj(machine::getItem).filter(s -> !s.isEmpty())
                .map(s -> s.getCount() + " " + BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
    }

    @Test
    void ontleder() {
        // 250 power lasts 50 ticks at 5 per tick. After 60 ticks progress is stuck at 50, and
        // another 250 completes the 100-tick run, leaving 0 power.
        OntlederBlockEntity ontleder = zet(22000, KlasMod.ONTLEDER);
        ontleder.setItem(0, stapel("water", 2));
        ontleder.stroom().erbij(250);
        tik(1);
        assertTrue(brandt(ontleder));
        // stroom voor vijftig tikken: daarna wacht hij, de voortgang blijft
        tik(59);
        assertEquals(50, voortgang(ontleder));
        assertFalse(brandt(ontleder));
        ontleder.stroom().erbij(250);
        tik(49);
        assertEquals(List.of(), vakken(ontleder, 1, 10));
        tik(1);
        assertEquals(List.of("1 water", "2 element_h", "1 element_o"), vakken(ontleder, 0, 10));
        assertEquals(0, stroom(ontleder));

        // met een zeker toeval komen kalium en jodium mee
        RandomSource toeval = wereld().getRandom();
        // A source that returns 0 for every bound makes every chance roll come up. So potassium
        // and iodine appear next to sodium and chlorine, and 500 power covers the 100 ticks.
        wereld().setRandom(grens -> 0);
        try {
            OntlederBlockEntity zout = zet(22002, KlasMod.ONTLEDER);
            zout.setItem(0, stapel("keukenzout", 1));
            zout.stroom().erbij(500);
            tik(100);
            assertEquals(List.of("1 element_na", "1 element_cl", "1 element_k", "1 element_i"), vakken(zout, 0, 10));
        } finally {
            wereld().setRandom(toeval);
        }
    }

    @Test
    void ontlederWachtOpRuimte() {
        // Slots 1–7 hold full iron stacks and slot 8 holds 63 H. The machine never starts, so the
        // 1000 power stays untouched.
        OntlederBlockEntity ontleder = zet(22010, KlasMod.ONTLEDER);
        for (int i = 1; i <= 7; i++) {
            ontleder.setItem(i, stapel("element_fe", 64));
        }
        // 2 H past verdeeld over vak 8 en het lege vak 9, maar dan is er geen plek voor de O
        ontleder.setItem(8, stapel("element_h", 63));
        ontleder.setItem(0, stapel("water", 1));
        ontleder.stroom().erbij(1000);
        tik(120);
        assertFalse(brandt(ontleder));
        assertEquals(1000, stroom(ontleder));

        // With 60 O in slot 8, the oxygen fits there (61) and the 2 H go to empty slot 9.
        ontleder.setItem(8, stapel("element_o", 60));
        tik(100);
        assertEquals(List.of("61 element_o", "2 element_h"), vakken(ontleder, 0, 10).subList(7, 9));
    }

    @Test
    void assembler() {
        // One round takes 100 ticks and 500 power. Afterwards 2 H and 2 O remain and 2000 − 500 =
        // 1500 power is left.
        AssemblerBlockEntity assembler = zet(22020, KlasMod.ASSEMBLER);
        // twee keer H2O2: per ronde gaat één recept eraf
        assembler.setItem(0, stapel("element_h", 4));
        assembler.setItem(4, stapel("element_o", 4));
        assembler.stroom().erbij(2000);
        tik(1);
        assertTrue(brandt(assembler));
        tik(99);
        assertEquals(List.of("2 element_h", "2 element_o", "1 waterstofperoxide"), vakken(assembler, 0, 10));
        assertEquals(1500, stroom(assembler));

        // de invoer past niet meer: de voortgang gaat terug naar nul
        tik(30);
        assembler.setItem(4, stapel("element_o", 1));
        tik(1);
        assertEquals(0, voortgang(assembler));
        assertFalse(brandt(assembler));
        assembler.setItem(4, stapel("element_o", 2));
        tik(99);
        assertEquals(1, assembler.getItem(9).getCount());
        tik(1);
        assertEquals(2, assembler.getItem(9).getCount());

        // de uitvoer kan het resultaat niet meer hebben: hij wacht
        assembler.setItem(0, stapel("element_h", 2));
        assembler.setItem(4, stapel("element_o", 2));
        assembler.setItem(9, stapel("waterstofperoxide", 64));
        tik(5);
        assertFalse(brandt(assembler));
        assertEquals(0, voortgang(assembler));
    }

    @Test
    void labtafelEnVersneller() {
        AssemblerBlockEntity labtafel = zet(22030, KlasMod.LABTAFEL);
        labtafel.setItem(0, stapel("element_h", 2));
        labtafel.setItem(1, stapel("element_o", 1));
        // The labtafel gets no power and still makes water in 100 ticks. Clearing the event list
        // first leaves only its particles at the block centre and its brewing sound.
        wereld().gebeurtenissen.clear();
        tik(100);
        assertEquals(List.of("1 water"), vakken(labtafel, 0, 10));
        assertEquals(List.of("12 deeltjes poof" + String.format(" bij %.1f, %.1f, %.1f", 22030.5, 65.1, 0.5),
                "geluid block.brewing_stand.brew bij " + labtafel.getBlockPos()), wereld().gebeurtenissen);

        // de versneller: 200 tikken van 20 stroom
        AssemblerBlockEntity versneller = zet(22032, KlasMod.VERSNELLER);
        versneller.setItem(3, stapel("element_h", 8));
        versneller.stroom().erbij(4000);
        tik(199);
        assertTrue(versneller.getItem(9).isEmpty());
        tik(1);
        assertEquals(List.of("4 element_h", "1 element_he"), vakken(versneller, 0, 10));
        assertEquals(0, stroom(versneller));
    }

    @Test
    void luchtpomp() {
        RandomSource toeval = wereld().getRandom();
        try {
            // Returning bound − 1 gives the highest value of each roll. The pump then makes 4 N
            // and 1 O and no noble gases, uses 500 power in 100 ticks and stays lit.
            wereld().setRandom(grens -> grens - 1);
            LuchtpompBlockEntity pomp = zet(22040, KlasMod.LUCHTPOMP);
            pomp.stroom().erbij(1000);
            tik(100);
            assertEquals(List.of("4 element_n", "1 element_o"), vakken(pomp, 0, 9));
            assertEquals(500, stroom(pomp));
            assertTrue(brandt(pomp));

            // met een zeker toeval komen alle edelgassen mee
            wereld().setRandom(grens -> 0);
            tik(100);
            assertEquals(List.of("8 element_n", "2 element_o", "1 element_ar", "1 element_he", "1 element_ne",
                    "1 element_kr", "1 element_xe", "1 element_rn"), vakken(pomp, 0, 9));

            // geen vak meer vrij: de pomp stopt en verbruikt niets meer
            pomp.setItem(8, stapel("element_fe", 1));
            pomp.stroom().erbij(1000);
            tik(20);
            assertFalse(brandt(pomp));
            assertEquals(1000, stroom(pomp));
            assertFalse(pomp.canPlaceItemThroughFace(0, stapel("element_n", 1), Direction.UP));
        } finally {
            wereld().setRandom(toeval);
        }
    }

    @Test
    void bewaren() {
        // Four entities each get 300 power and run 37 ticks. The machines use 5 per tick, leaving
        // 300 − 185 = 115, while the battery keeps 300.
        OntlederBlockEntity ontleder = zet(22050, KlasMod.ONTLEDER);
        ontleder.setItem(0, stapel("water", 3));
        ontleder.setItem(5, stapel("element_c", 7));
        AssemblerBlockEntity assembler = zet(22052, KlasMod.ASSEMBLER);
        assembler.setItem(2, stapel("element_h", 2));
        assembler.setItem(7, stapel("element_o", 2));
        assembler.setItem(9, stapel("waterstofperoxide", 5));
        LuchtpompBlockEntity pomp = zet(22054, KlasMod.LUCHTPOMP);
        pomp.setItem(3, stapel("element_ar", 2));
        BlockEntity batterij = zet(22056, KlasMod.BATTERIJ);
        List<BlockEntity> blokken = List.of(ontleder, assembler, pomp, batterij);
        blokken.forEach(blok -> ((StroomHouder) blok).stroom().erbij(300));
        tik(37);
        for (BlockEntity oud : blokken) {
            // Each entity is rebuilt from its block and loaded from its own saved data. Power,
            // progress and every slot must match; the battery is not a Container, so only its
            // power is checked.
            BlockEntity nieuw = ((BaseEntityBlock) oud.getBlockState().getBlock())
                    .newBlockEntity(oud.getBlockPos(), oud.getBlockState());
            nieuw.loadWithComponents(new ValueInput(bewaar(oud)));
            assertEquals(oud == batterij ? 300 : 300 - 37 * 5, stroom(nieuw));
            if (nieuw instanceof Container vakken) {
                assertEquals(37, voortgang(nieuw));
                for (int i = 0; i < vakken.getContainerSize(); i++) {
                    assertEquals(((Container) oud).getItem(i).toString(), vakken.getItem(i).toString(), "vak " + i);
                }
            }
        }
    }
}
