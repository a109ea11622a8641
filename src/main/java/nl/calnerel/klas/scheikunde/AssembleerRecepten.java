package nl.calnerel.klas.scheikunde;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import nl.calnerel.klas.KlasMod;

import org.jspecify.annotations.Nullable;

/**
 * Recepten voor assembler, labtafel en versneller, uit JSON-bestanden in de datapack. De inhoud
 * past bij een recept als elke soort een geheel veelvoud is van wat het recept vraagt, met voor
 * alle soorten dezelfde factor.
 */
public class AssembleerRecepten extends SimpleJsonResourceReloadListener<AssembleerRecepten.Bestand> {
  /** Hoe een recept in de datapack-bestanden staat: element-naam in de invoer, dan wat uitkomt. */
  public record Bestand(Map<String, Integer> invoer, Identifier uitvoer, int aantal) {
    /**
     * Every input amount and the output count must be 1 to 64. aantal defaults to 1 when absent.
     */
    public static final Codec<Bestand> CODEC = RecordCodecBuilder.create(
        i -> i.group(
                Codec.unboundedMap(Codec.STRING, Codec.intRange(1, 64))
                    .fieldOf("invoer")
                    .forGetter(Bestand::invoer),
                Identifier.CODEC.fieldOf("uitvoer").forGetter(Bestand::uitvoer),
                Codec.intRange(1, 64)
                    .optionalFieldOf("aantal", 1)
                    .forGetter(Bestand::aantal))
            .apply(i, Bestand::new));
  }

  /** Een klaar recept in voorwerpen. */
  public record Recept(Map<Item, Integer> invoer, int grootte, Item uitvoer, int aantal) {}

  /**
   * One shared instance per machine kind; each reads JSON files from the data folder of the same
   * name.
   */
  public static final AssembleerRecepten ASSEMBLER = new AssembleerRecepten("assembler");
  public static final AssembleerRecepten LABTAFEL = new AssembleerRecepten("labtafel");
  public static final AssembleerRecepten VERSNELLER = new AssembleerRecepten("versneller");

  public final Identifier id;
  private final String map;
  /**
   * Replaced as a whole on each reload, so vind always sees a complete list.
   */
  private List<Recept> recepten = List.of();

  private AssembleerRecepten(String map) {
    super(Bestand.CODEC, FileToIdConverter.json(map));
    this.map = map;
    this.id = Identifier.fromNamespaceAndPath("kippenvalleiklas", map);
  }

  /** Het eerste recept dat bij deze inhoud past, of null. */
  public @Nullable Recept vind(Map<Item, Integer> inhoud) {
    // An empty machine never matches, even a recipe with no inputs.
    if (inhoud.isEmpty()) return null;
    for (Recept recept : recepten) {
      // The item kinds must be exactly the same set, with no extra or missing kinds.
      if (!recept.invoer().keySet().equals(inhoud.keySet())) continue;
      // elke soort moet een geheel veelvoud zijn, met voor alle soorten dezelfde factor
      int keer = 0;
      boolean past = true;
      for (Map.Entry<Item, Integer> nodig : recept.invoer().entrySet()) {
        int aanwezig = inhoud.get(nodig.getKey());
        if (aanwezig % nodig.getValue() != 0) {
          past = false;
          break;
        }
        int k = aanwezig / nodig.getValue();
        if (keer == 0) keer = k;
        if (k != keer) {
          past = false;
          break;
        }
      }
      if (past) return recept;
    }
    return null;
  }

  @Override
  protected void apply(Map<Identifier, Bestand> bestanden, ResourceManager manager, ProfilerFiller profiler) {
    List<Recept> nieuw = new ArrayList<>();
    bestanden.forEach((naam, bestand) -> {
      Item uitvoer = zoek(bestand.uitvoer());
      Map<Item, Integer> invoer = new HashMap<>();
      int grootte = 0;
      boolean goed = uitvoer != Items.AIR;
      for (Map.Entry<String, Integer> e : bestand.invoer().entrySet()) {
        // A key with a namespace is used as is. A bare element name becomes
        // kippenvalleiklas:element_<lowercase name>.
        Item item = zoek(
            e.getKey().contains(":")
                ? Identifier.tryParse(e.getKey())
                : Identifier.tryBuild("kippenvalleiklas", "element_" + e.getKey().toLowerCase(Locale.ROOT)));
        if (item == Items.AIR) goed = false;
        invoer.put(item, e.getValue());
        grootte += e.getValue();
      }
      // A recipe is kept only if every item resolves and there are no more kinds than there are
      // input slots.
      if (goed && invoer.size() <= AssemblerBlockEntity.AANTAL_INVOER) {
        nieuw.add(new Recept(Map.copyOf(invoer), grootte, uitvoer, bestand.aantal()));
      } else {
        KlasMod.LOGGER.warn("Recept {} ({}) overgeslagen: onbekend voorwerp of te veel soorten", naam, map);
      }
    });
    // grootste invoer eerst, zodat een zwaarder recept niet door een eenvoudiger wordt ingehaald
    nieuw.sort(Comparator.comparingInt(Recept::grootte).reversed());
    this.recepten = List.copyOf(nieuw);
    KlasMod.LOGGER.info("{}: {} recepten", map, nieuw.size());
  }

  private static Item zoek(Identifier id) {
    // Unknown ids, and invalid ones (null), map to AIR, which apply treats as failure.
    return BuiltInRegistries.ITEM.getOptional(id).orElse(Items.AIR);
  }
}
