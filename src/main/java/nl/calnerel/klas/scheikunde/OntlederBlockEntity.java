/*
 * Runs a powered machine that splits one input item into the fixed yield from OntleedRecepten,
 * plus occasional random finds, across nine output slots. Each server tick, serverTick first pulls
 * power through Stroomnet. It then uses past to check that the whole fixed yield fits, and only
 * then spends VERBRUIK power and advances voortgang. When voortgang reaches DUUR, it shrinks the
 * input and places the results with legNeer. The items list, voortgang and stroom are shared by
 * the tick, the save and load pair, the menu's ContainerData and the sided-inventory methods,
 * which let automation insert only at slot 0 and extract only from the outputs.
 */
package nl.calnerel.klas.scheikunde;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import nl.calnerel.klas.KlasMod;
import nl.calnerel.klas.stroom.Stroom;
import nl.calnerel.klas.stroom.StroomHouder;
import nl.calnerel.klas.stroom.Stroomnet;

import org.jspecify.annotations.Nullable;

/**
 * De Ontleder: één invoerplek en negen uitvoerplekken. Verbruikt {@link #VERBRUIK}
 * stroom per tick; per slag {@link #DUUR} ticks.
 */
public class OntlederBlockEntity extends BaseContainerBlockEntity
        implements WorldlyContainer, StroomHouder {

    /**
     * Slot layout: index 0 is the input and indices 1 to 9 are outputs, 10 slots in all;
     * SLOTS_UITVOER must list exactly those output indices.
     */
    public static final int SLOT_INVOER = 0;
    public static final int AANTAL_UITVOER = 9;
    public static final int AANTAL_SLOTS = 1 + AANTAL_UITVOER;

    /** Ticks per slag. */
    public static final int DUUR = 100;
    /**
     * Power taken on each working tick, so a full slag of DUUR 100 ticks costs 500 in total.
     */
    public static final int VERBRUIK = 5;

    private static final int[] SLOTS_INVOER = {SLOT_INVOER};
    private static final int[] SLOTS_UITVOER = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * The size must stay AANTAL_SLOTS, because getContainerSize reports that number and the slot
     * indices above assume it.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(AANTAL_SLOTS, ItemStack.EMPTY);
    /**
     * Ticks already worked on the current input item; it returns to 0 when a slag completes or
     * when the input cannot be processed.
     */
    private int voortgang;

    private final Stroom stroom = new Stroom(5000, 200, 0, this::setChanged);

    @Override
    public Stroom stroom() {
        return stroom;
    }

    @Override
    public StroomHouder.Soort soort() {
        return StroomHouder.Soort.MACHINE;
    }

    /**
     * Values synced to OntlederMenu: 0 is progress, 1 is DUUR, 2 is stroom.hoeveel(), and 3 (or
     * any other id) is stroom.inhoud(). Only progress can be written back; writes to the other ids
     * are ignored.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int id) {
            return switch (id) {
                case 0 -> voortgang;
                case 1 -> DUUR;
                case 2 -> stroom.hoeveel();
                default -> stroom.inhoud();
            };
        }

        @Override
        public void set(int id, int waarde) {
            if (id == 0) voortgang = waarde;
        }

        @Override
        public int getCount() {
            // Must match the four ids that get handles.
            return 4;
        }
    };

    public OntlederBlockEntity(BlockPos pos, BlockState state) {
        super(KlasMod.ONTLEDER_ENTITY.get(), pos, state);
    }

    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, OntlederBlockEntity ontleder) {
        // Topping up power comes before the work check, so power that arrives this tick can
        // already be spent in this tick.
        Stroomnet.vulAan(level, pos, ontleder.stroom, true);

        ItemStack invoer = ontleder.items.get(SLOT_INVOER);
        // An empty input skips the lookup, and an item with no recipe also yields an empty list;
        // both make kan false.
        List<ItemStack> uitvoer = invoer.isEmpty() ? List.of() : OntleedRecepten.voor(invoer);
        boolean kan = !uitvoer.isEmpty() && ontleder.past(uitvoer);
        // kan needs room for the whole fixed yield, and bezig also needs at least VERBRUIK power
        // in store. If kan holds but power is short, voortgang is kept, so the slag pauses rather
        // than restarts.
        boolean bezig = kan && ontleder.stroom.hoeveel() >= VERBRUIK;

        boolean veranderd = false;
        if (bezig) {
            ontleder.stroom.eraf(VERBRUIK);
            ontleder.voortgang++;
            if (ontleder.voortgang >= DUUR) {
                ontleder.voortgang = 0;
                // Finds are rolled before the input shrinks, because gelukt looks up the input's
                // item and a stack shrunk to empty would no longer report it.
                List<ItemStack> vondsten = OntleedRecepten.gelukt(invoer, level.getRandom());
                invoer.shrink(1);
                // legNeer shrinks the stack it receives and may store it in a slot, so each
                // placement gets its own copy.
                uitvoer.forEach(stack -> ontleder.legNeer(stack.copy()));
                vondsten.forEach(ontleder::legNeer);
            }
            veranderd = true;
        } else if (!kan && ontleder.voortgang > 0) {
            ontleder.voortgang = 0;
            veranderd = true;
        }

        // The LIT state follows bezig. Flag 3 makes setBlock notify neighbours and send the change
        // to clients, and the new state is then passed on to setChanged.
        if (state.getValue(OntlederBlock.LIT) != bezig) {
            state = state.setValue(OntlederBlock.LIT, bezig);
            level.setBlock(pos, state, 3);
            veranderd = true;
        }
        // The entity is marked dirty only on ticks where progress, power use or the block state
        // changed.
        if (veranderd) setChanged(level, pos, state);
    }

    /** Past het hele recept in de uitvoerplekken? */
    private boolean past(List<ItemStack> uitvoer) {
        // Works on copies of the nine output stacks, so the check can simulate placement without
        // touching the real slots.
        ItemStack[] vakken = new ItemStack[AANTAL_UITVOER];
        for (int i = 0; i < AANTAL_UITVOER; i++) {
            vakken[i] = items.get(1 + i).copy();
        }
        for (ItemStack stack : uitvoer) {
            int over = stack.getCount();
            // For example, with 60 of an item (max 64) in the first output slot and 8 more of it
            // to place, that slot takes 4 and the next empty slot takes the other 4. An empty slot
            // takes the whole rest at once, which works because recipe counts are at most 64.
            for (int i = 0; i < AANTAL_UITVOER && over > 0; i++) {
                if (vakken[i].isEmpty()) {
                    vakken[i] = stack.copy();
                    over = 0;
                } else if (ItemStack.isSameItemSameComponents(vakken[i], stack)) {
                    int erbij = Math.min(over, vakken[i].getMaxStackSize() - vakken[i].getCount());
                    vakken[i].grow(erbij);
                    over -= erbij;
                }
            }
            // If one stack of the recipe does not fully fit, the whole recipe fails.
            if (over > 0) return false;
        }
        return true;
    }

    /** Vult eerst gelijke stapels in de uitvoerplekken aan, de rest gaat in de eerste lege plek. */
    private void legNeer(ItemStack stack) {
        for (int slot : SLOTS_UITVOER) {
            ItemStack vak = items.get(slot);
            if (!vak.isEmpty() && ItemStack.isSameItemSameComponents(vak, stack)) {
                int erbij = Math.min(stack.getCount(), vak.getMaxStackSize() - vak.getCount());
                vak.grow(erbij);
                stack.shrink(erbij);
                if (stack.isEmpty()) return;
            }
        }
        for (int slot : SLOTS_UITVOER) {
            if (items.get(slot).isEmpty()) {
                // The given stack object itself is stored here, so callers must hand over a stack
                // they no longer use.
                items.set(slot, stack);
                return;
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list, so slots missing from the saved data load as empty instead of keeping
        // their earlier contents.
        items = NonNullList.withSize(AANTAL_SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        // A save without voortgang starts at 0.
        voortgang = input.getIntOr("voortgang", 0);
        stroom.deserialize(input);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("voortgang", voortgang);
        stroom.serialize(output);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("block.kippenvalleiklas.ontleder");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // The menu gets this entity and data, so it reads and shows the same slots and values that
        // the tick updates.
        return new OntlederMenu(containerId, inventory, this, data);
    }

    @Override
    public int getContainerSize() {
        return AANTAL_SLOTS;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only the input slot accepts items; the output slots are filled by legNeer, which writes
        // to the list directly and bypasses this check.
        return slot == SLOT_INVOER;
    }

    @Override
    public int[] getSlotsForFace(Direction richting) {
        // The bottom face exposes the nine output slots; every other face exposes only the input.
        return richting == Direction.DOWN ? SLOTS_UITVOER : SLOTS_INVOER;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction richting) {
        return slot == SLOT_INVOER;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction richting) {
        // Output slots can be emptied from any exposed face; the input slot can never be taken out
        // this way.
        return slot != SLOT_INVOER;
    }
}
