// Stand-in for the voice chat API: the voice chat's own view of a player on the server.
package de.maxhenkel.voicechat.api;

import java.util.UUID;

public interface ServerPlayer {

    UUID getUuid();
}
