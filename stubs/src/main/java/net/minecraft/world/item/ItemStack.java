// Stand-in for Minecraft's ItemStack: an amount of an item, with its damage.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int aantal) {
        setCount(count + aantal);
    }

    public void shrink(int aantal) {
        grow(-aantal);
    }

    public ItemStack split(int aantal) {
        int weg = Math.min(aantal, getCount());
        ItemStack deel = copy();
        deel.setCount(weg);
        shrink(weg);
        return deel;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == Items.AIR || count <= 0;
    }

    public boolean is(Item ander) {
        return getItem() == ander;
    }

    /**
     * Reads only the item's defaults, since stacks here carry no components of their own beyond
     * the separate damage count.
     */
    public <T> T get(DataComponentType<T> type) {
        return item.getDefault(type, null);
    }

    public int getMaxStackSize() {
        return item.getDefault(DataComponents.MAX_STACK_SIZE, 64);
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack kopie = new ItemStack(item, count);
        kopie.damage = damage;
        return kopie;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.damage == b.damage;
    }

    // Eén punt slijtage per keer; op de maximale slijtage breekt het voorwerp.
    public void hurtAndBreak(int schade, LivingEntity door, InteractionHand hand) {
        // The damage is applied as given, with no Unbreaking roll and no creative exemption as in
        // Minecraft.
        Integer max = get(DataComponents.MAX_DAMAGE);
        if (max == null || isEmpty()) {
            return;
        }
        damage += schade;
        if (damage >= max) {
            shrink(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
