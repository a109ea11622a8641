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
 * Het menu van de ontleder: het invoervak links van de pijl, de negen uitvoervakken rechts,
 * de spelersinventaris en de voortgang en de stroombuffer.
 */
public class OntlederMenu extends AbstractContainerMenu {
    /** Spelersvakken volgen op de tien machinevakken: 10..45. */
    private static final int EINDE_MACHINE = OntlederBlockEntity.AANTAL_SLOTS;
    /**
     * 36 = 27 inventory slots plus 9 hotbar slots. With ten machine slots the player slots are
     * menu indexes 10..45, and 46 is the exclusive end.
     */
    private static final int EINDE_SPELER = EINDE_MACHINE + 36;

    private final Container container;
    private final ContainerData data;

    // Client-kant (skelet).
    public OntlederMenu(int containerId, Inventory inventory) {
        // The client starts with an empty container and four zero values; the slots and
        // addDataSlots fill them from the server.
        this(containerId, inventory, new SimpleContainer(OntlederBlockEntity.AANTAL_SLOTS), new SimpleContainerData(4));
    }

    public OntlederMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(KlasMod.ONTLEDER_MENU.get(), containerId);
        // Fails at once if the container or data is smaller than the slot indexes and data indexes
        // used below.
        checkContainerSize(container, OntlederBlockEntity.AANTAL_SLOTS);
        checkContainerDataCount(data, 4);
        this.container = container;
        this.data = data;

        // Invoer links van de pijl (die op x=62 staat).
        addSlot(new Slot(container, OntlederBlockEntity.SLOT_INVOER, 38, 35));
        // Uitvoer: 3x3 op x=98, y=17; alles eruit, niks erin.
        for (int rij = 0; rij < 3; rij++) {
            for (int kolom = 0; kolom < 3; kolom++) {
                // Container index 1 + rij*3 + kolom: rij 1, kolom 2 gives index 6 at x=134, y=35.
                addSlot(new Slot(container, 1 + rij * 3 + kolom, 98 + kolom * 18, 17 + rij * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return false;
                    }
                });
            }
        }

        // Added after the ten machine slots, so they take menu indexes 10..45, drawn from x=8,
        // y=84.
        addStandardInventorySlots(inventory, 8, 84);
        // Data order: 0 progress, 1 maximum, 2 stroom, 3 buffer content, as read by the getters
        // below.
        addDataSlots(data);
    }

    /** Voortgang als fractie 0..1, voor de pijl in het scherm. */
    public float voortgang() {
        int max = data.get(1);
        // A maximum of 0 means no work and gives 0 instead of a division result. 30 of 120 gives
        // 0.25, and progress above the maximum is capped at 1.
        return max == 0 ? 0F : Math.min(1F, data.get(0) / (float) max);
    }

    /** De stroom in de buffer van de ontleder. */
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
        // An empty slot returns EMPTY, which ends the shift-click.
        if (slot == null || !slot.hasItem()) {
            return geklikt;
        }
        ItemStack stack = slot.getItem();
        geklikt = stack.copy();
        // Machinevakken gaan naar de speler; spelersvakken alleen naar het invoervak.
        if (slotIndex < EINDE_MACHINE) {
            // Reverse order fills from the last player slot, the hotbar end, backwards.
            if (!moveItemStackTo(stack, EINDE_MACHINE, EINDE_SPELER, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, OntlederBlockEntity.SLOT_INVOER, OntlederBlockEntity.SLOT_INVOER + 1, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Nothing moved: returning EMPTY stops the repeated shift-click.
        if (stack.getCount() == geklikt.getCount()) {
            return ItemStack.EMPTY;
        }
        // onTake runs for the part that left the slot.
        slot.onTake(player, stack);
        return geklikt;
    }
}
