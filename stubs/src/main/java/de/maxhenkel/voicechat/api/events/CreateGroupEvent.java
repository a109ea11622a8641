// Stand-in for the voice chat API: a player creating a group.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatServerApi;

import org.jspecify.annotations.Nullable;

public class CreateGroupEvent extends GroupEvent {

    public CreateGroupEvent(VoicechatServerApi voicechat, @Nullable VoicechatConnection connection) {
        super(voicechat, connection);
    }
}
