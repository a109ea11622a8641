// Stand-in for the voice chat server: loads one plugin, posts its events and records what is sent.
package de.maxhenkel.voicechat;

import de.maxhenkel.voicechat.api.ServerPlayer;
import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatServerApi;
import de.maxhenkel.voicechat.api.events.CreateGroupEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.JoinGroupEvent;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;
import de.maxhenkel.voicechat.api.events.ServerEvent;
import de.maxhenkel.voicechat.api.packets.MicrophonePacket;
import de.maxhenkel.voicechat.api.packets.StaticSoundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

public final class StemServer implements VoicechatServerApi {

    public record Verzonden(UUID ontvanger, StaticSoundPacket pakket) {}

    private record Speler(UUID uuid) implements ServerPlayer {
        @Override
        public UUID getUuid() {
            return uuid;
        }
    }

    private record Verbinding(ServerPlayer getPlayer) implements VoicechatConnection {}

    private final Map<Class<?>, List<Consumer<ServerEvent>>> handlers = new HashMap<>();
    private final Map<UUID, VoicechatConnection> verbindingen = new LinkedHashMap<>();
    private final List<Verzonden> verzonden = new ArrayList<>();

    public StemServer(VoicechatPlugin plugin) {
        plugin.registerEvents(new EventRegistration() {
            @Override
            public <T extends ServerEvent> void registerEvent(Class<T> type, Consumer<T> handler) {
                handlers.computeIfAbsent(type, k -> new ArrayList<>())
                        .add(event -> handler.accept(type.cast(event)));
            }
        });
    }

    public void verbind(UUID speler) {
        verbindingen.putIfAbsent(speler, new Verbinding(new Speler(speler)));
    }

    // A speaker without a connection is still posted, with a null sender connection.
    public boolean microfoon(UUID spreker, byte[] geluid) {
        return post(new MicrophonePacketEvent(this, verbindingen.get(spreker), new MicrophonePacket(spreker, geluid)));
    }

    public boolean maakGroep(UUID speler) {
        return post(new CreateGroupEvent(this, verbindingen.get(speler)));
    }

    public boolean gaGroepIn(UUID speler) {
        return post(new JoinGroupEvent(this, verbindingen.get(speler)));
    }

    public List<Verzonden> verzonden() {
        return Collections.unmodifiableList(verzonden);
    }

    public void vergeet() {
        verzonden.clear();
    }

    @Override
    public @Nullable VoicechatConnection getConnectionOf(UUID player) {
        return verbindingen.get(player);
    }

    @Override
    public void sendStaticSoundPacketTo(VoicechatConnection receiver, StaticSoundPacket packet) {
        // Only records the receiver and packet for verzonden(), where the voice chat server would
        // send the audio.
        verzonden.add(new Verzonden(receiver.getPlayer().getUuid(), packet));
    }

    // Every handler for the exact class runs, even after one has cancelled.
    private boolean post(ServerEvent event) {
        for (Consumer<ServerEvent> handler : handlers.getOrDefault(event.getClass(), List.of())) {
            handler.accept(event);
        }
        return event.isCancelled();
    }
}
