// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open menu and moving stacks between them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> gegevens = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    // De 27 vakken van de rugzak, dan de 9 van de hotbar eronder.
    protected void addStandardInventorySlots(Container inventory, int x, int y) {
        for (int rij = 0; rij < 3; rij++) {
            for (int kolom = 0; kolom < 9; kolom++) {
                addSlot(new Slot(inventory, 9 + rij * 9 + kolom, x + kolom * 18, y + rij * 18));
            }
        }
        for (int kolom = 0; kolom < 9; kolom++) {
            addSlot(new Slot(inventory, kolom, x + kolom * 18, y + 58));
        }
    }

    /**
     * The data is only kept here and never synced, unlike Minecraft, which adds a tracked data
     * slot for each value.
     */
    protected void addDataSlots(ContainerData data) {
        gegevens.add(data);
    }

    protected static void checkContainerSize(Container container, int grootte) {
        if (container.getContainerSize() < grootte) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + grootte);
        }
    }

    protected static void checkContainerDataCount(ContainerData data, int aantal) {
        if (data.getCount() < aantal) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + aantal);
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);

    public abstract boolean stillValid(Player player);

    // Eerst bijvullen bij gelijke stapels, dan de rest in het eerste lege vak dat hem wil; van achteren af als omgekeerd.
    protected boolean moveItemStackTo(ItemStack stack, int begin, int eind, boolean omgekeerd) {
        boolean bewogen = false;
        for (int ronde = 0; ronde < 2 && !stack.isEmpty(); ronde++) {
            for (int n = 0; n < eind - begin && !stack.isEmpty(); n++) {
                Slot slot = slots.get(omgekeerd ? eind - 1 - n : begin + n);
                ItemStack vak = slot.getItem();
                int max = slot.getMaxStackSize(stack);
                if (ronde == 0 && !vak.isEmpty() && ItemStack.isSameItemSameComponents(vak, stack) && vak.getCount() < max) {
                    int erbij = Math.min(stack.getCount(), max - vak.getCount());
                    vak.grow(erbij);
                    stack.shrink(erbij);
                    slot.setChanged();
                    bewogen = true;
                } else if (ronde == 1 && vak.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), max)));
                    bewogen = true;
                }
            }
        }
        return bewogen;
    }
}
