// Stand-in for FML's ModList: which other mods are present, as the host says.
package net.neoforged.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> geladen = ConcurrentHashMap.newKeySet();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return geladen.contains(modId);
    }

    public void zetGeladen(String modId, boolean aan) {
        if (aan) {
            geladen.add(modId);
        } else {
            geladen.remove(modId);
        }
    }
}
