// Stand-in for Minecraft's Resource: one file of a resource or data pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public record Resource(Path pad) {
    public BufferedReader openAsReader() throws IOException {
        return Files.newBufferedReader(pad);
    }
}
