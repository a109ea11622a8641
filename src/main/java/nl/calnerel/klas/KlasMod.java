/*
 * Declares every block, item, block entity type, menu type and creative tab of the mod and wires
 * them into the game at load time. All entries are queued on DeferredRegisters in static
 * initializers, which run before the constructor hands those registers to the mod event bus.
 * Suppliers passed to the registers run later, during registration, so a supplier may call get()
 * on entries from earlier registries, such as a block inside its block entity type. The
 * constructor also hooks the energy capability for the machine block entities, the recipe reload
 * listeners on the game bus, and the mod's event and command handlers.
 */
package nl.calnerel.klas;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import nl.calnerel.klas.proefjes.DeeltjesItem;
import nl.calnerel.klas.proefjes.GrootBordBlock;
import nl.calnerel.klas.proefjes.KleinBlock;
import nl.calnerel.klas.proefjes.PeriodiekBordBlock;
import nl.calnerel.klas.scheikunde.AssembleerRecepten;
import nl.calnerel.klas.scheikunde.AssemblerBlock;
import nl.calnerel.klas.scheikunde.AssemblerBlockEntity;
import nl.calnerel.klas.scheikunde.AssemblerMenu;
import nl.calnerel.klas.scheikunde.LabtafelBlock;
import nl.calnerel.klas.scheikunde.LuchtpompBlock;
import nl.calnerel.klas.scheikunde.LuchtpompBlockEntity;
import nl.calnerel.klas.scheikunde.LuchtpompMenu;
import nl.calnerel.klas.scheikunde.MachineBlock;
import nl.calnerel.klas.scheikunde.OntlederBlock;
import nl.calnerel.klas.scheikunde.OntlederBlockEntity;
import nl.calnerel.klas.scheikunde.OntlederMenu;
import nl.calnerel.klas.scheikunde.OntleedRecepten;
import nl.calnerel.klas.scheikunde.VersnellerBlock;
import nl.calnerel.klas.stroom.BatterijBlock;
import nl.calnerel.klas.stroom.HandgeneratorBlock;
import nl.calnerel.klas.stroom.KabelBlock;
import nl.calnerel.klas.stroom.StroomBlockEntity;
import nl.calnerel.klas.stroom.ZonnepaneelBlock;

import org.slf4j.Logger;

/**
 * The mod loader creates one instance of this class and passes the mod event bus to the
 * constructor; MODID must match the mod id the loader expects, and it is also the namespace of
 * every entry below.
 */
@Mod(KlasMod.MODID)
public class KlasMod
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "kippenvalleiklas";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    // Create a Deferred Register to hold Blocks which will all be registered under the "kippenvalleiklas" namespace
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    // Create a Deferred Register to hold Items which will all be registered under the "kippenvalleiklas" namespace
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);

    // Create a Deferred Register to hold CreativeModeTabs which will all be registered under the "kippenvalleiklas" namespace
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    /**
     * Block entity types are queued here and built only when their registry fires, so their
     * suppliers can safely call get() on the blocks they belong to.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    /**
     * Menu types for the machine screens; each factory only runs when a menu is opened, long after
     * registration.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);

    // Groen schoolbord
    public static final DeferredBlock<SchoolbordBlock> SCHOOLBORD = BLOCKS.registerBlock(
        "schoolbord", SchoolbordBlock::new,
        p -> p.mapColor(MapColor.COLOR_GREEN)
            .strength(1.0F)
            .sound(SoundType.WOOD)
            .noOcclusion());
    /**
     * The block item takes the same name as its block, so item id and block id are both
     * kippenvalleiklas:schoolbord.
     */
    public static final DeferredItem<BlockItem> SCHOOLBORD_ITEM = ITEMS.registerSimpleBlockItem(
        "schoolbord", SCHOOLBORD);

    // Onbreekbaar rood bouwverbod-blok
    public static final DeferredBlock<Block> BOUWVERBOD = BLOCKS.registerSimpleBlock(
        "bouwverbod", b -> b
            .mapColor(MapColor.COLOR_RED)
            .strength(-1, 3600000));
    /**
     * A negative destroy time makes the block impossible to mine, and the very high resistance
     * keeps explosions from removing it.
     */
    public static final DeferredItem<BlockItem> BOUWVERBOD_ITEM = ITEMS.registerSimpleBlockItem(
        "bouwverbod", BOUWVERBOD);

    // Schoolbank
    public static final DeferredBlock<MeubelBlock> SCHOOLBANK = BLOCKS.registerBlock(
        "schoolbank", MeubelBlock::schoolbank,
        p -> p.mapColor(MapColor.WOOD)
            .strength(1.5F)
            .sound(SoundType.WOOD)
            .noOcclusion());
    public static final DeferredItem<BlockItem> SCHOOLBANK_ITEM = ITEMS.registerSimpleBlockItem(
        "schoolbank", SCHOOLBANK);

    // Lessenaar
    public static final DeferredBlock<MeubelBlock> LESSENAAR = BLOCKS.registerBlock(
        "lessenaar", MeubelBlock::lessenaar,
        p -> p.mapColor(MapColor.WOOD)
            .strength(1.5F)
            .sound(SoundType.WOOD)
            .noOcclusion());
    public static final DeferredItem<BlockItem> LESSENAAR_ITEM = ITEMS.registerSimpleBlockItem(
        "lessenaar", LESSENAAR);

    // Tabblad voor de klasblokken
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register(
        "klas", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.kippenvalleiklas"))
            .withTabsBefore(CreativeModeTabs.FUNCTIONAL_BLOCKS)
            .icon(() -> SCHOOLBORD_ITEM.get().getDefaultInstance())
            .displayItems((params, output) -> {
                // Items appear in the tab in the order they are accepted here; this tab lists only
                // these four furniture blocks.
                output.accept(SCHOOLBORD_ITEM.get());
                output.accept(SCHOOLBANK_ITEM.get());
                output.accept(LESSENAAR_ITEM.get());
                output.accept(BOUWVERBOD_ITEM.get());
            }).build());

    // Ontleder
    public static final DeferredBlock<OntlederBlock> ONTLEDER = BLOCKS.registerBlock(
        "ontleder", OntlederBlock::new, p -> p
            .mapColor(MapColor.METAL)
            .strength(3.0F)
            .sound(SoundType.METAL)
            .requiresCorrectToolForDrops()
            .lightLevel(state -> Boolean.TRUE.equals(state.getValue(MachineBlock.LIT)) ? 7 : 0));
    /**
     * Like the other machines, the ontleder emits light 7 while its LIT state property is true and
     * 0 otherwise.
     */
    public static final DeferredItem<BlockItem> ONTLEDER_ITEM = ITEMS.registerSimpleBlockItem(
        "ontleder", ONTLEDER);
    /**
     * The type is tied to ONTLEDER alone, so this block entity can only exist on an ontleder
     * block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OntlederBlockEntity>> ONTLEDER_ENTITY = BLOCK_ENTITIES.register(
        "ontleder", () -> new BlockEntityType<>(OntlederBlockEntity::new, ONTLEDER.get()));
    public static final DeferredHolder<MenuType<?>, MenuType<OntlederMenu>> ONTLEDER_MENU = MENUS.register(
        "ontleder", () -> new MenuType<>(OntlederMenu::new, FeatureFlags.VANILLA_SET));

    // Assembler
    public static final DeferredBlock<AssemblerBlock> ASSEMBLER = BLOCKS.registerBlock(
        "assembler", AssemblerBlock::new, p -> p
            .mapColor(MapColor.METAL)
            .strength(3.0F)
            .sound(SoundType.METAL)
            .requiresCorrectToolForDrops()
            .lightLevel(state -> Boolean.TRUE.equals(state.getValue(MachineBlock.LIT)) ? 7 : 0));
    /**
     * The assembler, labtafel and versneller all use AssemblerBlockEntity and AssemblerMenu; only
     * the factory method and the registered types differ.
     */
    public static final DeferredItem<BlockItem> ASSEMBLER_ITEM = ITEMS.registerSimpleBlockItem(
        "assembler", ASSEMBLER);
    /**
     * AssemblerBlockEntity::assembler is the factory that sets up the assembler variant of the
     * shared block entity class.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AssemblerBlockEntity>> ASSEMBLER_ENTITY = BLOCK_ENTITIES.register(
        "assembler", () -> new BlockEntityType<>(AssemblerBlockEntity::assembler, ASSEMBLER.get()));
    /**
     * The factory reads its own holder, ASSEMBLER_MENU, so the shared AssemblerMenu class receives
     * the type it was opened with; this works because the lambda only runs after the menu type is
     * registered.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AssemblerMenu>> ASSEMBLER_MENU = MENUS.register(
        "assembler", () -> new MenuType<>((id, inventory) -> new AssemblerMenu(KlasMod.ASSEMBLER_MENU.get(), id, inventory), FeatureFlags.VANILLA_SET));

    // Labtafel
    public static final DeferredBlock<LabtafelBlock> LABTAFEL = BLOCKS.registerBlock(
        "labtafel", LabtafelBlock::new, p -> p
            .mapColor(MapColor.WOOD)
            .strength(2.0F)
            .sound(SoundType.WOOD));
    /**
     * The labtafel has no requiresCorrectToolForDrops and no light level, unlike the metal
     * machines.
     */
    public static final DeferredItem<BlockItem> LABTAFEL_ITEM = ITEMS.registerSimpleBlockItem(
        "labtafel", LABTAFEL);
    /**
     * Same block entity class as the assembler, built through the labtafel factory and tied to the
     * LABTAFEL block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AssemblerBlockEntity>> LABTAFEL_ENTITY = BLOCK_ENTITIES.register(
        "labtafel", () -> new BlockEntityType<>(AssemblerBlockEntity::labtafel, LABTAFEL.get()));
    /**
     * Reads LABTAFEL_MENU from inside its own factory, the same self-reference pattern as the
     * assembler menu.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AssemblerMenu>> LABTAFEL_MENU = MENUS.register(
        "labtafel", () -> new MenuType<>((id, inventory) -> new AssemblerMenu(KlasMod.LABTAFEL_MENU.get(), id, inventory), FeatureFlags.VANILLA_SET));

    // Versneller
    public static final DeferredBlock<VersnellerBlock> VERSNELLER = BLOCKS.registerBlock(
        "versneller", VersnellerBlock::new, p -> p
            .mapColor(MapColor.METAL)
            .strength(3.0F)
            .sound(SoundType.METAL)
            .requiresCorrectToolForDrops()
            .lightLevel(state -> Boolean.TRUE.equals(state.getValue(MachineBlock.LIT)) ? 10 : 0));
    /**
     * The versneller glows brighter than the other machines, giving light 10 when LIT is true.
     */
    public static final DeferredItem<BlockItem> VERSNELLER_ITEM = ITEMS.registerSimpleBlockItem(
        "versneller", VERSNELLER);
    /**
     * Third variant of AssemblerBlockEntity, created through the versneller factory.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AssemblerBlockEntity>> VERSNELLER_ENTITY = BLOCK_ENTITIES.register(
        "versneller", () -> new BlockEntityType<>(AssemblerBlockEntity::versneller, VERSNELLER.get()));
    /**
     * Self-referencing factory like the assembler and labtafel menus, so each of the three menus
     * knows its own type.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<AssemblerMenu>> VERSNELLER_MENU = MENUS.register(
        "versneller", () -> new MenuType<>((id, inventory) -> new AssemblerMenu(KlasMod.VERSNELLER_MENU.get(), id, inventory), FeatureFlags.VANILLA_SET));

    // Luchtpomp
    public static final DeferredBlock<LuchtpompBlock> LUCHTPOMP = BLOCKS.registerBlock(
        "luchtpomp", LuchtpompBlock::new, p -> p
            .mapColor(MapColor.METAL)
            .strength(3.0F)
            .sound(SoundType.METAL)
            .requiresCorrectToolForDrops());
    /**
     * The luchtpomp sets no lightLevel, so it stays dark whatever its block state.
     */
    public static final DeferredItem<BlockItem> LUCHTPOMP_ITEM = ITEMS.registerSimpleBlockItem(
        "luchtpomp", LUCHTPOMP);
    /**
     * Uses its own block entity class rather than the shared assembler one.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LuchtpompBlockEntity>> LUCHTPOMP_ENTITY = BLOCK_ENTITIES.register(
        "luchtpomp", () -> new BlockEntityType<>(LuchtpompBlockEntity::new, LUCHTPOMP.get()));
    /**
     * LuchtpompMenu::new is passed directly, as OntlederMenu is, without the self-reference used
     * by the assembler menus.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<LuchtpompMenu>> LUCHTPOMP_MENU = MENUS.register(
        "luchtpomp", () -> new MenuType<>(LuchtpompMenu::new, FeatureFlags.VANILLA_SET));

    // Ballonnen van diverse kleuren
    public static final String[] KLEUREN = new String[] {
        "white", "orange", "magenta", "light_blue", "yellow", "lime",
        "pink", "gray", "light_gray", "cyan", "purple", "blue",
        "brown", "green", "red", "black"
    };
    /**
     * LinkedHashMap keeps KLEUREN order, so iterating over the balloons always follows the colour
     * list.
     */
    public static final Map<String, DeferredBlock<KleinBlock>> BALLONNEN = new LinkedHashMap<>();
    /**
     * Filled in the same order as KLEUREN; the scheikunde tab uses this list to show the balloons.
     */
    public static final List<DeferredItem<BlockItem>> BALLON_ITEMS = new ArrayList<>();
    static {
        // One block and one item per colour; for example "light_blue" yields block and item
        // ballon_light_blue, 16 pairs in total.
        for (String kleur : KLEUREN) {
            // No collision, instant breaking and PushReaction.DESTROY mean players walk through
            // balloons and a piston breaks them instead of moving them.
            final DeferredBlock<KleinBlock> ballon = BLOCKS.registerBlock(
                "ballon_" + kleur, KleinBlock::ballon,
                p -> p.noCollision()
                    .instabreak()
                    .noOcclusion()
                    .sound(SoundType.WOOL)
                    .pushReaction(PushReaction.DESTROY));
            // The map key is the bare colour name, not the full registry name.
            BALLONNEN.put(kleur, ballon);
            // A repeated colour in KLEUREN would register the same name twice, which
            // DeferredRegister rejects with an exception.
            BALLON_ITEMS.add(ITEMS.registerSimpleBlockItem(
                "ballon_" + kleur, ballon));
        }
    }

    // Lichtstaafje
    public static final DeferredBlock<KleinBlock> LICHTSTAAFJE = BLOCKS.registerBlock(
        "lichtstaafje", KleinBlock::lichtstaafje, p -> p
            .noCollision()
            .instabreak()
            .noOcclusion()
            .sound(SoundType.GLASS)
            .lightLevel(state -> 12)
            .pushReaction(PushReaction.DESTROY));
    /**
     * The lichtstaafje always gives light 12, whatever its block state, and a piston breaks it
     * like a balloon.
     */
    public static final DeferredItem<BlockItem> LICHTSTAAFJE_ITEM = ITEMS.registerSimpleBlockItem(
        "lichtstaafje", LICHTSTAAFJE);

    // Sterretje
    public static final DeferredItem<DeeltjesItem> STERRETJE = ITEMS.registerItem(
        "sterretje", p -> new DeeltjesItem(p, ParticleTypes.ELECTRIC_SPARK,
        SoundEvents.FIREWORK_ROCKET_TWINKLE, 12), p -> p.durability(64));

    // Bellenblaas
    public static final DeferredItem<DeeltjesItem> BELLENBLAAS = ITEMS.registerItem(
        "bellenblaas", p -> new DeeltjesItem(p, ParticleTypes.BUBBLE_POP,
        SoundEvents.BUBBLE_COLUMN_BUBBLE_POP, 8), p -> p.durability(64));

    // Periodiek bord
    public static final DeferredBlock<PeriodiekBordBlock> PERIODIEK_BORD = BLOCKS.registerBlock(
        "periodiek_bord", PeriodiekBordBlock::new, p -> p
            .mapColor(MapColor.WOOD)
            .strength(1.0F)
            .sound(SoundType.WOOD)
            .noOcclusion());
    /**
     * Single-block periodic table board; the large version follows below.
     */
    public static final DeferredItem<BlockItem> PERIODIEK_BORD_ITEM = ITEMS.registerSimpleBlockItem(
        "periodiek_bord", PERIODIEK_BORD);

    // Groot Periodiek bord
    public static final DeferredBlock<GrootBordBlock> PERIODIEK_GROOT = BLOCKS.registerBlock(
        "periodiek_groot", GrootBordBlock::new, p -> p
            .mapColor(MapColor.WOOD)
            .strength(1.0F)
            .sound(SoundType.WOOD)
            .noOcclusion()
            .pushReaction(PushReaction.BLOCK));
    /**
     * PushReaction.BLOCK makes pistons unable to move the large board at all.
     */
    public static final DeferredItem<BlockItem> PERIODIEK_GROOT_ITEM = ITEMS.registerSimpleBlockItem(
        "periodiek_groot", PERIODIEK_GROOT);

    // Handgenerator
    public static final DeferredBlock<HandgeneratorBlock> HANDGENERATOR = BLOCKS.registerBlock(
        "handgenerator", HandgeneratorBlock::new, p -> p
            .mapColor(MapColor.METAL)
            .strength(3.0F)
            .sound(SoundType.METAL)
            .requiresCorrectToolForDrops());
    /**
     * The generator, solar panel and battery share StroomBlockEntity and differ only in the
     * factory method.
     */
    public static final DeferredItem<BlockItem> HANDGENERATOR_ITEM = ITEMS.registerSimpleBlockItem(
        "handgenerator", HANDGENERATOR);
    /**
     * StroomBlockEntity::handgenerator builds the generator variant of the shared energy block
     * entity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StroomBlockEntity>> HANDGENERATOR_ENTITY = BLOCK_ENTITIES.register(
        "handgenerator", () -> new BlockEntityType<>(StroomBlockEntity::handgenerator, HANDGENERATOR.get()));

    // Zonnepaneel
    public static final DeferredBlock<ZonnepaneelBlock> ZONNEPANEEL = BLOCKS.registerBlock(
        "zonnepaneel", ZonnepaneelBlock::new, p -> p
            .mapColor(MapColor.COLOR_BLUE)
            .strength(2.0F)
            .sound(SoundType.GLASS)
            .requiresCorrectToolForDrops()
            .noOcclusion());
    /**
     * A glass-sounding block that, unlike most machines here, is also noOcclusion.
     */
    public static final DeferredItem<BlockItem> ZONNEPANEEL_ITEM = ITEMS.registerSimpleBlockItem(
        "zonnepaneel", ZONNEPANEEL);
    /**
     * Solar panel variant of StroomBlockEntity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StroomBlockEntity>> ZONNEPANEEL_ENTITY = BLOCK_ENTITIES.register(
        "zonnepaneel", () -> new BlockEntityType<>(StroomBlockEntity::zonnepaneel, ZONNEPANEEL.get()));

    // Batterij
    public static final DeferredBlock<BatterijBlock> BATTERIJ = BLOCKS.registerBlock(
        "batterij", BatterijBlock::new, p -> p
            .mapColor(MapColor.METAL)
            .strength(3.0F)
            .sound(SoundType.METAL)
            .requiresCorrectToolForDrops());
    /**
     * Battery block; its block entity is the battery variant of StroomBlockEntity.
     */
    public static final DeferredItem<BlockItem> BATTERIJ_ITEM = ITEMS.registerSimpleBlockItem(
        "batterij", BATTERIJ);
    /**
     * StroomBlockEntity::batterij builds the battery variant.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StroomBlockEntity>> BATTERIJ_ENTITY = BLOCK_ENTITIES.register(
        "batterij", () -> new BlockEntityType<>(StroomBlockEntity::batterij, BATTERIJ.get()));

    // Stroomkabel
    public static final DeferredBlock<KabelBlock> KABEL = BLOCKS.registerBlock(
        "kabel", KabelBlock::new, p -> p
            .mapColor(MapColor.COLOR_ORANGE)
            .strength(0.5F)
            .sound(SoundType.WOOL)
            .noOcclusion());
    /**
     * The cable has a block and an item but no block entity type here, so stroomAansluitingen
     * gives it no energy capability.
     */
    public static final DeferredItem<BlockItem> KABEL_ITEM = ITEMS.registerSimpleBlockItem(
        "kabel", KABEL);

    /**
     * Runs on the mod bus once block entity types exist, which is why type.get() can be called
     * here.
     */
    private static void stroomAansluitingen(final RegisterCapabilitiesEvent evenement) {
        // Seven types get energy storage here; LABTAFEL_ENTITY is not in the list, so the labtafel
        // exposes no energy capability from this method.
        for (var type : List.of(ONTLEDER_ENTITY, ASSEMBLER_ENTITY, VERSNELLER_ENTITY,
            LUCHTPOMP_ENTITY, HANDGENERATOR_ENTITY, ZONNEPANEEL_ENTITY, BATTERIJ_ENTITY
        )) {
            // The side argument is ignored, so every face, and a null side, returns the same
            // storage from stroom().
            evenement.registerBlockEntity(Capabilities.Energy.BLOCK, type.get(),
                (blok, kant) -> blok.stroom());
        }
    }

    // Scheikunde items
    public static final List<DeferredItem<Item>> ELEMENTEN = new ArrayList<>();
    static {
        // One plain Item per entry in Elementen.ALLE, added to ELEMENTEN in the same order, so
        // list indexes follow that order.
        for (var e : Elementen.ALLE) {
            // The first lore line joins symbol, a middle dot and number, so symbol "X" with number
            // 5 gives "X · nr. 5". withItalic(false) turns off the italic style lore would
            // otherwise have.
            ELEMENTEN.add(ITEMS.registerItem(e.itemId(), Item::new, p -> p.component(
                DataComponents.LORE,
                new ItemLore(List.of(
                    Component.literal(e.symbool() + " \u00b7 nr. " + e.nummer())
                        .withStyle(s -> s.withItalic(false)
                            .withColor(ChatFormatting.GRAY)),
                    Component.translatable("groep.kippenvalleiklas." + e.groep())
                        .withStyle(s -> s.withItalic(false)
                            .withColor(ChatFormatting.DARK_AQUA))
                ))
            )));
        }
    }
    /**
     * Compound items, filled from Verbindingen.ALLE in its order by the static block below.
     */
    public static final List<DeferredItem<Item>> VERBINDINGEN = new ArrayList<>();
    static {
        // Each compound registers under its own id, so every id in Verbindingen.ALLE must be
        // unique and distinct from all other item names.
        for (var v : Verbindingen.ALLE) {
            // Lore shows the formula in gray and then a translated state line built from
            // "toestand.kippenvalleiklas." plus the compound's state.
            VERBINDINGEN.add(ITEMS.registerItem(v.id(), Item::new, p -> p.component(
                DataComponents.LORE,
                new ItemLore(List.of(
                    Component.literal(v.formule())
                        .withStyle(s -> s.withItalic(false)
                            .withColor(ChatFormatting.GRAY)),
                    Component.translatable("toestand.kippenvalleiklas." + v.toestand())
                        .withStyle(s -> s.withItalic(false)
                            .withColor(ChatFormatting.DARK_AQUA))
                ))
            )));
        }
    }
    /**
     * Placed right after the "klas" tab through withTabsBefore(TAB.getKey()).
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB_SCHEIKUNDE = TABS.register(
        "scheikunde", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.kippenvalleiklas.scheikunde"))
            .withTabsBefore(TAB.getKey())
            .icon(() -> ELEMENTEN.get(78).get().getDefaultInstance())
            .displayItems((params, output) -> {
                // Machines come first, then boards, power blocks and toys, then balloons,
                // compounds and elements, in that order.
                output.accept(ONTLEDER_ITEM.get());
                output.accept(ASSEMBLER_ITEM.get());
                output.accept(LABTAFEL_ITEM.get());
                output.accept(LUCHTPOMP_ITEM.get());
                output.accept(VERSNELLER_ITEM.get());
                output.accept(PERIODIEK_BORD_ITEM.get());
                output.accept(PERIODIEK_GROOT_ITEM.get());
                output.accept(HANDGENERATOR_ITEM.get());
                output.accept(ZONNEPANEEL_ITEM.get());
                output.accept(BATTERIJ_ITEM.get());
                output.accept(KABEL_ITEM.get());
                output.accept(STERRETJE.get());
                output.accept(BELLENBLAAS.get());
                output.accept(LICHTSTAAFJE_ITEM.get());
                // Balloons appear in KLEUREN order because BALLON_ITEMS was filled in that order.
                BALLON_ITEMS.forEach(b -> output.accept(b.get()));
                // Compounds are listed before elements, each in the order of its source list.
                VERBINDINGEN.forEach(verbinding -> output.accept(verbinding.get()));
                ELEMENTEN.forEach(element -> output.accept(element.get()));
            }).build());

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public KlasMod(IEventBus modEventBus)
    {
        // Register the Deferred Register to the mod event bus so blocks get registered
        BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ITEMS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so tabs get registered
        TABS.register(modEventBus);

        // Block entity types and menu types are bound after the block and item registers, which
        // suits the suppliers that call blocks' get().
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);

        // The method's parameter type tells the bus to call it for RegisterCapabilitiesEvent.
        modEventBus.addListener(KlasMod::stroomAansluitingen);

        // Registered on the game bus, so these listeners are added whenever the server loads or
        // reloads its data.
        NeoForge.EVENT_BUS.addListener((final AddServerReloadListenersEvent evenement) -> {
            // A new OntleedRecepten is created each time the event fires, whereas the three
            // assembler recipe sets are shared static instances.
            evenement.addListener(OntleedRecepten.ID, new OntleedRecepten());
            // Each shared instance carries its own id, which names it as a reload listener.
            evenement.addListener(AssembleerRecepten.ASSEMBLER.id, AssembleerRecepten.ASSEMBLER);
            evenement.addListener(AssembleerRecepten.LABTAFEL.id, AssembleerRecepten.LABTAFEL);
            evenement.addListener(AssembleerRecepten.VERSNELLER.id, AssembleerRecepten.VERSNELLER);
        });

        // Registering the class rather than an instance subscribes the static event handlers of
        // KlasEvents.
        NeoForge.EVENT_BUS.register(KlasEvents.class);
        // KlasCommands::register runs on the game bus; the event it handles follows from that
        // method's parameter type.
        NeoForge.EVENT_BUS.addListener(KlasCommands::register);
    }
}
