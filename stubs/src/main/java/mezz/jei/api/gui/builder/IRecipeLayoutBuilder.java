// Stand-in for the JEI API: places the slots of one recipe.
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {

    IRecipeSlotBuilder addInputSlot(int x, int y);

    IRecipeSlotBuilder addOutputSlot(int x, int y);
}
