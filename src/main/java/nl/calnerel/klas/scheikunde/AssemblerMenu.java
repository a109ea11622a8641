/*
 * Lays out the assembler/lab table screen over a machine container and reads progress and energy
 * from four synced ContainerData values. The server passes in the block entity's container and
 * data, and the client passes empty local ones that syncing fills. quickMoveStack's index ranges
 * rely on the slot order that the constructor sets up.
 */
package nl.calnerel.klas.scheikunde;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Het menu (scherm) van een assembler/labtafel: 3x3 grid invoer, uitvoer-slot, spelersinventaris
 * en voortgang + stroom. Sync loopt via {@link ContainerData}.
 */
public class AssemblerMenu extends AbstractContainerMenu {
    // container: 9 invoer-slots + 1 uitvoer-slot.
    private static final int EINDE_MACHINE = AssemblerBlockEntity.AANTAL_SLOTS;
    /**
     * Menu indices below EINDE_MACHINE count as machine slots, and the 36 slots from
     * addStandardInventorySlots follow them up to EINDE_SPELER.
     */
    private static final int EINDE_SPELER = EINDE_MACHINE + 36; // spelersinventaris volgt op de container.

    private final Container container;
    private final ContainerData data;

    // Client-kant (skelet).
    public AssemblerMenu(MenuType<?> type, int containerId, Inventory inventory) {
        this(type, containerId, inventory, new SimpleContainer(AssemblerBlockEntity.AANTAL_SLOTS), new SimpleContainerData(4));
    }

    public AssemblerMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, ContainerData data) {
        super(type, containerId);
        checkContainerSize(container, AssemblerBlockEntity.AANTAL_SLOTS);
        checkContainerDataCount(data, 4);
        this.container = container;
        this.data = data;

        // Invoer: 3x3 grid op x=30, y=17.
        for (int rij = 0; rij < 3; rij++) {
            for (int kolom = 0; kolom < 3; kolom++) {
                // Container index rij*3+kolom runs row by row, so row 1, column 2 is index 5,
                // drawn at x=66, y=35.
                addSlot(new Slot(container, rij * 3 + kolom, 30 + kolom * 18, 17 + rij * 18));
            }
        }
        // Uitvoer: alles eruit, niks erin.
        addSlot(new Slot(container, AssemblerBlockEntity.SLOT_UITVOER, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Rejecting every stack keeps the output slot take-only for players.
                return false;
            }
        });

        addStandardInventorySlots(inventory, 8, 84);
        addDataSlots(data);
    }

    /** Voortgang als fractie 0..1, voor de pijl in het scherm. */
    public float voortgang() {
        int max = data.get(1);
        // Index 1 holds the maximum, and a maximum of zero yields 0 instead of a division by zero.
        // The cap means 50 of 100 gives 0.5, while 120 of 100 gives 1.
        return max == 0 ? 0F : Math.min(1F, data.get(0) / (float) max);
    }

    /** De stroom in de buffer van de machine. */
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
        if (slot == null || !slot.hasItem()) {
            return geklikt;
        }
        ItemStack stack = slot.getItem();
        geklikt = stack.copy();
        // Shift-clicking a machine slot empties it into the player inventory, filled from its end.
        // Player stacks go only into input slots 0 up to AANTAL_INVOER, never into the output.
        if (slotIndex < EINDE_MACHINE) {
            if (!moveItemStackTo(stack, EINDE_MACHINE, EINDE_SPELER, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, AssemblerBlockEntity.AANTAL_INVOER, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // When nothing moved, returning EMPTY makes the caller stop. Otherwise onTake runs and the
        // copy made before the move is returned.
        if (stack.getCount() == geklikt.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        return geklikt;
    }
}
