// Stand-in for Mojang's DataFixerUpper serialization: a codec, here decode-only from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {
    A decode(JsonElement json);

    Codec<String> STRING = json -> {
        if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException("Not a string: " + json);
        }
        return json.getAsString();
    };

    static Codec<Integer> intRange(int min, int max) {
        return json -> {
            if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
                throw new IllegalArgumentException("Not a number: " + json);
            }
            BigDecimal number = json.getAsBigDecimal();
            int value;
            try {
                // Rejects a fraction such as 1.5, which DFU's int codec truncates to 1 when it
                // reads Gson JSON.
                value = number.intValueExact();
            } catch (ArithmeticException e) {
                throw new IllegalArgumentException("Not an integer: " + json);
            }
            if (value < min || value > max) {
                throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            }
            return value;
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return json -> {
            if (json == null || !json.isJsonObject()) {
                throw new IllegalArgumentException("Not a JSON object: " + json);
            }
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                try {
                    map.put(keys.decode(new JsonPrimitive(entry.getKey())), values.decode(entry.getValue()));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException(entry.getKey() + ": " + e.getMessage(), e);
                }
            }
            return Collections.unmodifiableMap(map);
        };
    }

    default Codec<List<A>> listOf() {
        return json -> {
            if (json == null || !json.isJsonArray()) {
                throw new IllegalArgumentException("Not a JSON array: " + json);
            }
            List<A> list = new ArrayList<>();
            int index = 0;
            for (JsonElement element : json.getAsJsonArray()) {
                try {
                    list.add(decode(element));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("[" + index + "]: " + e.getMessage(), e);
                }
                index++;
            }
            return Collections.unmodifiableList(list);
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement value = object.get(name);
            if (value == null || value.isJsonNull()) {
                throw new IllegalArgumentException("No key " + name);
            }
            return decodeField(name, value);
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A standaard) {
        return object -> {
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull() ? standaard : decodeField(name, value);
        };
    }

    // Decodes a field's value, prefixing errors with the field name.
    private A decodeField(String name, JsonElement value) {
        try {
            return decode(value);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(name + ": " + e.getMessage(), e);
        }
    }

    // `from` is only kept for the signature: the stand-in never encodes.
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return json -> {
            A value = decode(json);
            try {
                return to.apply(value);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(e.getMessage() != null ? e.getMessage() : e.toString(), e);
            }
        };
    }
}
