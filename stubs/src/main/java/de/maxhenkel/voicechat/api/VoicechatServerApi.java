// Stand-in for the voice chat API: the server side, as handed to event handlers.
package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.packets.StaticSoundPacket;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public interface VoicechatServerApi {

    // Null when the player has no voice connection.
    @Nullable VoicechatConnection getConnectionOf(UUID player);

    void sendStaticSoundPacketTo(VoicechatConnection receiver, StaticSoundPacket packet);
}
