// Stand-in for the voice chat API: a player joining a group.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatServerApi;

import org.jspecify.annotations.Nullable;

public class JoinGroupEvent extends GroupEvent {

    public JoinGroupEvent(VoicechatServerApi voicechat, @Nullable VoicechatConnection connection) {
        super(voicechat, connection);
    }
}
