/*
 * Checks the mod's registrations and block behaviour on the test server. It covers a matching item
 * for every block, block entity and menu types, resolved lore on element and compound items, light
 * from lit machines, a fixed item order in both creative tabs, and what placing, breaking and
 * using items does in the world. Each test works in its own x range in the overworld, so the
 * blocks of different tests do not overlap.
 */
package nl.calnerel.klas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import nl.calnerel.klas.proefjes.GrootBordBlock;
import nl.calnerel.klas.scheikunde.MachineBlock;

import org.junit.jupiter.api.Test;

class KlasModTest {
    /**
     * The eight blocks that have a block entity. Only the first five also have a menu type.
     */
    private static final List<String> ENTITEITEN = List.of("ontleder", "assembler", "labtafel", "versneller",
            "luchtpomp", "handgenerator", "zonnepaneel", "batterij");

    private static Identifier id(String naam) {
        return Identifier.fromNamespaceAndPath(KlasMod.MODID, naam);
    }

    private static Item item(String naam) {
        return BuiltInRegistries.ITEM.getOptional(id(naam)).orElseThrow(() -> new AssertionError(naam));
    }

    /**
     * Reads one LORE line of a fresh stack as plain text. A translatable line whose key has no
     * translation comes back as the key itself.
     */
    private static String lore(String item, int regel) {
        return new ItemStack(item(item)).get(DataComponents.LORE).lines().get(regel).getString();
    }

    private static List<String> ballonnen() {
        // One balloon id per entry of KlasMod.KLEUREN, in that order.
        return Stream.of(KlasMod.KLEUREN).map(k -> "ballon_" + k).toList();
    }

    private static ServerLevel wereld() {
        return TestServer.server().overworld();
    }

    @Test
    void modLaden() {
        TestServer.server();
        List<String> blokken = new ArrayList<>(List.of("schoolbord", "bouwverbod", "schoolbank", "lessenaar",
                "lichtstaafje", "periodiek_bord", "periodiek_groot", "kabel"));
        blokken.addAll(ENTITEITEN);
        blokken.addAll(ballonnen());
        for (String naam : blokken) {
            // Each block must be exactly the block behind its own BlockItem, so an item that
            // points at another block fails here.
            assertEquals(BuiltInRegistries.BLOCK.getOptional(id(naam)).get(), ((BlockItem) item(naam)).getBlock());
        }
        ENTITEITEN.forEach(naam -> assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(id(naam)).isPresent()));
        // Only ontleder, assembler, labtafel, versneller and luchtpomp are checked for a menu
        // type.
        ENTITEITEN.subList(0, 5).forEach(naam -> assertTrue(BuiltInRegistries.MENU.getOptional(id(naam)).isPresent()));
        item("sterretje");
        item("bellenblaas");

        assertEquals(118, Elementen.ALLE.length);
        for (int i = 0; i < 118; i++) {
            Elementen.Element e = Elementen.ALLE[i];
            assertEquals(i + 1, e.nummer());
            // Numbers follow array order: index 0 must be number 1, and index 117 must be number
            // 118.
            assertEquals(e.symbool() + " \u00b7 nr. " + e.nummer(), lore(e.itemId(), 0));
            // A second line that still starts with the key prefix would mean its group name was
            // not translated.
            assertFalse(lore(e.itemId(), 1).startsWith("groep."), e.toString());
        }
        assertEquals("Overgangsmetaal", lore("element_fe", 1));
        for (Verbindingen.Verbinding v : Verbindingen.ALLE) {
            assertEquals(v.formule(), lore(v.id(), 0));
            assertFalse(lore(v.id(), 1).startsWith("toestand."), v.toString());
        }
        for (Block machine : List.of(KlasMod.ONTLEDER.get(), KlasMod.ASSEMBLER.get(), KlasMod.VERSNELLER.get())) {
            BlockState aan = machine.defaultBlockState().setValue(MachineBlock.LIT, true);
            // When lit, the versneller must give light 10 and the other two machines 7. When
            // unlit, all three give 0.
            assertEquals(machine == KlasMod.VERSNELLER.get() ? 10 : 7, aan.getLightEmission());
            assertEquals(0, aan.setValue(MachineBlock.LIT, false).getLightEmission());
        }
    }

    @Test
    void tabbladen() {
        TestServer.server();
        // The lists are compared exactly, so both the contents and the order of each tab are
        // fixed.
        assertEquals(List.of("schoolbord", "schoolbank", "lessenaar", "bouwverbod"), inhoud("klas"));
        List<String> verwacht = new ArrayList<>(List.of("ontleder", "assembler", "labtafel", "luchtpomp", "versneller",
                "periodiek_bord", "periodiek_groot", "handgenerator", "zonnepaneel", "batterij", "kabel",
                "sterretje", "bellenblaas", "lichtstaafje"));
        verwacht.addAll(ballonnen());
        // The compounds follow the balloons in Verbindingen.ALLE order, and all 118 elements come
        // last.
        Stream.of(Verbindingen.ALLE).forEach(v -> verwacht.add(v.id()));
        Stream.of(Elementen.ALLE).forEach(e -> verwacht.add(e.itemId()));
        assertEquals(verwacht, inhoud("scheikunde"));
    }

    private static List<String> inhoud(String tab) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(id(tab)).orElseThrow().getDisplayItems().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList();
    }

    @Test
    void klasblokken() {
        ServerPlayer speler = TestServer.speler("Bouwer", 0);
        // naar het oosten kijkend: de voorkant wijst naar het westen, naar de speler
        speler.setDirection(Direction.EAST);
        List<BlockItem> borden = List.of(KlasMod.SCHOOLBORD_ITEM.get(), KlasMod.SCHOOLBANK_ITEM.get(),
                KlasMod.LESSENAAR_ITEM.get(), KlasMod.PERIODIEK_BORD_ITEM.get());
        for (int i = 0; i < borden.size(); i++) {
            // Placement spots are two blocks apart along x, so no two placed blocks touch.
            BlockPos pos = new BlockPos(21000 + 2 * i, 64, 0);
            speler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(borden.get(i)));
            speler.gebruikVoorwerp(pos);
            // Looking east means the front must face west. The whole state is compared, so any
            // other property must also stay at its default.
            assertEquals(borden.get(i).getBlock().defaultBlockState().setValue(HorizontalDirectionalBlock.FACING,
                    Direction.WEST), wereld().getBlockState(pos));
        }

        BlockPos verbod = new BlockPos(21000, 64, 10);
        wereld().setBlock(verbod, KlasMod.BOUWVERBOD.get().defaultBlockState(), 3);
        // Both parts must be false: breaking reports failure and the block is still there.
        assertFalse(speler.breekBlok(verbod) || wereld().getBlockState(verbod).is(Blocks.AIR));

        List<Block> klein = new ArrayList<>(KlasMod.BALLONNEN.values().stream().map(b -> (Block) b.get()).toList());
        klein.add(KlasMod.LICHTSTAAFJE.get());
        for (Block blok : klein) {
            VoxelShape vorm = blok.defaultBlockState().getShape(wereld(), verbod);
            // Each small outline must be less than a full block tall and wide, and its collision
            // shape must be empty.
            assertTrue(vorm.maxY() - vorm.minY() < 1 && vorm.maxX() - vorm.minX() < 1);
            assertEquals(VoxelShape.LEEG, blok.defaultBlockState().getCollisionShape(wereld(), verbod));
        }
        assertEquals(12, KlasMod.LICHTSTAAFJE.get().defaultBlockState().getLightEmission());
    }

    @Test
    void sterretjeEnBellenblaas() {
        ServerPlayer speler = TestServer.speler("Proefje", 0);
        speler.setPos(21200.5, 64, 0.5);
        speler.setDirection(Direction.EAST);
        // The expected particle spot is 1.2 blocks east of the player's x and 1.62 above its feet.
        // It is printed to one decimal, so 65.62 shows as 65.6.
        String plek = String.format(" bij %.1f, %.1f, %.1f", 21201.7, 65.62, 0.5);
        for (var voorwerp : List.of(KlasMod.STERRETJE, KlasMod.BELLENBLAAS)) {
            boolean ster = voorwerp == KlasMod.STERRETJE;
            ItemStack stack = new ItemStack(voorwerp.get());
            speler.setItemInHand(InteractionHand.MAIN_HAND, stack);
            wereld().gebeurtenissen.clear();
            // één slijtage per keer: pas de 64e keer is hij kapot
            for (int i = 1; i <= 64; i++) {
                speler.gebruikVoorwerp(speler.blockPosition());
                // The single item survives 63 uses and is gone on the 64th.
                assertEquals(i == 64 ? 0 : 1, stack.getCount());
            }
            // Only the first two events are compared: the particles and the sound of the first
            // use.
            assertEquals(List.of((ster ? "12 deeltjes electric_spark" : "8 deeltjes bubble_pop") + plek,
                    "geluid " + (ster ? "entity.firework_rocket.twinkle" : "block.bubble_column.bubble_pop")
                            + " bij " + speler.blockPosition()), wereld().gebeurtenissen.subList(0, 2));
        }
    }

    @Test
    void grootPeriodiekBord() {
        ServerPlayer speler = TestServer.speler("Bordbouwer", 0);
        // naar het noorden kijkend: het bord kijkt naar het zuiden, de kolommen lopen naar het oosten
        speler.setDirection(Direction.NORTH);
        BlockPos midden = new BlockPos(21300, 64, 0);
        assertEquals(InteractionResult.SUCCESS, plaatsBord(speler, midden));
        BlockState bord = KlasMod.PERIODIEK_GROOT.get().defaultBlockState()
                .setValue(HorizontalDirectionalBlock.FACING, Direction.SOUTH);
        for (int i = 0; i < 45; i++) {
            // Part i sits in column i / 5 and row i % 5, matching the offsets in delen. For
            // example, part 7 is column 1, row 2.
            assertEquals(bord.setValue(GrootBordBlock.KOLOM, i / 5).setValue(GrootBordBlock.RIJ, i % 5), delen(midden).get(i));
        }
        // één deel weg: het hele bord valt uit elkaar
        speler.breekBlok(midden.offset(-4, 2, 0));
        // The broken spot, midden.offset(-4, 2, 0), is part 2, which is the first column and
        // middle row.
        assertTrue(delen(midden).stream().allMatch(deel -> deel.is(Blocks.AIR)));

        // een plek bezet, boven de bouwhoogte, buiten de wereldrand
        wereld().setBlock(new BlockPos(21324, 68, 0), KlasMod.BOUWVERBOD.get().defaultBlockState(), 3);
        // A board centred at x 21320 spans x 21316 to 21324 and y 64 to 68, so its last part lands
        // exactly on the block at 21324, 68.
        assertEquals(InteractionResult.FAIL, plaatsBord(speler, new BlockPos(21320, 64, 0)));
        // The five rows would run from y 316 up to y 320.
        assertEquals(InteractionResult.FAIL, plaatsBord(speler, new BlockPos(21340, 316, 0)));
        wereld().getWorldBorder().setSize(2 * 21363);
        try {
            // A border of size 2 * 21363 centred on the origin ends at x 21363, while a board at
            // 21360 reaches x 21364.
            assertEquals(InteractionResult.FAIL, plaatsBord(speler, new BlockPos(21360, 64, 0)));
        } finally {
            wereld().getWorldBorder().setSize(59_999_968);
        }
        // With the border widened again the same spot succeeds, so the border alone caused the
        // earlier failure.
        assertEquals(InteractionResult.SUCCESS, plaatsBord(speler, new BlockPos(21360, 64, 0)));
    }

    private static List<BlockState> delen(BlockPos midden) {
        // Offsets run from -4 to +4 along x and from 0 to 4 upward, nine columns of five rows,
        // listed column by column.
        return IntStream.range(0, 45).mapToObj(i -> wereld().getBlockState(midden.offset(i / 5 - 4, i % 5, 0))).toList();
    }

    private static InteractionResult plaatsBord(ServerPlayer speler, BlockPos pos) {
        speler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(KlasMod.PERIODIEK_GROOT_ITEM.get()));
        return speler.gebruikVoorwerp(pos);
    }
}
