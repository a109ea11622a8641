// Stand-in for Minecraft's SimpleJsonResourceReloadListener: decodes data/<namespace>/<folder>/*.json with a codec.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener<T> implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) {
        this.codec = codec;
        this.lister = lister;
    }

    @Override
    public void herlaad(ResourceManager manager) {
        Map<Identifier, T> gelezen = new LinkedHashMap<>();
        manager.listResources(lister.folder(), id -> id.getPath().endsWith(lister.extension()))
                .forEach((bestand, bron) -> {
                    try (Reader lezer = bron.openAsReader()) {
                        gelezen.put(lister.fileToId(bestand), codec.decode(JsonParser.parseReader(lezer)));
                    } catch (Exception fout) {
                        LOGGER.error("Couldn't parse data file {}: {}", bestand, fout.getMessage());
                    }
                });
        // Everything runs on the calling thread with the empty profiler, whereas Minecraft
        // prepares on a background executor and applies on the main thread.
        apply(gelezen, manager, ProfilerFiller.EMPTY);
    }

    protected abstract void apply(Map<Identifier, T> bestanden, ResourceManager manager, ProfilerFiller profiler);
}
