// Stand-in for the JEI API: a widget in a recipe, such as the arrow.
package mezz.jei.api.gui.widgets;

public interface IRecipeWidget {

    IRecipeWidget setPosition(int x, int y);
}
