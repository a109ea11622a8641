// Stand-in for the voice chat API: common base of the audio packets.
package de.maxhenkel.voicechat.api.packets;

import java.util.UUID;

public interface Packet {

    UUID sender();

    byte[] audio();
}
