// Stand-in for the JEI API: adds widgets besides the slots to one recipe.
package mezz.jei.api.gui.widgets;

public interface IRecipeExtrasBuilder {

    IRecipeWidget addAnimatedRecipeArrow(int ticksPerCycle);
}
