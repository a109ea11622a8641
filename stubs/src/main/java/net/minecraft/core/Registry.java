// Stand-in for Minecraft's Registry: values by id, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * A plain class here. In Minecraft, Registry is an interface, and registering goes through the
 * static Registry.register.
 */
public final class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<Identifier, T> waarden = new LinkedHashMap<>();
    private final Map<T, Identifier> sleutels = new LinkedHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(Identifier id, V waarde) {
        if (waarden.containsKey(id)) {
            throw new IllegalStateException("Dubbel geregistreerd: " + id + " in " + key.identifier());
        }
        waarden.put(id, waarde);
        sleutels.put(waarde, id);
        return waarde;
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(waarden.get(id));
    }

    public Identifier getKey(T waarde) {
        return sleutels.get(waarde);
    }
}
