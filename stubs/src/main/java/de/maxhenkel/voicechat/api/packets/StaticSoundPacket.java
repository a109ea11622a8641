// Stand-in for the voice chat API: audio played to a listener regardless of distance.
package de.maxhenkel.voicechat.api.packets;

import java.util.UUID;

public record StaticSoundPacket(UUID sender, byte[] audio) {
}
