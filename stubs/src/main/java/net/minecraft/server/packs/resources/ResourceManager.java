// Stand-in for Minecraft's ResourceManager: the assets/ or data/ folders of everything on the class path.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/**
 * A single class that reads the assets or data folders found on the class path, where Minecraft's
 * ResourceManager is an interface backed by stacked resource packs.
 */
public final class ResourceManager {
    public static final ResourceManager ASSETS = new ResourceManager("assets");
    public static final ResourceManager DATA = new ResourceManager("data");

    private final String wortel;

    private ResourceManager(String wortel) {
        this.wortel = wortel;
    }

    /**
     * The first class-path folder holding the file wins, in class-loader order, while Minecraft
     * takes the file from the highest resource pack that has it.
     */
    public Optional<Resource> getResource(Identifier id) {
        for (Path map : mappen()) {
            Path pad = map.resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(pad)) {
                return Optional.of(new Resource(pad));
            }
        }
        return Optional.empty();
    }

    public BufferedReader openAsReader(Identifier id) throws IOException {
        Resource bron = getResource(id).orElseThrow(() -> new FileNotFoundException(wortel + "/" + id));
        return bron.openAsReader();
    }

    // Alle bestanden onder <wortel>/<namespace>/<folder>/, als namespace:folder/... ; het eerste op het classpath wint.
    public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> gevonden = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        for (Path map : mappen()) {
            try (Stream<Path> namespaces = Files.list(map)) {
                for (Path namespace : namespaces.toList()) {
                    Path begin = namespace.resolve(folder);
                    if (!Files.isDirectory(begin)) {
                        continue;
                    }
                    try (Stream<Path> bestanden = Files.walk(begin)) {
                        for (Path bestand : bestanden.filter(Files::isRegularFile).toList()) {
                            String pad = namespace.relativize(bestand).toString().replace('\\', '/');
                            Identifier id = Identifier.fromNamespaceAndPath(
                                    namespace.getFileName().toString().replace("/", ""), pad);
                            if (filter.test(id)) {
                                gevonden.putIfAbsent(id, new Resource(bestand));
                            }
                        }
                    }
                }
            } catch (IOException fout) {
                throw new UncheckedIOException(fout);
            }
        }
        return gevonden;
    }

    private List<Path> mappen() {
        List<Path> mappen = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(wortel))) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException al) {
                        // al open
                    }
                }
                mappen.add(Path.of(uri));
            }
        } catch (Exception fout) {
            throw new IllegalStateException("Classpath onleesbaar", fout);
        }
        return mappen;
    }
}
