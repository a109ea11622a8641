// Stand-in for the voice chat API: audio from a player's microphone.
package de.maxhenkel.voicechat.api.packets;

import java.util.UUID;

public record MicrophonePacket(UUID sender, byte[] audio) {

    public StaticSoundPacket toStaticSoundPacket() {
        return new StaticSoundPacket(sender, audio);
    }
}
