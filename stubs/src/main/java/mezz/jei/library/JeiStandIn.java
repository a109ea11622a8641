// Stand-in for JEI itself: runs plugins and keeps their categories, laid-out recipes and catalysts.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.IRecipeWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jspecify.annotations.Nullable;

public final class JeiStandIn
        implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
                IJeiHelpers, IGuiHelper {

    public record Vak(boolean uitvoer, int x, int y, List<ItemStack> stapels, boolean achtergrond) {}

    public record Pijl(int tikkenPerRonde, int x, int y) {}

    public record Recept(Object recept, List<Vak> vakken, List<Pijl> pijlen) {}

    // icoon is null when the icon was not made by createDrawableItemLike.
    public record Categorie(
            Identifier type,
            String titel,
            @Nullable Item icoon,
            int breedte,
            int hoogte,
            List<Recept> recepten,
            List<Item> catalysatoren) {}

    private record ItemIcoon(ItemLike item) implements IDrawable {}

    /**
     * One empty focus group is passed to every layout, where JEI passes what the user is looking
     * up.
     */
    private static final IFocusGroup GEEN_FOCUS = new IFocusGroup() {};

    private final Map<Identifier, IRecipeCategory<?>> categorieen = new LinkedHashMap<>();
    private final Map<Identifier, List<Object>> recepten = new LinkedHashMap<>();
    private final Map<Identifier, List<Item>> catalysatoren = new LinkedHashMap<>();

    private JeiStandIn() {}

    // As JEI does: first every plugin's categories, then all recipes, then all catalysts.
    public static JeiStandIn laad(IModPlugin... plugins) {
        JeiStandIn jei = new JeiStandIn();
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(jei);
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(jei);
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipeCatalysts(jei);
        }
        return jei;
    }

    // Lays the recipes out afresh on every call, through the categories' own code.
    public List<Categorie> categorieen() {
        List<Categorie> uit = new ArrayList<>();
        categorieen.forEach((type, categorie) -> {
            List<Recept> gelegd = new ArrayList<>();
            for (Object recept : recepten.get(type)) {
                gelegd.add(legUit(categorie, recept));
            }
            Item icoon = categorie.getIcon() instanceof ItemIcoon i ? i.item().asItem() : null;
            uit.add(new Categorie(type, categorie.getTitle().getString(), icoon,
                    categorie.getWidth(), categorie.getHeight(),
                    List.copyOf(gelegd), List.copyOf(catalysatoren.get(type))));
        });
        return uit;
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike item) {
        // Only remembers the item so categorieen() can report it as the icon; JEI's drawable
        // renders the item.
        return new ItemIcoon(item);
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... nieuw) {
        for (IRecipeCategory<?> categorie : nieuw) {
            Identifier type = categorie.getRecipeType().getUid();
            if (categorieen.putIfAbsent(type, categorie) != null) {
                throw new IllegalArgumentException("JEI: categorie " + type + " bestaat al");
            }
            recepten.put(type, new ArrayList<>());
            catalysatoren.put(type, new ArrayList<>());
        }
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> type, List<T> lijst) {
        zonder(recepten, type).addAll(lijst);
    }

    @Override
    public void addCraftingStation(IRecipeType<?> type, ItemLike... items) {
        List<Item> lijst = zonder(catalysatoren, type);
        for (ItemLike item : items) {
            lijst.add(item.asItem());
        }
    }

    private static <V> List<V> zonder(Map<Identifier, List<V>> map, IRecipeType<?> type) {
        List<V> lijst = map.get(type.getUid());
        if (lijst == null) {
            throw new IllegalArgumentException("JEI: geen categorie voor " + type.getUid());
        }
        return lijst;
    }

    @SuppressWarnings("unchecked")
    private static <T> Recept legUit(IRecipeCategory<T> categorie, Object recept) {
        Opbouw opbouw = new Opbouw();
        categorie.setRecipe(opbouw, (T) recept, GEEN_FOCUS);
        categorie.createRecipeExtras(opbouw, (T) recept, GEEN_FOCUS);
        return new Recept(recept,
                opbouw.vakken.stream().map(VakBouwer::klaar).toList(),
                opbouw.pijlen.stream().map(p -> new Pijl(p.tikken, p.x, p.y)).toList());
    }

    private static final class Opbouw implements IRecipeLayoutBuilder, IRecipeExtrasBuilder {
        final List<VakBouwer> vakken = new ArrayList<>();
        final List<PijlBouwer> pijlen = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addInputSlot(int x, int y) {
            return vak(false, x, y);
        }

        @Override
        public IRecipeSlotBuilder addOutputSlot(int x, int y) {
            return vak(true, x, y);
        }

        private VakBouwer vak(boolean uitvoer, int x, int y) {
            VakBouwer vak = new VakBouwer(uitvoer, x, y);
            vakken.add(vak);
            return vak;
        }

        @Override
        public IRecipeWidget addAnimatedRecipeArrow(int ticksPerCycle) {
            PijlBouwer pijl = new PijlBouwer(ticksPerCycle);
            pijlen.add(pijl);
            return pijl;
        }
    }

    private static final class VakBouwer implements IRecipeSlotBuilder {
        final boolean uitvoer;
        final int x;
        final int y;
        final List<ItemStack> stapels = new ArrayList<>();
        boolean achtergrond;

        VakBouwer(boolean uitvoer, int x, int y) {
            this.uitvoer = uitvoer;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            achtergrond = true;
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> lijst) {
            stapels.addAll(lijst);
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(ItemStack stapel) {
            stapels.add(stapel);
            return this;
        }

        Vak klaar() {
            return new Vak(uitvoer, x, y, List.copyOf(stapels), achtergrond);
        }
    }

    // The arrow starts at (0, 0) until setPosition moves it.
    private static final class PijlBouwer implements IRecipeWidget {
        final int tikken;
        int x;
        int y;

        PijlBouwer(int tikken) {
            this.tikken = tikken;
        }

        @Override
        public IRecipeWidget setPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }
    }
}
