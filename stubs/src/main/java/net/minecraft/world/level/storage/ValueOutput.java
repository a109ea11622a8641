// Stand-in for Minecraft's ValueOutput: saved data of a block entity, held in memory.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValueOutput {
    final Map<String, Object> waarden = new LinkedHashMap<>();

    public void putInt(String sleutel, int waarde) {
        waarden.put(sleutel, waarde);
    }

    public void putString(String sleutel, String waarde) {
        waarden.put(sleutel, waarde);
    }

    public ValueOutput child(String sleutel) {
        return (ValueOutput) waarden.computeIfAbsent(sleutel, s -> new ValueOutput());
    }

    @Override
    public String toString() {
        return waarden.toString();
    }
}
