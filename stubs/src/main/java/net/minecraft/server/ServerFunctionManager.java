// Stand-in for Minecraft's ServerFunctionManager: the functions of the loaded data packs.
package net.minecraft.server;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerFunctionManager {
    // data/<namespace>/function/<pad>.mcfunction
    public Optional<Resource> get(Identifier id) {
        // Gives the raw file, not a parsed function as in Minecraft.
        return ResourceManager.DATA.getResource(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "function/" + id.getPath() + ".mcfunction"));
    }
}
