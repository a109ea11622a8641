/*
 * Runs three mixing machines, the assembler, the lab table and the accelerator, from one block
 * entity class; its Soort picks the recipe set, the recipe length in ticks and the power per tick.
 * Each server tick, serverTick tops up power for machines that draw any, counts the nine input
 * slots into an item-to-count map and looks up a matching recipe. It also checks that the output
 * slot has room. While a recipe matches, the output has room and enough power is stored, each tick
 * spends power and raises voortgang; at the full duration it consumes one set of inputs and adds
 * the output. The LIT state mirrors whether it is working.
 */
package nl.calnerel.klas.scheikunde;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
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
 * De stofmixers: een assembler, een labtafel en een versneller. Alle drie hebben negen invoervakken
 * en een uitvoervak, en verschillen alleen in recepten, duur en stroomverbruik.
 */
public class AssemblerBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer, StroomHouder {
    /** Het aantal invoervakken. */
    public static final int AANTAL_INVOER = 9;

    /** Het vak voor het resultaat. */
    public static final int SLOT_UITVOER = AANTAL_INVOER;

    /**
     * Slots 0 to 8 are inputs and slot 9 is the output, ten in all.
     */
    public static final int AANTAL_SLOTS = AANTAL_INVOER + 1;

    /** Welke recepten een machine gebruikt, hoe lang een recept duurt en hoeveel stroom per tik. */
    public enum Soort {
        /**
         * Duration is in ticks and power is per tick: the assembler needs 100 ticks at 5 per tick,
         * so 500 power per recipe. The lab table draws nothing, so it never pulls from the network
         * and shows no stored power.
         */
        ASSEMBLER("assembler", AssembleerRecepten.ASSEMBLER, 100, 5),
        LABTAFEL("labtafel", AssembleerRecepten.LABTAFEL, 100, 0),
        VERSNELLER("versneller", AssembleerRecepten.VERSNELLER, 200, 20);

        /** Naam voor de vertaalsleutel. */
        final String naam;

        final AssembleerRecepten recepten;
        final int duur;
        final int verbruik;

        Soort(String naam, AssembleerRecepten recepten, int duur, int verbruik) {
            this.naam = naam;
            this.recepten = recepten;
            this.duur = duur;
            this.verbruik = verbruik;
        }
    }

    /**
     * The input indices match AANTAL_INVOER and are used for counting, consuming and automation
     * faces.
     */
    private static final int[] SLOTS_INVOER = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    private static final int[] SLOTS_UITVOER = {SLOT_UITVOER};

    private final Soort machine;
    private NonNullList<ItemStack> items = NonNullList.withSize(AANTAL_SLOTS, ItemStack.EMPTY);

    // tikken voortgang van het huidige recept, geteld omhoog tot `duur`
    private int voortgang;
    private final Stroom stroom = new Stroom(5000, 200, 0, this::setChanged);

    /**
     * Menu values are 0 progress, 1 duration, 2 stroom.hoeveel() and 3 stroom.inhoud(), which
     * reads as 0 for the lab table.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int id) {
            return switch (id) {
                case 0 -> voortgang;
                case 1 -> machine.duur;
                case 2 -> stroom.hoeveel();
                // een machine zonder verbruik toont geen stroominhoud
                default -> machine.verbruik == 0 ? 0 : stroom.inhoud();
            };
        }

        @Override
        public void set(int id, int waarde) {
            // Only progress accepts writes; the other values come from the kind and the power
            // store.
            if (id == 0) voortgang = waarde;
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    /**
     * Private, so instances only come from the three factories, which keep the entity type and the
     * Soort paired.
     */
    private AssemblerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, Soort machine) {
        super(type, pos, state);
        this.machine = machine;
    }

    public static AssemblerBlockEntity assembler(BlockPos pos, BlockState state) {
        return new AssemblerBlockEntity(KlasMod.ASSEMBLER_ENTITY.get(), pos, state, Soort.ASSEMBLER);
    }

    public static AssemblerBlockEntity labtafel(BlockPos pos, BlockState state) {
        return new AssemblerBlockEntity(KlasMod.LABTAFEL_ENTITY.get(), pos, state, Soort.LABTAFEL);
    }

    public static AssemblerBlockEntity versneller(BlockPos pos, BlockState state) {
        return new AssemblerBlockEntity(KlasMod.VERSNELLER_ENTITY.get(), pos, state, Soort.VERSNELLER);
    }

    @Override
    public Stroom stroom() {
        return stroom;
    }

    @Override
    public StroomHouder.Soort soort() {
        return StroomHouder.Soort.MACHINE;
    }

    /**
     * Zoekt een passend recept, verbruikt per tik stroom en levert na {@code duur} tikken de uitvoer
     * af; pas dan wordt de invoer verbruikt.
     */
    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, AssemblerBlockEntity machine) {
        int verbruik = machine.machine.verbruik;
        // Only kinds with a power draw pull from the network; the lab table skips this.
        if (verbruik > 0) Stroomnet.vulAan(level, pos, machine.stroom, true);

        // vind returns null for empty inputs or when no recipe matches.
        AssembleerRecepten.Recept recept = machine.machine.recepten.vind(machine.inhoud());
        boolean kan = recept != null && machine.pastInUitvoer(recept);
        // If only power is short, bezig is false but kan stays true, so progress is kept and
        // resumes later. A lost recipe or a full output resets it below.
        boolean bezig = kan && machine.stroom.hoeveel() >= verbruik;
        boolean veranderd = false;

        if (bezig) {
            machine.stroom.eraf(verbruik);

            machine.voortgang++;

            // For the assembler, the 100th working tick completes the recipe. Progress is reset
            // before the inputs are consumed.
            if (machine.voortgang >= machine.machine.duur) {
                machine.voortgang = 0;
                // Only one set of the recipe amounts is taken. With 4 of A and 2 of B against a
                // recipe of 2 A and 1 B, the remaining 2 A and 1 B still match, so a second run
                // follows.
                recept.invoer().forEach(machine::verbruik);

                ItemStack uitvoer = machine.items.get(SLOT_UITVOER);
                // pastInUitvoer already checked that a non-empty output holds the same item and
                // has room, so growing it cannot overflow.
                if (uitvoer.isEmpty()) {
                    machine.items.set(SLOT_UITVOER, new ItemStack(recept.uitvoer(), recept.aantal()));
                } else {
                    uitvoer.grow(recept.aantal());
                }

                // Only the lab table gives visual and sound feedback when a recipe finishes.
                if (machine.machine == Soort.LABTAFEL) {
                    level.sendParticles(
                            ParticleTypes.POOF, pos.getX() + 0.5, pos.getY() + 1.1, pos.getZ() + 0.5, 12, 0.25, 0.1, 0.25, 0.02);
                    level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.8f, 1.2f);
                }
            }

            // Every working tick marks the entity changed, so progress and power are saved.
            veranderd = true;
        } else if (!kan && machine.voortgang > 0) {
            // geen passend recept meer: voortgang terug naar nul
            machine.voortgang = 0;
            veranderd = true;
        }

        // The block is only written when LIT actually flips, not on every tick. Flag 3 updates
        // neighbours and sends the change to clients.
        if (state.getValue(MachineBlock.LIT) != bezig) {
            state = state.setValue(MachineBlock.LIT, bezig);
            level.setBlock(pos, state, 3);
            veranderd = true;
        }

        if (veranderd) setChanged(level, pos, state);
    }

    /**
     * Equal items in several slots are summed: stacks of 3 and 5 count as 8. If every slot is
     * empty the map is empty, and vind returns null.
     */
    private Map<Item, Integer> inhoud() {
        Map<Item, Integer> telling = new HashMap<>();
        for (int slot : SLOTS_INVOER) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) telling.merge(stack.getItem(), stack.getCount(), Integer::sum);
        }
        return telling;
    }

    /** Of het resultaat nog in het uitvoervak past. */
    private boolean pastInUitvoer(AssembleerRecepten.Recept recept) {
        // An empty output always fits. Otherwise the item must match and the counts must add up to
        // at most a full stack: 60 plus 4 fits a stack of 64.
        ItemStack uitvoer = items.get(SLOT_UITVOER);
        if (uitvoer.isEmpty()) return true;
        return uitvoer.is(recept.uitvoer())
                && uitvoer.getCount() + recept.aantal() <= uitvoer.getMaxStackSize();
    }

    /** Haalt het gevraagde aantal van dit voorwerp uit de invoervakken. */
    private void verbruik(Item item, int aantal) {
        // Slots are walked from 0 to 8, taking from each matching stack until the amount is met. A
        // need of 5 against stacks of 3 and 4 takes 3 and then 2.
        for (int slot : SLOTS_INVOER) {
            ItemStack stack = items.get(slot);
            if (aantal <= 0) break;
            if (stack.is(item)) {
                int weg = Math.min(aantal, stack.getCount());
                stack.shrink(weg);
                aantal -= weg;
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh list means slots missing from the saved data end up empty instead of keeping
        // stale items.
        items = NonNullList.withSize(AANTAL_SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        // Older saves without the key start at zero progress.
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
        return Component.translatable("block.kippenvalleiklas." + machine.naam);
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // All three kinds share AssemblerMenu and differ only in the registered menu type.
        MenuType<AssemblerMenu> scherm = switch (machine) {
            case ASSEMBLER -> KlasMod.ASSEMBLER_MENU.get();
            case LABTAFEL -> KlasMod.LABTAFEL_MENU.get();
            case VERSNELLER -> KlasMod.VERSNELLER_MENU.get();
        };
        return new AssemblerMenu(scherm, containerId, inventory, this, data);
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

    /**
     * Players and containers may place items anywhere except the output slot.
     */
    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // alleen in de invoervakken
        return slot != SLOT_UITVOER;
    }

    @Override
    public int[] getSlotsForFace(Direction richting) {
        // The bottom face exposes only the output slot; every other face exposes the nine inputs.
        return richting == Direction.DOWN ? SLOTS_UITVOER : SLOTS_INVOER;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction richting) {
        // Automation can insert only into the inputs, whatever the face.
        return slot != SLOT_UITVOER;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction richting) {
        // Automation can extract only from the output slot.
        return slot == SLOT_UITVOER;
    }
}
