/*
 * Reads kippenvalleiklas:jei_recepten.json through the client resource manager into a map from
 * machine name to a list of recipes. Each top-level key holds an array of recipe objects. Each
 * recipe has an invoer array of slots and an uitvoer array, and both are built from ["id", count]
 * pairs. stapels turns pairs into ItemStacks, recept builds a JeiRecept or rejects it, and lees
 * collects the results per machine. Any exception is logged, and lees returns whatever had been
 * gathered by then.
 */
package nl.calnerel.klas.jei;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import nl.calnerel.klas.KlasMod;

/** Leest de recepten voor JEI uit jei_recepten.json, per machine. */
final class JeiRecepten {

    private JeiRecepten() {}

    static Map<String, List<JeiRecept>> lees() {
        Map<String, List<JeiRecept>> alles = new HashMap<>();
        Identifier bestand =
                Identifier.fromNamespaceAndPath("kippenvalleiklas", "jei_recepten.json");
        try (Reader lezer =
                Minecraft.getInstance().getResourceManager().openAsReader(bestand)) {
            // The top level must be a JSON object; anything else throws here and ends in the catch
            // below.
            JsonObject json = JsonParser.parseReader(lezer).getAsJsonObject();
            for (String machine : json.keySet()) {
                List<JeiRecept> lijst = new ArrayList<>();
                for (JsonElement e : json.getAsJsonArray(machine)) {
                    // A rejected recipe is skipped on its own, so the machine's other recipes
                    // still load.
                    JeiRecept recept = recept(e.getAsJsonObject());
                    if (recept != null) {
                        lijst.add(recept);
                    }
                }
                // A machine whose recipes were all rejected still gets an empty list.
                alles.put(machine, lijst);
            }
        } catch (Exception fout) {
            // Catching Exception covers a missing file, malformed JSON and wrong element types
            // alike. Machines finished before the failure stay in the map.
            KlasMod.LOGGER.warn("JEI: recepten van Calnerel Klas konden niet worden gelezen", fout);
        }
        return alles;
    }

    /**
     * Returns null when any input slot or the output ends up with no known item. An empty invoer
     * array passes the loop and gives a recipe with no input slots.
     */
    private static JeiRecept recept(JsonObject json) {
        List<List<ItemStack>> invoer = new ArrayList<>();
        for (JsonElement vak : json.getAsJsonArray("invoer")) {
            List<ItemStack> keuzes = stapels(vak.getAsJsonArray());
            if (keuzes.isEmpty()) {
                return null;
            }
            invoer.add(keuzes);
        }
        List<ItemStack> uitvoer = stapels(json.getAsJsonArray("uitvoer"));
        return uitvoer.isEmpty() ? null : new JeiRecept(invoer, uitvoer);
    }

    /** Lijst van ["id", aantal]-paren. */
    private static List<ItemStack> stapels(JsonArray lijst) {
        List<ItemStack> uit = new ArrayList<>();
        for (JsonElement e : lijst) {
            JsonArray paar = e.getAsJsonArray();
            // Unknown ids fall back to AIR and are dropped. A slot of
            // [["x:missing",1],["minecraft:stone",2]] keeps only the stone stack. A malformed id
            // string throws instead, which aborts the read through the catch in lees.
            Item item =
                    BuiltInRegistries.ITEM
                            .getOptional(Identifier.parse(paar.get(0).getAsString()))
                            .orElse(Items.AIR);
            if (item != Items.AIR) {
                uit.add(new ItemStack(item, paar.get(1).getAsInt()));
            }
        }
        return uit;
    }
}
