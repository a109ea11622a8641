// Stand-in for NeoForge's EnergyHandler: energy that neighbours can put in or take out.
package net.neoforged.neoforge.transfer.energy;

public interface EnergyHandler {
    int getAmountAsInt();

    int getCapacityAsInt();

    int insert(int amount, boolean simulate);

    int extract(int amount, boolean simulate);
}
