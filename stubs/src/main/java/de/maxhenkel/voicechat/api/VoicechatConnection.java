// Stand-in for the voice chat API: the voice connection of one player.
package de.maxhenkel.voicechat.api;

public interface VoicechatConnection {

    ServerPlayer getPlayer();
}
