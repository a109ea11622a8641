// Stand-in for the voice chat API: common base of the group events.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatServerApi;

import org.jspecify.annotations.Nullable;

public abstract class GroupEvent extends ServerEvent {

    private final @Nullable VoicechatConnection connection;

    protected GroupEvent(VoicechatServerApi voicechat, @Nullable VoicechatConnection connection) {
        super(voicechat);
        this.connection = connection;
    }

    public @Nullable VoicechatConnection getConnection() {
        return connection;
    }
}
