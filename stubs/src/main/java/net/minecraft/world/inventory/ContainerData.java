// Stand-in for Minecraft's ContainerData: numbers a menu shows (progress, energy).
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int id);

    void set(int id, int waarde);

    int getCount();
}
