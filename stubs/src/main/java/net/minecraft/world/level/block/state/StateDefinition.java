// Stand-in for Minecraft's StateDefinition: the properties of a block's states.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final Block owner;
    private final List<Property<?>> properties;

    private StateDefinition(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
    }

    // De toestand met bij elke eigenschap haar eerste waarde.
    public BlockState any() {
        Map<Property<?>, Comparable<?>> waarden = new LinkedHashMap<>();
        properties.forEach(p -> waarden.put(p, p.getPossibleValues().get(0)));
        return new BlockState(owner, waarden);
    }

    public static final class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... nieuw) {
            // There is no check for duplicates, unlike Minecraft, which throws when a property is
            // added twice.
            properties.addAll(List.of(nieuw));
            return this;
        }

        public StateDefinition<Block, BlockState> create() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
