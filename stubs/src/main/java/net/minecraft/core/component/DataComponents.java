// Stand-in for Minecraft's DataComponents: the item components the mod uses.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemLore;

/**
 * Only four of Minecraft's many component types are defined here.
 */
public final class DataComponents {
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore");
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size");

    private DataComponents() {}
}
