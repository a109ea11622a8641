// Stand-in for the JEI API: where a plugin registers its recipes.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.types.IRecipeType;

public interface IRecipeRegistration {

    <T> void addRecipes(IRecipeType<T> type, List<T> recipes);
}
