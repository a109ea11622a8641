package nl.calnerel.klas.jei;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** Een recept zoals het in JEI wordt getoond: per invoervak de mogelijke stapels, en de uitvoer. */
public record JeiRecept(List<List<ItemStack>> invoer, List<ItemStack> uitvoer) {}
