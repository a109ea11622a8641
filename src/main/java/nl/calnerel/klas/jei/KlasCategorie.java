/*
 * A single JEI category class reused for every machine, with each instance carrying its own type,
 * title and icon. setRecipe places up to nine input slots in a three-wide grid at the left edge,
 * and up to nine output slots in the same kind of grid starting at x=90. createRecipeExtras adds
 * an animated arrow between the two grids. plekX and plekY put a lone slot in the middle column
 * and centre fewer than three rows within the 54-pixel height.
 */
package nl.calnerel.klas.jei;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * De ene generieke categorie voor alle machines: invoer-vakken (in een raster van drie breed,
 * verticaal gecentreerd) - pijl - uitvoer-vakken.
 */
class KlasCategorie implements IRecipeCategory<JeiRecept> {

    /**
     * Slot pitch in pixels; three rows of 18 exactly fill the 54-pixel height.
     */
    private static final int VAK = 18;
    /**
     * Left edge of the output grid, placed to the right of the arrow at x=60.
     */
    private static final int UITVOER_X = 90;

    private final IRecipeType<JeiRecept> type;
    private final Component titel;
    private final IDrawable icoon;

    KlasCategorie(IRecipeType<JeiRecept> type, Component titel, IDrawable icoon) {
        this.type = type;
        this.titel = titel;
        this.icoon = icoon;
    }

    @Override
    public IRecipeType<JeiRecept> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        return titel;
    }

    @Override
    public int getWidth() {
        return 144;
    }

    @Override
    public int getHeight() {
        return 54;
    }

    @Override
    public IDrawable getIcon() {
        return icoon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JeiRecept recept, IFocusGroup focus) {
        List<List<ItemStack>> invoer = recept.invoer();
        // Entries past the ninth are ignored, because the grid holds only three rows of three.
        for (int i = 0; i < invoer.size() && i < 9; i++) {
            builder.addInputSlot(plekX(i, invoer.size(), 0), plekY(i, invoer.size()))
                    .setStandardSlotBackground()
                    .addItemStacks(invoer.get(i));
        }
        List<ItemStack> uitvoer = recept.uitvoer();
        // Unlike the input slots, each output slot shows one fixed stack rather than a list of
        // alternatives.
        for (int i = 0; i < uitvoer.size() && i < 9; i++) {
            builder.addOutputSlot(plekX(i, uitvoer.size(), UITVOER_X), plekY(i, uitvoer.size()))
                    .setStandardSlotBackground()
                    .add(uitvoer.get(i));
        }
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, JeiRecept recept, IFocusGroup focus) {
        // The input grid ends at x=1+2*18+18=55, so the arrow at x=60 sits between the two grids.
        // The 100 is the number of ticks in one animation cycle.
        builder.addAnimatedRecipeArrow(100).setPosition(60, 19);
    }

    /** De x van een vak: een enkel vak staat in de middelste kolom, anders in kolom i % 3. */
    private static int plekX(int i, int aantal, int links) {
        // With five slots, slot 4 lands in column 1 at links+19. A single slot also gets links+19,
        // which is the middle column.
        return links + 1 + (aantal == 1 ? VAK : (i % 3) * VAK);
    }

    private static int plekY(int i, int aantal) {
        // Row count rounds up, so 1-3 slots give 1 row and 4-6 give 2. One row is placed at
        // y=1+18=19. Two rows start at 1+9=10 and 28. Three rows start at 1.
        int rijen = (aantal + 2) / 3;
        return 1 + (3 - rijen) * VAK / 2 + (i / 3) * VAK;
    }
}
