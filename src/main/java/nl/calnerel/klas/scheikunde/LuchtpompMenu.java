package nl.calnerel.klas.scheikunde;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import nl.calnerel.klas.KlasMod;

/**
 * Het menu van de luchtpomp: de gassen-container (geen slots om te plaatsen), de spelersinventaris
 * en de voortgang en de stroombuffer als staven.
 */
public class LuchtpompMenu extends AbstractContainerMenu {
    /**
     * Player slots follow the nine container slots: indices 9..45, so EINDE_SPELER is 45.
     */
    private static final int EINDE_MACHINE = LuchtpompBlockEntity.AANTAL_SLOTS; // 9 container-slots
    private static final int EINDE_SPELER = EINDE_MACHINE + 36;

    private final Container container;
    private final ContainerData data;

    // Client-kant (skelet).
    public LuchtpompMenu(int containerId, Inventory inventory) {
        // The client skeleton needs the same slot count and 4 data slots as the server entity.
        this(containerId, inventory, new SimpleContainer(LuchtpompBlockEntity.AANTAL_SLOTS), new SimpleContainerData(4));
    }

    public LuchtpompMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(KlasMod.LUCHTPOMP_MENU.get(), containerId);
        checkContainerSize(container, LuchtpompBlockEntity.AANTAL_SLOTS);
        checkContainerDataCount(data, 4);
        this.container = container;
        this.data = data;

        // 3x3 gas-container op x=98, y=17 — uit te halen, niet in te leggen.
        for (int rij = 0; rij < 3; rij++) {
            for (int kolom = 0; kolom < 3; kolom++) {
                // Slot index rij * 3 + kolom covers 0..8; mayPlace false blocks manual insertion
                // too.
                addSlot(new Slot(container, rij * 3 + kolom, 98 + kolom * 18, 17 + rij * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return false;
                    }
                });
            }
        }

        addStandardInventorySlots(inventory, 8, 84);
        addDataSlots(data);
    }

    /** Voortgang als fractie 0..1, voor de staaf in het scherm. */
    public float voortgang() {
        int max = data.get(1);
        // A zero maximum gives 0 without dividing; progress above the maximum is capped at 1.
        return max == 0 ? 0F : Math.min(1F, data.get(0) / (float) max);
    }

    /** De stroom in de buffer van de pomp. */
    public int stroom() {
        return data.get(2);
    }

    /** De inhoud van de stroombuffer, voor de vulbalk. */
    public int stroomInhoud() {
        return data.get(3);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack geklikt = ItemStack.EMPTY;
        Slot slot = slots.get(slotIndex);
        // Shift-click from the player inventory does nothing, because the container accepts no
        // items.
        if (slot == null || !slot.hasItem() || slotIndex >= EINDE_MACHINE) {
            return geklikt;
        }
        ItemStack stack = slot.getItem();
        geklikt = stack.copy();
        // Container leeggooien mag wel, alleen naar je inventaris (en nooit terug erin).
        if (!moveItemStackTo(stack, EINDE_MACHINE, EINDE_SPELER, true)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Nothing moved: returning EMPTY stops the caller from repeating the move.
        if (stack.getCount() == geklikt.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        return geklikt;
    }
}
