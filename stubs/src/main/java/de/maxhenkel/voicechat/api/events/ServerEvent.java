// Stand-in for the voice chat API: common base of the cancellable server events.
package de.maxhenkel.voicechat.api.events;

import de.maxhenkel.voicechat.api.VoicechatServerApi;

public abstract class ServerEvent {

    private final VoicechatServerApi voicechat;
    private boolean cancelled;

    protected ServerEvent(VoicechatServerApi voicechat) {
        this.voicechat = voicechat;
    }

    public VoicechatServerApi getVoicechat() {
        return voicechat;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
