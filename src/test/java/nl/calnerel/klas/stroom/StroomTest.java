/*
 * Tests the power blocks on the overworld of the shared test server. Blocks are placed at y 64
 * with zet, which hands back their Stroom. The tests then tick the world and compare stored
 * amounts, battery charge states, action bar messages, Stroomnet.trek results and the energy
 * capability. Each test uses its own x range from 23000 up, apart from the others.
 */
package nl.calnerel.klas.stroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;

import nl.calnerel.klas.KlasMod;
import nl.calnerel.klas.TestServer;

import org.junit.jupiter.api.Test;

class StroomTest {
    private static ServerLevel wereld() {
        return TestServer.server().overworld();
    }

    private static Stroom zet(int x, Supplier<? extends Block> blok) {
        return zet(x, 0, blok);
    }

    /**
     * Places the block with flag 3 and returns its Stroom, or null when the block entity there is
     * not a StroomHouder.
     */
    private static Stroom zet(int x, int z, Supplier<? extends Block> blok) {
        wereld().setBlock(new BlockPos(x, 64, z), blok.get().defaultBlockState(), 3);
        return wereld().getBlockEntity(new BlockPos(x, 64, z)) instanceof StroomHouder houder ? houder.stroom() : null;
    }

    private static void tik(int keer) {
        for (int i = 0; i < keer; i++) {
            wereld().tick();
        }
    }

    /**
     * Reads the LADING state of the battery block at x, which the tests use as its visible charge
     * level.
     */
    private static int lading(int x) {
        return wereld().getBlockState(new BlockPos(x, 64, 0)).getValue(BatterijBlock.LADING);
    }

    @Test
    void handgenerator() {
        ServerPlayer speler = TestServer.speler("Slinger", 0);
        Stroom stroom = zet(23000, KlasMod.HANDGENERATOR);
        BlockPos pos = new BlockPos(23000, 64, 0);
        speler.berichten.clear();
        speler.gebruikBlok(pos);
        speler.gebruikBlok(pos);
        // Each click adds 50 and sends one 'balk:' message with the new amount out of 1000.
        assertEquals(List.of("balk: Stroom: 50 / 1000", "balk: Stroom: 100 / 1000"), speler.berichten);
        assertEquals(100, stroom.hoeveel());

        // een klik op de batterij toont zijn lading en voegt niets toe
        zet(23002, KlasMod.BATTERIJ).erbij(700);
        speler.berichten.clear();
        speler.gebruikBlok(new BlockPos(23002, 64, 0));
        assertEquals(List.of("balk: Stroom: 700 / 40000"), speler.berichten);
    }

    @Test
    void zonnepaneel() {
        Stroom stroom = zet(23010, KlasMod.ZONNEPANEEL);
        // dag, schemer, nacht, en overdag met een blok erboven
        List<Integer> tijden = List.of(6000, 12500, 18000, 6000);
        // These are running totals after each 20 ticks: 100 at noon, 40 more at dusk, then nothing
        // at night or with a block six above the panel.
        List<Integer> verwacht = List.of(100, 140, 140, 140);
        try {
            for (int i = 0; i < 4; i++) {
                if (i == 3) {
                    wereld().setBlock(new BlockPos(23010, 70, 0), KlasMod.BOUWVERBOD.get().defaultBlockState(), 3);
                }
                wereld().setDayTime(tijden.get(i));
                tik(20);
                assertEquals(verwacht.get(i), stroom.hoeveel(), "tijd " + tijden.get(i));
            }
        } finally {
            // Puts the time back to 6000 even when an assertion fails, since the world is shared
            // with the other tests.
            wereld().setDayTime(6000);
        }
    }

    @Test
    void batterijLaadtViaKabels() {
        Stroom generator = zet(23020, KlasMod.HANDGENERATOR);
        zet(23021, KlasMod.KABEL);
        zet(23022, KlasMod.KABEL);
        Stroom accu = zet(23023, KlasMod.BATTERIJ);
        // een tweede batterij ernaast: batterijen laden niet uit elkaar
        Stroom buur = zet(23024, KlasMod.BATTERIJ);
        buur.erbij(5000);
        assertEquals(0, lading(23023));
        generator.erbij(1000);
        tik(10);
        // After 10 ticks, 200 have moved, and this small charge already shows as state 1.
        assertEquals(200, accu.hoeveel());
        assertEquals(1, lading(23023));
        tik(40);
        assertEquals(List.of(1000, 0, 5000), List.of(accu.hoeveel(), generator.hoeveel(), buur.hoeveel()));
        // Adding 40000 on top of 1000 and ticking once brings the state to 4.
        accu.erbij(40000);
        tik(1);
        assertEquals(4, lading(23023));
    }

    @Test
    void machinesTrekkenEerstUitBronnen() {
        BlockPos machine = new BlockPos(23030, 64, 0);
        Stroom ontleder = zet(23030, KlasMod.ONTLEDER);
        // langs de kabel: een batterij, een volle andere machine en aan het eind de bron
        zet(23031, KlasMod.KABEL);
        // The battery and the full assembler sit on either side of the first cable, nearer the
        // machine than the generator is.
        Stroom accu = zet(23031, -1, KlasMod.BATTERIJ);
        Stroom assembler = zet(23031, 1, KlasMod.ASSEMBLER);
        zet(23032, KlasMod.KABEL);
        zet(23033, KlasMod.KABEL);
        Stroom generator = zet(23034, KlasMod.HANDGENERATOR);
        accu.erbij(1000);
        assembler.erbij(5000);
        generator.erbij(150);

        // 120 of the generator's 150 are taken, and the nearer battery keeps its 1000.
        assertEquals(120, Stroomnet.trek(wereld(), machine, 120, true));
        assertEquals(List.of(30, 1000), List.of(generator.hoeveel(), accu.hoeveel()));
        // With false, only the 30 left in the generator come back. The next call with true takes
        // all 100 from the battery, and the full assembler gives nothing.
        assertEquals(30, Stroomnet.trek(wereld(), machine, 100, false));
        assertEquals(100, Stroomnet.trek(wereld(), machine, 100, true));
        assertEquals(List.of(900, 5000), List.of(accu.hoeveel(), assembler.hoeveel()));

        // de machine vult zelf aan uit het net
        tik(10);
        // Ten ticks later the machine holds 200, all of it from the battery, which drops from 900
        // to 700.
        assertEquals(List.of(200, 700), List.of(ontleder.hoeveel(), accu.hoeveel()));
    }

    @Test
    void energieAanBuren() {
        List<Supplier<? extends Block>> blokken = List.of(KlasMod.ONTLEDER, KlasMod.ASSEMBLER, KlasMod.VERSNELLER,
                KlasMod.LUCHTPOMP, KlasMod.HANDGENERATOR, KlasMod.ZONNEPANEEL, KlasMod.BATTERIJ, KlasMod.LABTAFEL);
        for (int i = 0; i < blokken.size(); i++) {
            Stroom stroom = zet(23040 + 2 * i, blokken.get(i));
            for (Direction kant : Direction.values()) {
                // Each block offers its own Stroom as the handler on every side; the eighth,
                // LABTAFEL, offers none.
                assertSame(i == 7 ? null : stroom, energie(23040 + 2 * i, kant));
            }
        }
        // machines nemen op, bronnen geven af, de batterij doet allebei; hoogstens 200 per keer
        EnergyHandler machine = energie(23040, Direction.UP);
        // These handlers are the Stroom objects themselves, as the assertSame loop showed, so the
        // generator can be cast to give it 1000.
        EnergyHandler bron = energie(23048, Direction.UP);
        EnergyHandler accu = energie(23052, Direction.UP);
        ((Stroom) bron).erbij(1000);
        // List.of evaluates its arguments left to right, so the calls run in order. The battery's
        // extract with true leaves its 200 in place, as the next line confirms.
        assertEquals(List.of(200, 0, 0, 200, 200, 150), List.of(machine.insert(500, false), machine.extract(100, false),
                bron.insert(100, false), bron.extract(500, false), accu.insert(500, false), accu.extract(150, true)));
        assertEquals(List.of(200, 800, 200), List.of(machine.getAmountAsInt(), bron.getAmountAsInt(), accu.getAmountAsInt()));
    }

    private static EnergyHandler energie(int x, Direction kant) {
        return wereld().getCapability(Capabilities.Energy.BLOCK, new BlockPos(x, 64, 0), kant);
    }
}
