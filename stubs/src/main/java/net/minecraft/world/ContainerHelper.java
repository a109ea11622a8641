// Stand-in for Minecraft's ContainerHelper: saves and loads the items of a container.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private ContainerHelper() {}

    /**
     * Only the id and count are written, so damage is lost on reload; Minecraft saves each stack
     * with its components as an Items list entry that carries a Slot number.
     */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        ValueOutput lijst = output.child("Items");
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                ValueOutput vak = lijst.child(String.valueOf(slot));
                vak.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                vak.putInt("count", stack.getCount());
            }
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.child("Items").ifPresent(lijst -> {
            for (int slot = 0; slot < items.size(); slot++) {
                int i = slot;
                lijst.child(String.valueOf(slot)).ifPresent(vak -> BuiltInRegistries.ITEM
                        .getOptional(Identifier.parse(vak.getStringOr("id", "air")))
                        .ifPresent(item -> items.set(i, new ItemStack(item, vak.getIntOr("count", 1)))));
            }
        });
    }
}
