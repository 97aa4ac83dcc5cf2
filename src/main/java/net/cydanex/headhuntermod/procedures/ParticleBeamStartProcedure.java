/*
 * Runs one tick of a timed particle-beam attack for an entity, with all progress kept in the
 * entity's persistent data under "timer". Each call adds one to the counter and branches on the
 * new value. Tick 1 sets up the animation, effects, an attribute value and a start sound. From
 * tick 16 inward-flying particles and a growing charge ball are drawn two blocks ahead. Tick 48
 * plays the beam sound, and tick 60 spawns four VerticalBeamEntity instances that carry the
 * caster's target, damage and team. At 92 or later the counter resets to 0 and
 * "headhuntercurrentmove" is switched to "particlebeamhold".
 */
package net.cydanex.headhuntermod.procedures;

import java.util.ArrayList;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.cydanex.headhuntermod.init.HeadhunterModModParticleTypes;

/**
 * Has no instance state; only the persistent-data keys written below carry anything from one call
 * to the next.
 */
public class ParticleBeamStartProcedure {
   /**
    * x, y and z are the origin for beams, particles and sounds; entity position is not read for
    * these. A null entity makes the call do nothing.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity != null) {
         // Locals restart every call; only the stored "timer" survives between calls.
         double timer = 0.0;
         double randomx = 0.0;
         double randomz = 0.0;
         double randomy = 0.0;
         Vec3 particlelocation = new Vec3(0.0, 0.0, 0.0);
         Vec3 particleshootvector = new Vec3(0.0, 0.0, 0.0);
         String teamallied = "";
         // advance the per-entity move timer by one tick
         entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1.0);
         // Read back after the increment, so the first call after a reset sees 1 and the phases
         // below count from 1.
         timer = entity.getPersistentData().m_128459_("timer");
         // Set on every call, while overrideAnimation below runs only on tick 1.
         if (entity instanceof HeadHunterEntity) {
            ((HeadHunterEntity)entity).setAnimation("animation.model.particlebeam");
         }

         // Exactly one call in a cycle reaches this setup, because tick 92 resets the counter to
         // 0.
         if (timer == 1.0) {
            if (entity instanceof HeadHunterEntity) {
               ((HeadHunterEntity)entity).overrideAnimation("animation.model.particlebeam");
            }

            // Each effect is applied only on the server side, lasts 500 ticks at amplifier 5, and
            // has both boolean flags false.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
               _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 500, 5, false, false));
            }

            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
               _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 500, 5, false, false));
            }

            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
               // 91 ticks applied on tick 1 run out about when the counter reaches 92, where the
               // effect is also removed explicitly.
               _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 91, 1, false, false));
            }

            ((LivingEntity)entity).m_21051_(Attributes.f_22278_).m_22100_(10.0);
         } else if (timer == 60.0) {
            // spawn four vertical beams, each with its own direction code (1, 3, 5, 7)
            randomx = 1.0;
            // Stays empty when the entity has no team, which skips the team join at 87.
            if (entity.m_5647_() != null) {
               teamallied = entity.m_5647_().m_5758_();
            }

            // Runs four times. The world check sits inside the loop, so randomx still advances
            // when nothing is spawned.
            for (int index0 = 0; index0 < 4; index0++) {
               if (world instanceof ServerLevel _level) {
                  Entity entityToSpawn = new VerticalBeamEntity(HeadhunterModModEntities.VERTICAL_BEAM.get(), _level);
                  // Each beam starts at the origin with a random yaw from 0 to 360 and pitch 0.
                  entityToSpawn.m_7678_(x, y, z, world.m_213780_().m_188501_() * 360.0F, 0.0F);
                  // The beam inherits the caster's target.
                  if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null
                     && entityToSpawn instanceof Mob
                     && (entity instanceof Mob _entity ? _entity.m_5448_() : null) instanceof LivingEntity) {
                     ((Mob)entityToSpawn).m_6710_((entity instanceof Mob _entity ? _entity.m_5448_() : null));
                  }

                  // Takes the values 1, 3, 5 and 7 in turn; randomx is reused later for particle
                  // positions.
                  entityToSpawn.getPersistentData().m_128347_("beamdirectioncode", randomx);
                  // The damage and the "alliedteam" tag are copied from the caster's persistent
                  // data. That tag is separate from the scoreboard team name held in teamallied.
                  entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", entity.getPersistentData().m_128459_("pistolscaleddamage"));
                  entityToSpawn.getPersistentData().m_128359_("alliedteam", entity.getPersistentData().m_128461_("alliedteam"));
                  // Runs "team join <name>" as the beam with permission level 4, so the beam joins
                  // its caster's scoreboard team. This happens before the beam is added to the
                  // world.
                  if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
                     entityToSpawn.m_20194_()
                        .m_129892_()
                        .m_230957_(
                           new CommandSourceStack(
                              CommandSource.f_80164_,
                              entityToSpawn.m_20182_(),
                              entityToSpawn.m_20155_(),
                              entityToSpawn.m_9236_() instanceof ServerLevel _servLevel0 ? _servLevel0 : null,
                              4,
                              entityToSpawn.m_7755_().getString(),
                              entityToSpawn.m_5446_(),
                              entityToSpawn.m_9236_().m_7654_(),
                              entityToSpawn
                           ),
                           "team join " + teamallied
                        );
                  }

                  // Only Mob beams get the spawn setup, with MOB_SUMMONED as the reason.
                  if (entityToSpawn instanceof Mob _mobToSpawn) {
                     _mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                  }

                  // Adds the beam after its data, target and team are set.
                  world.m_7967_(entityToSpawn);
               }

               randomx += 2.0;
            }
         } else if (timer >= 92.0) {
            // The next call will see 1 again, but the move key below is changed at the same time.
            entity.getPersistentData().m_128347_("timer", 0.0);
            if (entity instanceof LivingEntity _entity) {
               _entity.m_21195_(HeadhunterModModMobEffects.ROTATIONLOCK.get());
            }

            entity.getPersistentData().m_128359_("headhuntercurrentmove", "particlebeamhold");
         }

         // point two blocks in front of the entity along its yaw
         particlelocation = Vec3.m_82498_(0.0F, entity.m_146908_()).m_82490_(2.0).m_82549_(new Vec3(x, y, z));
         // Absorb particles run for 60 ticks, from 16 to 75 inclusive.
         if (timer >= 16.0 && timer <= 75.0) {
            // Iterates a copy of the list. Each listed entity adds 10 particles per tick, so the
            // particle count grows with the list's size.
            for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
               for (int index1 = 0; index1 < 10; index1++) {
                  // random start point around the charge location, moving back towards it
                  randomx = particlelocation.m_7096_() + Mth.m_216263_(RandomSource.m_216327_(), -7.0, 7.0);
                  randomy = particlelocation.m_7098_() + 1.5 + Mth.m_216263_(RandomSource.m_216327_(), -4.0, 6.0);
                  randomz = particlelocation.m_7094_() + Mth.m_216263_(RandomSource.m_216327_(), -7.0, 7.0);
                  // Points from the start point toward 2 above the charge point, normalized to
                  // length 0.4. For the example above the direction is (-7, 0, 7), which becomes
                  // about (-0.283, 0, 0.283).
                  particleshootvector = new Vec3(
                        particlelocation.m_7096_() - randomx, particlelocation.m_7098_() + 2.0 - randomy, particlelocation.m_7094_() - randomz
                     )
                     .m_82541_()
                     .m_82490_(0.4);
                  // Runs as each listed entity at its own position, but the coordinates are
                  // absolute. With a final count of 0, the particle command uses the three delta
                  // values as the motion direction and 1 as the speed.
                  if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
                     entityiterator.m_20194_()
                        .m_129892_()
                        .m_230957_(
                           new CommandSourceStack(
                              CommandSource.f_80164_,
                              entityiterator.m_20182_(),
                              entityiterator.m_20155_(),
                              entityiterator.m_9236_() instanceof ServerLevel _servLevel0 ? _servLevel0 : null,
                              4,
                              entityiterator.m_7755_().getString(),
                              entityiterator.m_5446_(),
                              entityiterator.m_9236_().m_7654_(),
                              entityiterator
                           ),
                           "particle headhunter_mod:particle_power_absorb "
                              + randomx
                              + " "
                              + randomy
                              + " "
                              + randomz
                              + " "
                              + particleshootvector.m_7096_()
                              + " "
                              + particleshootvector.m_7098_()
                              + " "
                              + particleshootvector.m_7094_()
                              + " 1 0"
                        );
                  }
               }
            }
         }

         // True outside 16 to 36. Ticks 16 to 36 fall to the else branch with the smallest ball,
         // and ticks below 16 or above 85 draw no ball.
         if (!(timer >= 16.0) || !(timer <= 36.0)) {
            // Ticks 37 to 56 draw one of each ball particle with spread 0.2 and speed 0.01.
            if (timer >= 37.0 && timer <= 56.0) {
               if (world instanceof ServerLevel _level) {
                  _level.m_8767_(
                     HeadhunterModModParticleTypes.PARTICLE_BALL_POWER.get(),
                     particlelocation.m_7096_(),
                     y + 1.5,
                     particlelocation.m_7094_(),
                     1,
                     0.2,
                     0.2,
                     0.2,
                     0.01
                  );
               }

               if (world instanceof ServerLevel _level) {
                  _level.m_8767_(
                     HeadhunterModModParticleTypes.OPPO_PARTICLE_BALL_POWER.get(),
                     particlelocation.m_7096_(),
                     y + 1.5,
                     particlelocation.m_7094_(),
                     1,
                     0.2,
                     0.2,
                     0.2,
                     0.01
                  );
               }
            } else if (timer >= 57.0 && timer <= 85.0) {
               // Ticks 57 to 85 double the count and widen the spread to 0.3.
               if (world instanceof ServerLevel _level) {
                  _level.m_8767_(
                     HeadhunterModModParticleTypes.PARTICLE_BALL_POWER.get(),
                     particlelocation.m_7096_(),
                     y + 1.5,
                     particlelocation.m_7094_(),
                     2,
                     0.3,
                     0.3,
                     0.3,
                     0.01
                  );
               }

               if (world instanceof ServerLevel _level) {
                  _level.m_8767_(
                     HeadhunterModModParticleTypes.OPPO_PARTICLE_BALL_POWER.get(),
                     particlelocation.m_7096_(),
                     y + 1.5,
                     particlelocation.m_7094_(),
                     2,
                     0.3,
                     0.3,
                     0.3,
                     0.01
                  );
               }
            }
         } else {
            // Ticks 16 to 36 draw a tight ball with spread 0.1 and zero speed.
            if (world instanceof ServerLevel _level) {
               _level.m_8767_(
                  HeadhunterModModParticleTypes.PARTICLE_BALL_POWER.get(),
                  particlelocation.m_7096_(),
                  y + 1.5,
                  particlelocation.m_7094_(),
                  1,
                  0.1,
                  0.1,
                  0.1,
                  0.0
               );
            }

            if (world instanceof ServerLevel _level) {
               _level.m_8767_(
                  HeadhunterModModParticleTypes.OPPO_PARTICLE_BALL_POWER.get(),
                  particlelocation.m_7096_(),
                  y + 1.5,
                  particlelocation.m_7094_(),
                  1,
                  0.1,
                  0.1,
                  0.1,
                  0.0
               );
            }
         }

         // The beam sound plays once, at tick 48, at volume 4 and pitch 1.
         if (timer == 48.0) {
            if (world instanceof Level) {
               Level _level = (Level)world;
               // The server branch passes a null player and a block position; the client branch
               // plays at the exact coordinates.
               if (!_level.m_5776_()) {
                  _level.m_5594_(
                     null,
                     BlockPos.m_274561_(x, y, z),
                     ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:particlebeamsound")),
                     SoundSource.HOSTILE,
                     4.0F,
                     1.0F
                  );
               } else {
                  _level.m_7785_(
                     x,
                     y,
                     z,
                     ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:particlebeamsound")),
                     SoundSource.HOSTILE,
                     4.0F,
                     1.0F,
                     false
                  );
               }
            }
         } else if (timer == 1.0 && world instanceof Level) {
            Level _level = (Level)world;
            if (!_level.m_5776_()) {
               _level.m_5594_(
                  null,
                  BlockPos.m_274561_(x, y, z),
                  ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:particlebeamstartsound")),
                  SoundSource.HOSTILE,
                  4.0F,
                  1.0F
               );
            } else {
               _level.m_7785_(
                  x,
                  y,
                  z,
                  ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:particlebeamstartsound")),
                  SoundSource.HOSTILE,
                  4.0F,
                  1.0F,
                  false
               );
            }
         }
      }
   }
}
