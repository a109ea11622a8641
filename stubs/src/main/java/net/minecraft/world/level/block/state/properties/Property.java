// Stand-in for Minecraft's Property: a named block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> waarden;

    protected Property(String name, List<T> waarden) {
        this.name = name;
        this.waarden = waarden;
    }

    public List<T> getPossibleValues() {
        return waarden;
    }

    @Override
    public String toString() {
        return name;
    }
}
