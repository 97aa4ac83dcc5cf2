/*
 * Stacks a damage-adaptation effect on an entity each time this runs, and may play one of six hurt
 * sounds at the given coordinates. If the effect is already active, it is applied again one level
 * higher, lasting 40 ticks longer than the time it has left. Otherwise it starts at 40 ticks and
 * level 0. One random roll, made before any branch, decides the sound for both the server path and
 * the client path.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class HHAdaptationEffectStartProProcedure {
   /**
    * synchronized on the class, so concurrent calls run one at a time and the read of the current
    * effect is not interleaved with another call's re-application.
    */
   public static synchronized void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity != null) {
         // Gives a double in [1, 26). After the int cast in getSoundLocation that becomes 1 to 25,
         // so a sound plays on about 6 of 25 rolls, roughly 24%.
         double randintchoose = Math.random() * 25.0 + 1.0;
         if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get())) {
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
               // Duration is the time left plus 20 plus 20, and the amplifier is the current one
               // plus 1. For example, 30 ticks left at amplifier 1 becomes 70 ticks at amplifier
               // 2. Both values are read from the existing instance before this call applies the
               // new one.
               _entity.m_7292_(
                  new MobEffectInstance(
                     HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get(),
                     20
                           + (
                              entity instanceof LivingEntity _livEntGetLE && _livEntGetLE.m_21023_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get())
                                 ? _livEntGetLE.m_21124_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get()).m_19557_()
                                 : 0
                           )
                           + 20,
                     (
                              entity instanceof LivingEntity _livEntGetAmp && _livEntGetAmp.m_21023_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get())
                                 ? _livEntGetAmp.m_21124_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get()).m_19564_()
                                 : 0
                           )
                           + 1,
                     true,
                     true
                  )
               );
            }
         } else if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
            // First application: 40 ticks (two seconds at 20 ticks per second) at amplifier 0,
            // marked ambient and with visible particles.
            _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get(), 40, 0, true, true));
         }

         if (world instanceof Level _level) {
            if (!_level.m_5776_()) {
               ResourceLocation soundLocation = getSoundLocation(randintchoose);
               if (soundLocation != null) {
                  // Server side: the null player argument sends the sound to every nearby player,
                  // with the hostile sound category controlling its volume setting.
                  _level.m_5594_(
                     null,
                     BlockPos.m_274561_(x, y, z),
                     ForgeRegistries.SOUND_EVENTS.getValue(soundLocation),
                     SoundSource.HOSTILE,
                     1.0F,
                     1.0F
                  );
               }
            } else {
               ResourceLocation soundLocation = getSoundLocation(randintchoose);
               if (soundLocation != null) {
                  // Client side: plays only on this client and without distance delay (the final
                  // false).
                  _level.m_7785_(
                     x, y, z,
                     ForgeRegistries.SOUND_EVENTS.getValue(soundLocation),
                     SoundSource.HOSTILE,
                     1.0F,
                     1.0F,
                     false
                  );
               }
            }
         }
      }
   }

   // Only rolls 1 to 6 pick a hurt sound; any other roll plays nothing.
   private static ResourceLocation getSoundLocation(double randintchoose) {
      switch ((int)randintchoose) {
         case 1:
            return new ResourceLocation("headhunter_mod:headhunterhurtsound1");
         case 2:
            return new ResourceLocation("headhunter_mod:headhunterhurtsound2");
         case 3:
            return new ResourceLocation("headhunter_mod:headhunterhurtsound3");
         case 4:
            return new ResourceLocation("headhunter_mod:headhunterhurtsound4");
         case 5:
            return new ResourceLocation("headhunter_mod:headhunterhurtsound5");
         case 6:
            return new ResourceLocation("headhunter_mod:headhunterhurtsound6");
         default:
            return null;
      }
   }
}
