/*
 * Adds one JEI category per machine name, registers the recipes that JeiRecepten read for that
 * name, and marks the machine's block item as its crafting station. The static block fills TYPES
 * in a fixed order. All three registration methods walk that same map, so every name in it gets a
 * category, recipes and a catalyst together.
 */
package nl.calnerel.klas.jei;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

import nl.calnerel.klas.KlasMod;

/**
 * Voegt de recepten van Calnerel Klas toe aan JEI (Just Enough Items). Elke machine krijgt een
 * eigen JEI-categorie, met het blok van die machine als icoon en als recepten-catalysator.
 */
@JeiPlugin
public class KlasJeiPlugin implements IModPlugin {

    /**
     * LinkedHashMap keeps insertion order, so categories are registered in the order of the list
     * below.
     */
    private static final Map<String, IRecipeType<JeiRecept>> TYPES = new LinkedHashMap<>();

    /**
     * Both ontleder and ontleder_soms map to the ontleder item. Any name not listed, luchtpomp
     * included, falls through to the luchtpomp item.
     */
    private static ItemLike blok(String type) {
        return switch (type) {
            case "ontleder", "ontleder_soms" -> KlasMod.ONTLEDER_ITEM.get();
            case "versneller" -> KlasMod.VERSNELLER_ITEM.get();
            case "assembler" -> KlasMod.ASSEMBLER_ITEM.get();
            case "labtafel" -> KlasMod.LABTAFEL_ITEM.get();
            default -> KlasMod.LUCHTPOMP_ITEM.get();
        };
    }

    static {
        for (String type :
                List.of(
                        "ontleder",
                        "ontleder_soms",
                        "assembler",
                        "labtafel",
                        "versneller",
                        "luchtpomp")) {
            // The type id becomes kippenvalleiklas:<name>, for example
            // kippenvalleiklas:ontleder_soms.
            TYPES.put(type, IRecipeType.create("kippenvalleiklas", type, JeiRecept.class));
        }
    }

    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("kippenvalleiklas", "jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registratie) {
        // Each title uses the key jei.kippenvalleiklas.<name>, and each icon draws the item that
        // blok returns for that name.
        IGuiHelper gui = registratie.getJeiHelpers().getGuiHelper();
        TYPES.forEach(
                (type, recepttype) ->
                        registratie.addRecipeCategories(
                                new KlasCategorie(
                                        recepttype,
                                        Component.translatable("jei.kippenvalleiklas." + type),
                                        gui.createDrawableItemLike(blok(type)))));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registratie) {
        // The file is read once here. A machine missing from the file, or a read that failed, gets
        // an empty list rather than null.
        Map<String, List<JeiRecept>> recepten = JeiRecepten.lees();
        TYPES.forEach(
                (type, recepttype) ->
                        registratie.addRecipes(
                                recepttype, recepten.getOrDefault(type, List.of())));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registratie) {
        // Uses the same blok mapping as the icons, so each category's catalyst matches its icon.
        TYPES.forEach(
                (type, recepttype) -> registratie.addCraftingStation(recepttype, blok(type)));
    }
}
