// Stand-in for the voice chat API: a plugin that the voice chat server loads.
package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.events.EventRegistration;

public interface VoicechatPlugin {

    String getPluginId();

    void registerEvents(EventRegistration registration);
}
