/*
 * An item that, when used on the server, sends a burst of its configured particle just in front of
 * the player's eyes, plays its configured sound at the player's block and takes one point of
 * durability from the stack in the used hand. On the client it only reports success.
 */
package nl.calnerel.klas.proefjes;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Een wetenschappelijk hulpmiddel dat bij gebruik deeltjes laat vliegen en een geluid maakt. */
public class DeeltjesItem extends Item {
  private final SimpleParticleType deeltje;
  private final SoundEvent geluid;
  private final int aantal;

  public DeeltjesItem(Properties properties, SimpleParticleType deeltje, SoundEvent geluid, int aantal) {
    super(properties);
    this.deeltje = deeltje;
    this.geluid = geluid;
    this.aantal = aantal;
  }

  @Override
  public InteractionResult use(Level level, Player player, InteractionHand hand) {
    if (level instanceof ServerLevel serverLevel) {
      // deeltjes ontstaan recht voor de speler
      Vec3 plek = player.getEyePosition().add(player.getLookAngle().scale(1.2));
      // The spot is 1.2 blocks along the look direction from the eyes, and the particles spread
      // 0.25 on each axis at speed 0.05.
      serverLevel.sendParticles(deeltje, plek.x, plek.y, plek.z, aantal, 0.25, 0.25, 0.25, 0.05);
      serverLevel.playSound(
          null, player.blockPosition(), geluid, SoundSource.PLAYERS, 0.5f, 1.3f);
      // Damage goes to the stack in the hand that was used, so an off-hand use wears out the
      // off-hand item.
      player.getItemInHand(hand).hurtAndBreak(1, player, hand);
    }
    return InteractionResult.SUCCESS;
  }
}
