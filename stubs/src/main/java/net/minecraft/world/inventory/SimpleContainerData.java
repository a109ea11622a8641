// Stand-in for Minecraft's SimpleContainerData.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] waarden;

    public SimpleContainerData(int aantal) {
        waarden = new int[aantal];
    }

    @Override
    public int get(int id) {
        return waarden[id];
    }

    @Override
    public void set(int id, int waarde) {
        waarden[id] = waarde;
    }

    @Override
    public int getCount() {
        return waarden.length;
    }
}
