// Stand-in for Minecraft's FileToIdConverter: files <folder>/<name>.json in a data pack.
package net.minecraft.resources;

/**
 * Only json files and fileToId are covered here.
 */
public record FileToIdConverter(String folder, String extension) {
    public static FileToIdConverter json(String folder) {
        return new FileToIdConverter(folder, ".json");
    }

    public Identifier fileToId(Identifier file) {
        String pad = file.getPath();
        return Identifier.fromNamespaceAndPath(file.getNamespace(),
                pad.substring(folder.length() + 1, pad.length() - extension.length()));
    }
}
