/*
 * Loads decomposition recipes from JSON data files on every resource reload. It keeps them in two
 * static lookups keyed by input item: one for the fixed yield and one for the chance-based finds.
 * apply resolves each name through lees and zoek and skips recipes or entries with unknown items.
 * It builds both maps anew before swapping them in, so lookups never see a half-built map. voor
 * and gelukt are the read side that the machine uses during its tick.
 */
package nl.calnerel.klas.scheikunde;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import nl.calnerel.klas.KlasMod;

/**
 * Ontleed-recepten inlezen uit data-mappen: `data/&lt;namespace&gt;/ontleder/*.json`.
 *
 * - `invoer`: voorwerpen die ontleed kunnen worden.
 * - `uitvoer`: telkens-terugkomende opbrengst, aantal 1-64 (namen worden `element_<naam>`;
 *   volledige ids mét `:` worden als-is gebruikt).
 * - `soms`: vondsten met percentage-kans (1-100).
 */
public class OntleedRecepten extends SimpleJsonResourceReloadListener<OntleedRecepten.Recept> {

    /**
     * The codec bounds uitvoer counts to 1-64 and soms percentages to 1-100; a value outside these
     * ranges makes the codec reject that file.
     */
    public record Recept(List<Identifier> invoer, Map<String, Integer> uitvoer, Map<String, Integer> soms) {
        public static final Codec<Recept> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Identifier.CODEC.listOf().fieldOf("invoer").forGetter(Recept::invoer),
                Codec.unboundedMap(Codec.STRING, Codec.intRange(1, 64)).fieldOf("uitvoer").forGetter(Recept::uitvoer),
                Codec.unboundedMap(Codec.STRING, Codec.intRange(1, 100)).optionalFieldOf("soms", Map.of()).forGetter(Recept::soms)
        ).apply(instance, Recept::new));
    }

    public static final Identifier ID = Identifier.fromNamespaceAndPath("kippenvalleiklas", "ontleder");

    /**
     * aantal is a stack count in recepten and a percent chance in zeldzaam.
     */
    private record Uitvoer(Item item, int aantal) {
    }

    /**
     * These maps are only replaced whole by apply, never changed in place; they stay as Map.of()
     * until the first reload, so lookups find nothing before then.
     */
    private static Map<Item, List<Uitvoer>> recepten = Map.of();
    private static Map<Item, List<Uitvoer>> zeldzaam = Map.of();

    public OntleedRecepten() {
        super(Recept.CODEC, FileToIdConverter.json("ontleder"));
    }

    /** De vaste opbrengst van dit voorwerp, leeg als niet te ontleden. */
    public static List<ItemStack> voor(ItemStack stack) {
        // Builds new stacks on every call, so callers may shrink or store them freely.
        List<Uitvoer> uitvoer = recepten.get(stack.getItem());
        return uitvoer == null ? List.of()
                : uitvoer.stream().map(u -> new ItemStack(u.item(), u.aantal())).toList();
    }

    /** De gelukstreffers die je soms meekrijgt bij dit voorwerp. */
    public static List<ItemStack> gelukt(ItemStack stack, RandomSource kans) {
        List<Uitvoer> mogelijk = zeldzaam.get(stack.getItem());
        if (mogelijk == null) return List.of();
        List<ItemStack> uit = new ArrayList<>();
        for (Uitvoer u : mogelijk) {
            // nextInt(100) yields 0-99, so an aantal of 25 passes for 25 of the 100 values, a 25%
            // chance. Each find is rolled on its own and gives one item.
            if (kans.nextInt(100) < u.aantal()) {
                uit.add(new ItemStack(u.item(), 1));
            }
        }
        return uit;
    }

    @Override
    protected void apply(Map<Identifier, Recept> bestanden, ResourceManager manager, ProfilerFiller profiler) {
        // Both maps are filled locally and assigned at the end, so a reload never mixes with the
        // previous data.
        Map<Item, List<Uitvoer>> nieuw = new HashMap<>();
        Map<Item, List<Uitvoer>> nieuwZeldzaam = new HashMap<>();

        bestanden.forEach((bestand, recept) -> {
            List<Uitvoer> uitvoer = lees(bestand, recept.uitvoer());
            List<Uitvoer> soms = lees(bestand, recept.soms());
            // An empty yield (including one where every name was unknown) would make voor return
            // nothing. More kinds than AANTAL_UITVOER could never fit, because each kind may need
            // its own output slot.
            if (uitvoer.isEmpty() || uitvoer.size() > OntlederBlockEntity.AANTAL_UITVOER) {
                KlasMod.LOGGER.warn("Ontleder-recept {} overgeslagen: {} soorten uitvoer",
                        bestand, uitvoer.size());
                return;
            }
            for (Identifier id : recept.invoer()) {
                Item item = zoek(id);
                if (item == Items.AIR) {
                    KlasMod.LOGGER.warn("Ontleder-recept {}: onbekende invoer '{}'", bestand, id);
                    continue;
                }
                // If several files list the same input, the file applied last sets its fixed
                // yield. soms is stored only when it is non-empty, so a later file without soms
                // leaves an earlier file's finds for that item in place.
                nieuw.put(item, uitvoer);
                if (!soms.isEmpty()) nieuwZeldzaam.put(item, soms);
            }
        });

        recepten = nieuw;
        zeldzaam = nieuwZeldzaam;
        KlasMod.LOGGER.info("Ontleder: {} voorwerpen te ontleden", nieuw.size());
    }

    private static List<Uitvoer> lees(Identifier bestand, Map<String, Integer> lijst) {
        List<Uitvoer> uit = new ArrayList<>();
        lijst.forEach((naam, aantal) -> {
            // Names that contain a colon are full ids; any other name maps to
            // kippenvalleiklas:element_ plus the name in lower case, so "Fe" becomes
            // kippenvalleiklas:element_fe. Locale.ROOT keeps that lower-casing independent of the
            // system locale.
            Item item = zoek(naam.contains(":")
                    ? Identifier.tryParse(naam)
                    : Identifier.tryBuild("kippenvalleiklas", "element_" + naam.toLowerCase(Locale.ROOT)));
            if (item == Items.AIR) {
                KlasMod.LOGGER.warn("Ontleder-recept {}: onbekend voorwerp '{}'", bestand, naam);
                return;
            }
            uit.add(new Uitvoer(item, aantal));
        });
        return uit;
    }

    private static Item zoek(Identifier id) {
        // Unknown ids, and invalid ones (null), fall back to AIR, which callers treat as a missing item.
        return BuiltInRegistries.ITEM.getOptional(id).orElse(Items.AIR);
    }
}
