// Stand-in for the voice chat API: a player's microphone packet arriving at the server.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatServerApi;
import de.maxhenkel.voicechat.api.packets.MicrophonePacket;

import org.jspecify.annotations.Nullable;

public class MicrophonePacketEvent extends ServerEvent {

    private final @Nullable VoicechatConnection senderConnection;
    private final MicrophonePacket packet;

    public MicrophonePacketEvent(
            VoicechatServerApi voicechat,
            @Nullable VoicechatConnection senderConnection,
            MicrophonePacket packet) {
        super(voicechat);
        this.senderConnection = senderConnection;
        this.packet = packet;
    }

    public @Nullable VoicechatConnection getSenderConnection() {
        return senderConnection;
    }

    public MicrophonePacket getPacket() {
        return packet;
    }
}
