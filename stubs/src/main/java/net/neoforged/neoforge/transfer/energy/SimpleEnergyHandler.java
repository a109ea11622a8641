// Stand-in for NeoForge's SimpleEnergyHandler: a store with a capacity and transfer limits.
package net.neoforged.neoforge.transfer.energy;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SimpleEnergyHandler implements EnergyHandler {
    protected int energy;
    protected int capacity;
    private final int maxInsert;
    private final int maxExtract;

    public SimpleEnergyHandler(int capacity, int maxInsert, int maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    public void set(int amount) {
        int vorige = energy;
        if (vorige != amount) {
            energy = amount;
            onEnergyChanged(vorige);
        }
    }

    protected void onEnergyChanged(int previousAmount) {
    }

    @Override
    public int getAmountAsInt() {
        return energy;
    }

    @Override
    public int getCapacityAsInt() {
        return capacity;
    }

    @Override
    public int insert(int amount, boolean simulate) {
        int erin = Math.max(0, Math.min(amount, Math.min(maxInsert, capacity - energy)));
        if (!simulate) {
            set(energy + erin);
        }
        return erin;
    }

    @Override
    public int extract(int amount, boolean simulate) {
        int eruit = Math.max(0, Math.min(amount, Math.min(maxExtract, energy)));
        if (!simulate) {
            set(energy - eruit);
        }
        return eruit;
    }

    public void serialize(ValueOutput output) {
        output.putInt("energy", energy);
    }

    public void deserialize(ValueInput input) {
        energy = input.getIntOr("energy", 0);
    }
}
