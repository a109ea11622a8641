// Stand-in for the JEI API: where a plugin registers the blocks or items that make a recipe type.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {

    void addCraftingStation(IRecipeType<?> type, ItemLike... catalysts);
}
