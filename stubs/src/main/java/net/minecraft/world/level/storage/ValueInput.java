// Stand-in for Minecraft's ValueInput: reads back what a ValueOutput holds.
package net.minecraft.world.level.storage;

import java.util.Optional;

public class ValueInput {
    private final ValueOutput gegevens;

    public ValueInput(ValueOutput gegevens) {
        this.gegevens = gegevens;
    }

    public int getIntOr(String sleutel, int standaard) {
        return gegevens.waarden.get(sleutel) instanceof Integer i ? i : standaard;
    }

    public String getStringOr(String sleutel, String standaard) {
        return gegevens.waarden.get(sleutel) instanceof String s ? s : standaard;
    }

    public Optional<ValueInput> child(String sleutel) {
        return gegevens.waarden.get(sleutel) instanceof ValueOutput kind ? Optional.of(new ValueInput(kind)) : Optional.empty();
    }
}
