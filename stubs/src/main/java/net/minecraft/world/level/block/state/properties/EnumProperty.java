// Stand-in for Minecraft's EnumProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class EnumProperty<E extends Enum<E>> extends Property<E> {
    private EnumProperty(String name, List<E> waarden) {
        super(name, waarden);
    }

    @SafeVarargs
    public static <E extends Enum<E>> EnumProperty<E> create(String name, E... waarden) {
        return new EnumProperty<>(name, List.of(waarden));
    }
}
