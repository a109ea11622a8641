// Stand-in for the voice chat API: where a plugin registers its event handlers.
package de.maxhenkel.voicechat.api.events;

import java.util.function.Consumer;

public interface EventRegistration {

    <T extends ServerEvent> void registerEvent(Class<T> type, Consumer<T> handler);
}
