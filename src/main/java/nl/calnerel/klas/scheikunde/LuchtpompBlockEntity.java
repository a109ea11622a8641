/*
 * Air pump block entity: each server tick it tops up its energy buffer from the network. While it
 * holds at least VERBRUIK energy and has an empty slot, it spends that energy and advances a
 * progress counter. After DUUR such ticks it places a batch of element items into its nine slots
 * and resets the counter. Players and automation can only take items out. Progress, DUUR and the
 * two buffer readings reach the menu through the data field, and items, progress and buffer are
 * saved and loaded together.
 */
package nl.calnerel.klas.scheikunde;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import nl.calnerel.klas.KlasMod;
import nl.calnerel.klas.stroom.Stroom;
import nl.calnerel.klas.stroom.StroomHouder;
import nl.calnerel.klas.stroom.Stroomnet;

import org.jspecify.annotations.Nullable;

/**
 * De luchtpomp: draait op stroom en legt per pompbeurt stikstof en zuurstof in z'n container,
 * met een kleine kans op argon, helium, neon, krypton, xenon of radon. De container kan alleen
 * geleegd worden.
 */
public class LuchtpompBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer, StroomHouder {
    public static final int AANTAL_SLOTS = 9;
    /** Hoe lang een "pompbeurt" duurt en wat hij per tick trekt. */
    public static final int DUUR = 100;
    /**
     * One batch therefore costs DUUR × VERBRUIK = 100 × 5 = 500 energy, spread over 100 powered
     * ticks.
     */
    public static final int VERBRUIK = 5;

    /**
     * All nine slot indices, used both for sideways automation access and as the scan order in
     * legNeer.
     */
    private static final int[] SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    private NonNullList<ItemStack> items = NonNullList.withSize(AANTAL_SLOTS, ItemStack.EMPTY);
    private int voortgang;
    private final Stroom stroom = new Stroom(5000, 200, 0, this::setChanged);

    /**
     * Index 3 and any higher index fall to the default and return the buffer's inhoud. Only
     * progress can be written; DUUR and the buffer readings are read-only here.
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
            if (id == 0) {
                voortgang = waarde;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public LuchtpompBlockEntity(BlockPos pos, BlockState state) {
        super(KlasMod.LUCHTPOMP_ENTITY.get(), pos, state);
    }

    @Override
    public Stroom stroom() {
        return stroom;
    }

    @Override
    public StroomHouder.Soort soort() {
        return StroomHouder.Soort.MACHINE;
    }

    /** Met genoeg stroom en een leeg vak legt de pomp na DUUR ticks een beurt gassen neer. */
    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, LuchtpompBlockEntity pomp) {
        // Vul de buffer aan uit het stroomnet.
        Stroomnet.vulAan(level, pos, pomp.stroom, true);

        // Progress pauses without resetting on ticks with too little energy or no empty slot. The
        // empty-slot test only guarantees room for the first placement of a batch.
        boolean bezig = pomp.stroom.hoeveel() >= VERBRUIK && pomp.heeftLeegVak();
        if (bezig) {
            pomp.stroom.eraf(VERBRUIK);
            pomp.voortgang++;
            if (pomp.voortgang >= DUUR) {
                pomp.voortgang = 0;
                // Stikstof en zuurstof altijd, de edelgassen met een kleine kans.
                RandomSource kans = level.getRandom();
                pomp.legNeer("n", 4);
                pomp.legNeer("o", 1);
                // Each roll is independent, so one batch can hold several noble gases. For
                // example, argon appears on average in one batch of ten, and radon in one of a
                // hundred.
                if (kans.nextInt(10) == 0) pomp.legNeer("ar", 1);
                if (kans.nextInt(10) == 0) pomp.legNeer("he", 1);
                if (kans.nextInt(20) == 0) pomp.legNeer("ne", 1);
                if (kans.nextInt(50) == 0) pomp.legNeer("kr", 1);
                if (kans.nextInt(50) == 0) pomp.legNeer("xe", 1);
                if (kans.nextInt(100) == 0) pomp.legNeer("rn", 1);
            }
        }
        // Gloeien zolang er wordt gepompt.
        if (state.getValue(MachineBlock.LIT) != bezig) {
            state = state.setValue(MachineBlock.LIT, bezig);
            level.setBlock(pos, state, 3);
        }
        if (bezig) {
            // Marks the entity as changed so that the new progress and energy get saved.
            setChanged(level, pos, state);
        }
    }

    private boolean heeftLeegVak() {
        for (ItemStack stack : items) {
            if (stack.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Legt wat gas in de container: eerst bij eenzelfde element stapelen, anders in een leeg vak.
     * Vol is vol — het overtollige verdwijnt.
     */
    private void legNeer(String symbool, int aantal) {
        Item item = BuiltInRegistries.ITEM.getOptional(Identifier.fromNamespaceAndPath("kippenvalleiklas", "element_" + symbool)).orElse(null);
        if (item == null) {
            return;
        }
        for (int slot : SLOTS) {
            ItemStack vak = items.get(slot);
            // The first pass tops up non-full stacks of the same item. For example, with 62
            // nitrogen and a maximum stack size of 64, adding aantal 4 takes 2 and leaves 2 for
            // the second pass.
            if (vak.is(item) && vak.getCount() < vak.getMaxStackSize()) {
                int erbij = Math.min(aantal, vak.getMaxStackSize() - vak.getCount());
                vak.grow(erbij);
                aantal -= erbij;
                if (aantal == 0) {
                    return;
                }
            }
        }
        // The remainder goes into the first empty slot, and if none is free it is dropped.
        for (int slot : SLOTS) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, new ItemStack(item, aantal));
                return;
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list comes first, so slots missing from the saved data come back empty instead
        // of keeping old stacks.
        items = NonNullList.withSize(AANTAL_SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        // Progress defaults to 0 when absent, and the key matches the one saveAdditional writes.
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
        return Component.translatable("block.kippenvalleiklas.luchtpomp");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // The server menu gets this entity as its container and the live data object, so it reads
        // current values.
        return new LuchtpompMenu(containerId, inventory, this, data);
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

    // Alleen eruit halen (automatisch, met een trechter); niks erin.

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // No slot accepts insertion, neither from players nor from automation. Every face exposes
        // all nine slots for extraction only.
        return false;
    }

    @Override
    public int[] getSlotsForFace(Direction richting) {
        return SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction richting) {
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction richting) {
        return true;
    }
}
