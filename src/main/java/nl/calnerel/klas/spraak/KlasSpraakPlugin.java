/*
 * Filters and redirects voice chat traffic by the classroom rules kept in Spraak, as a plugin the
 * voice chat API finds through its annotation. Each microphone packet is dropped when
 * Spraak.magPraten refuses the sender; if the sender is in Spraak.OMROEP, the normal packet is
 * dropped and a static copy goes to every other player in Spraak.ONLINE instead. Creating or
 * joining a group is cancelled for anyone not in Spraak.LERAREN.
 */
package nl.calnerel.klas.spraak;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatServerApi;
import de.maxhenkel.voicechat.api.events.CreateGroupEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.JoinGroupEvent;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;
import de.maxhenkel.voicechat.api.packets.StaticSoundPacket;

import java.util.UUID;

@ForgeVoicechatPlugin
public class KlasSpraakPlugin implements VoicechatPlugin {

    @Override
    public String getPluginId() {
        return "kippenvalleiklas";
    }

    @Override
    public void registerEvents(EventRegistration registratie) {
        registratie.registerEvent(MicrophonePacketEvent.class, this::microfoon);
        // Both group events share one check; passing event::cancel as a Runnable lets alleenLeraar
        // cancel either event type without knowing which it is.
        registratie.registerEvent(CreateGroupEvent.class, event ->
                alleenLeraar(event.getConnection(), event::cancel));
        registratie.registerEvent(JoinGroupEvent.class, event ->
                alleenLeraar(event.getConnection(), event::cancel));
    }

    // Houdt de microfoon tegen van wie niet mag praten; wie in Spraak.OMROEP zit,
    // wordt in plaats van gewoon verstuurd als vast geluid naar alle andere online spelers gestuurd.
    private void microfoon(MicrophonePacketEvent event) {
        VoicechatConnection zender = event.getSenderConnection();
        // A packet without a sender connection passes through unchanged.
        if (zender == null) {
            return;
        }
        UUID speler = zender.getPlayer().getUuid();
        // A muted player who is also in OMROEP returns here, so the broadcast below never runs for
        // them.
        if (!Spraak.magPraten(speler)) {
            event.cancel();
            return;
        }
        if (Spraak.OMROEP.contains(speler)) {
            // The normal packet is cancelled so the voice reaches listeners only as the static
            // copy built below.
            event.cancel();
            VoicechatServerApi api = event.getVoicechat();
            StaticSoundPacket geluid = event.getPacket().toStaticSoundPacket();
            for (UUID luisteraar : Spraak.ONLINE) {
                // The speaker does not get their own voice back; players in ONLINE without a voice
                // chat connection are skipped by the null check below.
                if (luisteraar.equals(speler)) {
                    continue;
                }
                VoicechatConnection verbinding = api.getConnectionOf(luisteraar);
                if (verbinding != null) {
                    api.sendStaticSoundPacketTo(verbinding, geluid);
                }
            }
        }
    }

    private static void alleenLeraar(VoicechatConnection verbinding, Runnable weigeren) {
        // A null connection lets the event through instead of cancelling it.
        if (verbinding != null && !Spraak.isLeraar(verbinding.getPlayer().getUuid())) {
            weigeren.run();
        }
    }
}
