// Stand-in for Minecraft's Identifier: a namespaced id such as kippenvalleiklas:water.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

public final class Identifier {
    public static final Codec<Identifier> CODEC = Codec.STRING.xmap(Identifier::parse, Identifier::toString);

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /**
     * An id that starts with a colon throws here, because its empty namespace fails the check.
     * Minecraft reads such an id as a minecraft id.
     */
    public static Identifier parse(String id) {
        int dubbelepunt = id.indexOf(':');
        return dubbelepunt < 0 ? new Identifier("minecraft", id)
                : new Identifier(id.substring(0, dubbelepunt), id.substring(dubbelepunt + 1));
    }

    // Zoals parse en fromNamespaceAndPath, maar null in plaats van een fout bij een ongeldig id.
    public static Identifier tryParse(String id) {
        try {
            return parse(id);
        } catch (IllegalArgumentException fout) {
            return null;
        }
    }

    public static Identifier tryBuild(String namespace, String path) {
        try {
            return fromNamespaceAndPath(namespace, path);
        } catch (IllegalArgumentException fout) {
            return null;
        }
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
