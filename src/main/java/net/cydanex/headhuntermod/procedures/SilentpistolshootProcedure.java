/*
 * Fires a stepped shot from a living shooter. It walks 25 points along the direction given by the
 * shooter's two rotation values, from 2 to 50 blocks out from a spot 2 above the shooter's
 * position. At each point it spawns particles and gathers every entity in a box around that point,
 * nearest first. Each gathered entity that passes the team, ally, gamemode and m_21254_ checks
 * loses a fraction of its m_21233_ value once per set "notmaxhpimmune" flag, takes damage scaled
 * from the shooter's persistent data, and receives a vector away from the shooter through
 * m_20256_. All tuning values, the team string and the difficulty are read from string keys in the
 * shooter's persistent data, and a single particle burst at the end marks the result of a short
 * ray.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class SilentpistolshootProcedure {
   /**
    * Does nothing unless entity is a LivingEntity; world may be any LevelAccessor, but particles
    * are only sent when it is a ServerLevel and sounds only when it is a Level.
    */
   public static void execute(LevelAccessor world, Entity entity) {
      if (entity instanceof LivingEntity) {
         LivingEntity _livEnt = (LivingEntity) entity;
         DamageSource pistoldamagetype = null;
         DamageSource mobdamagetype = null;
         String alliedteam = "";
         double pistoldamage = 0;
         double scaling = 0;
         double mobdamage = 0;
         boolean allied = false;
         double impendingdoomstack = 0;
         // Damage is the base times the stored scale: a "pistolscaleddamage" of 1.5 gives 8 × 1.5
         // = 12 against players, and a "mobpistolscaleddamage" of 1.5 gives 10 × 1.5 = 15 against
         // everything else.
         pistoldamage = 8
               * entity.getPersistentData().m_128459_("pistolscaleddamage");
         mobdamage = 10
               * entity.getPersistentData().m_128459_("mobpistolscaleddamage");
         // Only the exact string "hard" yields 0; any other value yields 1, though under "vanilla"
         // the effect that uses this number is never applied.
         if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
            impendingdoomstack = 0;
         } else {
            impendingdoomstack = 1;
         }
         // Both sources come from the same call on the shooter, so players and non-players get the
         // same kind of source and differ only in amount.
         pistoldamagetype = entity.m_269291_().m_269333_(_livEnt);
         mobdamagetype = entity.m_269291_().m_269333_(_livEnt);
         alliedteam = entity.getPersistentData().m_128461_("alliedteam");
         // Step along the shooter's look direction, 2 blocks per step, hitting everything near each point
         for (int index0 = 0; index0 < 25; index0++) {
            // Incremented before use, so the first point is 2 out and the 25th is 50 out; nothing
            // in this loop stops the shot at blocks between points.
            scaling = scaling + 2;
            // The particle position is rebuilt from the same expression once per coordinate and
            // equals _center below.
            if (world instanceof ServerLevel _level)
               _level.m_8767_(ParticleTypes.f_123762_,
                     Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
                           .m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7096_(),
                     Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
                           .m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7098_(),
                     Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
                           .m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7094_(),
                     10, 0.05, 0.05, 0.05, 0.05);
            // _center is the vector from m_82498_ of the two rotation values, scaled by scaling
            // and added to the shooter's position raised by 2 on y; if m_82498_ gives (0, 0, 1)
            // for a shooter at (0, 64, 0), scaling 10 yields (0, 66, 10).
            Vec3 _center = new Vec3(
                  Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
                        .m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7096_(),
                  Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
                        .m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7098_(),
                  Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
                        .m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7094_());
            // The box is a zero-size box at _center grown by 2.5 each way, so it spans 5 blocks
            // per axis; since points are only 2 apart, neighbouring boxes overlap and the same
            // entity can be collected and damaged at more than one step. Sorting by m_20238_ to
            // _center only sets the order in which hits are applied.
            for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5),
                  e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                  .collect(Collectors.toList())) {
               // allied is reassigned for each candidate, so a value from the previous entity
               // never carries over.
               if (entity.m_7307_(entityiterator)) {
                  allied = true;
               } else {
                  allied = false;
               }
               // A candidate is hit only if it is a LivingEntity, its "alliedteam" string differs
               // from the shooter's, m_21254_ is false, it is not a Player with f_35937_ set, it
               // is not a spectator, and m_7307_ did not mark it allied; the shooter's own team
               // string always matches itself, so it is never hit by its own shot.
               if ((entityiterator instanceof LivingEntity
                     && !(entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam)))
                     && !(entityiterator instanceof LivingEntity && ((LivingEntity) entityiterator).m_21254_())
                     && !(entityiterator instanceof Player && ((Player) entityiterator).m_150110_().f_35937_)
                     && !(new Object() {
                        // A ServerPlayer's gamemode is read directly; on a client level the
                        // player's entry is looked up by profile id and a missing entry counts as
                        // not spectating; any other entity returns false.
                        public boolean checkGamemode(Entity _ent) {
                           if (_ent instanceof ServerPlayer _serverPlayer) {
                              return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                           } else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
                              return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
                           }
                           return false;
                        }
                     }.checkGamemode(entityiterator))
                     && !allied) {
                  // Players and non-players use separate branches with different loss rules and
                  // damage amounts, but both end with the same movement step below.
                  if (entityiterator instanceof Player) {
                     // The flag is consumed here, so the fractional loss happens at most once
                     // until something sets "notmaxhpimmune" again, even when later steps collect
                     // the same player.
                     if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
                        entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
                        // The loss is m_21233_ × 0.275 × "pistolmaxhploss" taken from m_21223_ and
                        // floored at 1 by Math.max; with m_21223_ 20, m_21233_ 20 and a multiplier
                        // of 1 the new value is 20 − 5.5 = 14.5, and the step is skipped when
                        // m_21223_ is already 1 or lower.
                        if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).m_21223_()
                              : -1) > 1) {
                           if (entityiterator instanceof LivingEntity) {
                              ((LivingEntity) entityiterator).m_21153_((float) Math.max(
                                    (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).m_21223_()
                                          : -1)
                                          - ((entityiterator instanceof LivingEntity
                                                ? ((LivingEntity) entityiterator).m_21233_()
                                                : -1) * 0.275
                                                * entity.getPersistentData().m_128459_("pistolmaxhploss")),
                                    1));
                           }
                        }
                        // The effect is only given while the flag was set and only if the target
                        // does not already carry it, so an active effect is never refreshed or
                        // stacked by this shot.
                        if (!entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
                           if (!(entityiterator instanceof LivingEntity
                                 ? ((LivingEntity) entityiterator).m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())
                                 : false)) {
                              if (entityiterator instanceof LivingEntity) {
                                 // Added only when the target's level is not client side, with
                                 // duration 7, impendingdoomstack as amplifier and both boolean
                                 // flags false.
                                 if (!entityiterator.m_9236_().m_5776_())
                                    ((LivingEntity) entityiterator).m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 7,
                                          (int) impendingdoomstack, false, false));
                              }
                           }
                        }
                     }
                     // Damage comes after the loss and the effect, so it lands on the reduced
                     // value; it runs whether or not the flag was set.
                     entityiterator.m_6469_(pistoldamagetype, (float) pistoldamage);
                  } else {
                     // Non-players with m_21223_ of 1 or less skip the loss entirely but still
                     // take damage below.
                     if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).m_21223_() : -1) > 1) {
                        // The fraction shrinks as m_21233_ grows: 0.045 up to 100, 0.03 above 100
                        // up to 300, and 0.025 above 300, each times "mobpistolmaxhploss"; for
                        // m_21233_ 200 and a multiplier of 2 the loss is 200 × 0.03 × 2 = 12.
                        if ((entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).m_21233_()
                              : -1) <= 100) {
                           if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
                              entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
                              if (entityiterator instanceof LivingEntity) {
                                 ((LivingEntity) entityiterator)
                                       .m_21153_((float) Math.max((entityiterator instanceof LivingEntity
                                             ? ((LivingEntity) entityiterator).m_21223_()
                                             : -1)
                                             - ((entityiterator instanceof LivingEntity
                                                   ? ((LivingEntity) entityiterator).m_21233_()
                                                   : -1) * 0.045
                                                   * entity.getPersistentData().m_128459_("mobpistolmaxhploss")),
                                             1));
                              }
                           }
                        } else if ((entityiterator instanceof LivingEntity
                              ? ((LivingEntity) entityiterator).m_21233_()
                              : -1) > 100
                              && (entityiterator instanceof LivingEntity ? ((LivingEntity) entityiterator).m_21233_()
                                    : -1) <= 300) {
                           // As in the other tiers, the flag is cleared before the loss, and the
                           // result is floored at 1.
                           if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
                              entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
                              if (entityiterator instanceof LivingEntity) {
                                 ((LivingEntity) entityiterator)
                                       .m_21153_((float) Math.max((entityiterator instanceof LivingEntity
                                             ? ((LivingEntity) entityiterator).m_21223_()
                                             : -1)
                                             - ((entityiterator instanceof LivingEntity
                                                   ? ((LivingEntity) entityiterator).m_21233_()
                                                   : -1) * 0.03
                                                   * entity.getPersistentData().m_128459_("mobpistolmaxhploss")),
                                             1));
                              }
                           }
                        } else {
                           // Reached for any m_21233_ above 300.
                           if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
                              entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
                              if (entityiterator instanceof LivingEntity) {
                                 ((LivingEntity) entityiterator)
                                       .m_21153_((float) Math.max((entityiterator instanceof LivingEntity
                                             ? ((LivingEntity) entityiterator).m_21223_()
                                             : -1)
                                             - ((entityiterator instanceof LivingEntity
                                                   ? ((LivingEntity) entityiterator).m_21233_()
                                                   : -1) * 0.025
                                                   * entity.getPersistentData().m_128459_("mobpistolmaxhploss")),
                                             1));
                              }
                           }
                        }
                     }
                     // Applied to every non-player that passed the filter, whatever its tier or
                     // flag.
                     entityiterator.m_6469_(mobdamagetype, (float) mobdamage);
                  }
                  {
                     // The vector runs from the shooter's coordinates to the target's, passed
                     // through m_82541_ and then m_82490_(1.2), and is handed to m_20256_ as a new
                     // Vec3.
                     Vec3 vectorknockback = new Vec3(entityiterator.m_20185_() - entity.m_20185_(),
                           entityiterator.m_20186_() - entity.m_20186_(),
                           entityiterator.m_20189_() - entity.m_20189_()).m_82541_().m_82490_(1.2);
                     entityiterator.m_20256_(new Vec3(vectorknockback.m_7096_(), vectorknockback.m_7098_(), vectorknockback.m_7094_()));
                  }
               }
               // Runs for every collected entity outside the hit filter, so allies and the shooter
               // can also trigger the sound when they are a LivingEntity with m_21254_ true; such
               // entities were all excluded from damage above.
               if (entityiterator instanceof LivingEntity
                     && ((entityiterator instanceof LivingEntity
                           ? ((LivingEntity) entityiterator).m_21254_()
                           : false) && world instanceof Level)) {
                  // On the server the sound goes through m_5594_ with a null player at the
                  // target's block position; on a client level it goes through m_7785_ at the
                  // exact coordinates.
                  if (!((Level) world).m_5776_()) {
                     ((Level) world).m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
                           ForgeRegistries.SOUND_EVENTS
                                 .getValue(new ResourceLocation("headhunter_mod:silentpistolbounceoffshieldsound")),
                           SoundSource.NEUTRAL,
                           1, 1);
                  } else {
                     ((Level) world).m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
                           ForgeRegistries.SOUND_EVENTS
                                 .getValue(new ResourceLocation("headhunter_mod:silentpistolbounceoffshieldsound")),
                           SoundSource.NEUTRAL, 1, 1, false);
                  }
               }
            }
         }
         // The ray runs from m_20299_ along m_20252_ scaled by 0.5, with outline blocks and no
         // fluids; x and z come from the block position of its result, while y is the shooter's
         // own y plus 2, not the ray's. The clip is computed twice, once per coordinate.
         if (world instanceof ServerLevel _level)
            _level.m_8767_(ParticleTypes.f_123747_,
                  entity.m_9236_()
                        .m_45547_(new ClipContext(entity.m_20299_(1f),
                              entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.5)),
                              ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
                        .m_82425_().m_123341_(),
                  2 + entity.m_20186_(),
                  entity.m_9236_()
                        .m_45547_(new ClipContext(entity.m_20299_(1f),
                              entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.5)),
                              ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
                        .m_82425_().m_123343_(),
                  10, 0.02, 0.02, 0.02, 0.04);
      }
   }
}
