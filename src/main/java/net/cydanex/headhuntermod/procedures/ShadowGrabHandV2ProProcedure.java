/*
 * Runs a shadow hand through a fixed schedule keyed to a counter kept in the entity's persistent
 * data, so each call picks up where the previous one stopped. Every call adds one to
 * handexisttimer. Ticks 1–20 hold the hand beside the entity whose UUID is stored under
 * linkedheadhunter, tick 21 aims it, and tick 41 saves its position as oldx/oldy/oldz and launches
 * it. Later ticks rescale its vector and then pull it back toward that saved point. From ticks 41
 * to 79, beam particles run between the hand and the saved point, and non-allied living entities
 * along the beam or near the point get hit, drained and moved. At tick 82 or later the hand is
 * removed.
 */
package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.ShadowGrabHandEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class ShadowGrabHandV2ProProcedure {
   /**
    * The entity is the hand itself, and its persistent data carries every value that must outlive
    * one call. The x, y and z arguments are used only as the particle origin at tick 1 and from
    * tick 82. A null entity makes the call do nothing.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity == null) {
      }
      else {
         // These locals are rebuilt on every call. Anything that has to survive from one tick to
         // the next is kept under a key in getPersistentData instead.
         Entity headhuntermain = null;
         Vec3 attackvector = new Vec3(0, 0, 0);
         Vec3 offsetvector = new Vec3(0, 0, 0);
         Vec3 pullvector = new Vec3(0, 0, 0);
         Vec3 drainvector = new Vec3(0, 0, 0);
		 Vec3 launchvector = new Vec3(0,0,0);
         DamageSource damagesource = null;
         // When no linked entity is found, timer stays at 0.0. No later range starts below 1, so
         // only damagesource is built and nothing else runs.
         double timer = 0.0D;
         double scaling = 0.0D;
         double randomx = 0;
         double randomz = 0;
         double randomy = 0;
         boolean allied = false;
         {
            boolean _setval = true;
            entity.f_19794_ = _setval;
         }
         // a missing or malformed UUID counts as no linked headhunter
         if (null == ((world) instanceof ServerLevel _ent ? new Function<String, Entity>() {
               @Override
               public Entity apply(String _uuidForEntity) {
                  try {
                     return _ent.m_8791_(UUIDTypeAdapter.fromString(_uuidForEntity));
                  } catch (Exception e) {
                     return null;
                  }
               }
            }.apply(entity.getPersistentData().m_128461_("linkedheadhunter")) : null))
         {
            if (!(entity).m_9236_().m_5776_())
               (entity).m_146870_();
         }
         else {
            (entity.getPersistentData()).m_128347_("handexisttimer", ((entity.getPersistentData().m_128459_("handexisttimer")) + 1));
            // The counter is read back right after it is bumped, so every stage below is keyed to
            // how many calls have been made. Ticks 22–40 and 80–81 match no stage and only advance
            // the counter.
            timer = (entity.getPersistentData().m_128459_("handexisttimer"));
            if(timer >= 1.0 && timer <= 20.0)
            {
               // The same lookup is done again rather than reused from the null check. Within
               // ticks 1–20, the hand follows headhuntermain's current position on every call.
               headhuntermain = ((world) instanceof ServerLevel _ent ? new Function<String, Entity>() {
                  @Override
                  public Entity apply(String _uuidForEntity) {
                     try {
                        return _ent.m_8791_(UUIDTypeAdapter.fromString(_uuidForEntity));
                     } catch (Exception e) {
                        return null;
                     }
                  }
               }.apply((entity).getPersistentData().m_128461_("linkedheadhunter")) : null);
               // The hand's target point is attackvector, built from Vec3.m_82498_ with 0 and
               // headhuntermain's m_146908_, added to headhuntermain's coordinates, with 1 extra
               // on the second axis.
               attackvector = Vec3.m_82498_(0, headhuntermain.m_146908_());
               (entity).m_6021_((attackvector.m_7096_() + (headhuntermain.m_20185_())), (attackvector.m_7098_() + (headhuntermain.m_20186_()) + 1), (attackvector.m_7094_() + (headhuntermain.m_20189_())));
               // For a ServerPlayer, the same point is also sent through f_8906_.m_9774_ along
               // with the hand's current m_146908_ and m_146909_. The two calls use identical
               // coordinates so they stay in step.
               if((entity) instanceof ServerPlayer serverPlayer) {
                  serverPlayer.f_8906_.m_9774_((attackvector.m_7096_() + (headhuntermain.m_20185_())), (attackvector.m_7098_() + (headhuntermain.m_20186_()) + 1), (attackvector.m_7094_() + (headhuntermain.m_20189_())), entity.m_146908_(), entity.m_146909_());
               }
               // This check reads headhuntermain's m_5448_, not the hand's. If it is non-null, the
               // hand turns toward it by command. Otherwise the hand copies headhuntermain's
               // m_146908_ and sets m_146926_ to 0.
               if (null != (headhuntermain instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null))
               {
                  // Commands are dispatched only when m_5776_ is false and m_20194_ is non-null,
                  // with permission level 4. "execute as … at @s run tp @s ~ ~ ~ facing entity …"
                  // keeps the hand in place and changes only where it faces.
                  if (!(entity).m_9236_().m_5776_() && entity.m_20194_() != null)
                  {
                     (entity.m_20194_().m_129892_()).m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
                           entity.m_20155_(), (entity).m_9236_() instanceof ServerLevel _tpServerLevel ? _tpServerLevel : null,
                           4, (entity.m_7755_()).getString(), entity.m_5446_(),
                           entity.m_9236_().m_7654_(), entity),
                           "execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + (headhuntermain instanceof Mob _entaggred ? _entaggred.m_5448_() : null) .m_20149_());
                  }
               }

               else
               {
                  (entity).m_146922_(headhuntermain.m_146908_());
                  (entity).m_146926_(0);
                  (entity).m_5618_(entity.m_146908_());
                  (entity).m_5616_(entity.m_146908_());
                  (entity).f_19859_ = entity.m_146908_();
                  (entity).f_19860_ = entity.m_146909_();
                  // The two LivingEntity fields receive the same m_146908_ value as the fields set
                  // just before, so every rotation field written in this branch ends up holding
                  // one value.
                  if ((entity) instanceof LivingEntity _entity)
                  {
                     _entity.f_20884_ = _entity.m_146908_();
                     _entity.f_20886_ = _entity.m_146908_();

                  }
               }




            }

            // Tick 1 runs once. It starts the "animation.model.grab" animation when the entity is
            // a ShadowGrabHandEntity, and it sends particle type f_123799_ through m_8767_ at the
            // x, y, z arguments.
            if (timer == 1.0) {

               if ((entity) instanceof ShadowGrabHandEntity animatable)
                  animatable.setAnimation("animation.model.grab");
               if (world instanceof ServerLevel _level)
                  _level.m_8767_(ParticleTypes.f_123799_, x, y, z, 100, 1, 1, 1,
                        0.2);

            } else if (timer == 21.0) {

               // From tick 21 on, the hand's own m_5448_ is checked instead of headhuntermain's. A
               // hand that is not a Mob always takes this branch.
               if (null == (entity instanceof Mob _mob ? _mob.m_5448_() : null)) {

                  // Writing m_146908_ back into m_146922_ keeps the current heading while
                  // m_146926_ is zeroed. The other fields are then set to match.
                  entity.m_146922_(entity.m_146908_());
                  entity.m_146926_(0);
                  entity.m_5618_(entity.m_146908_());
                  entity.m_5616_(entity.m_146908_());
                  (entity).f_19859_ = entity.m_146908_();
                  (entity).f_19860_ = entity.m_146909_();
                  if ((entity) instanceof LivingEntity _entity)
                  {
                     _entity.f_20884_ = _entity.m_146908_();
                     _entity.f_20886_ = _entity.m_146908_();

                  }
               } else {

                  // The hand faces its m_5448_ result by command only if that result's m_20186_ is
                  // at least 3 above its own. For example, with the hand at 64, a value of 67
                  // makes it face the target, while 66.9 falls through to the branch that keeps
                  // the heading.
                  if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() >= (entity.m_20186_() + 3)) {

                     if (!(entity).m_9236_().m_5776_() && entity.m_20194_() != null) {

                        (entity.m_20194_().m_129892_()).m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
                              entity.m_20155_(), (entity).m_9236_() instanceof ServerLevel _tpServerLevel ? _tpServerLevel : null,
                              4, (entity.m_7755_()).getString(), entity.m_5446_(),
                              entity.m_9236_().m_7654_(), entity),
                              "execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + (entity instanceof Mob _entaggred ? _entaggred.m_5448_() : null) .m_20149_());

                     }
                  }

                  else
                  {

                     entity.m_146922_(entity.m_146908_());
                     entity.m_146926_(0);
                     entity.m_5618_(entity.m_146908_());
                     entity.m_5616_(entity.m_146908_());
                     (entity).f_19859_ = entity.m_146908_();
                     (entity).f_19860_ = entity.m_146909_();
                     if ((entity) instanceof LivingEntity _entity)
                     {
                        _entity.f_20884_ = _entity.m_146908_();
                        _entity.f_20886_ = _entity.m_146908_();

                     }
                  }
               }

               // ROTATIONLOCK is applied with duration 100, amplifier 0, and both ambient and
               // visible flags false. This happens only where m_5776_ is false.
               if ((entity) instanceof LivingEntity _livingEntity27 && !_livingEntity27.m_9236_().m_5776_())
                  _livingEntity27.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 100, 0, false, false));
            }else if (timer == 41.0)
            {
               (entity.getPersistentData()).m_128347_("oldx", (entity.m_20185_()));
               (entity.getPersistentData()).m_128347_("oldy", (entity.m_20186_()));
               (entity.getPersistentData()).m_128347_("oldz", (entity.m_20189_()));
				// oldx, oldy and oldz have just been set to the hand's coordinates. Every later
				// pull, beam and radius is measured from that saved point. The launch direction
				// comes from the hand's m_146909_ and m_146908_, passed through m_82541_ and then
				// m_82490_(8).
				offsetvector = Vec3.m_82498_(entity.m_146909_(),entity.m_146908_());
				offsetvector = offsetvector.m_82541_().m_82490_(8);
				// Only the middle component is multiplied by 0.4, which flattens the launch. For
				// example, (4, 6, 4) becomes (4, 2.4, 4).
				launchvector = new Vec3(offsetvector.m_7096_(), offsetvector.m_7098_()*0.4, offsetvector.m_7094_());
				(entity).m_20256_(launchvector);

            }

             // Tick 41 also matches this range, so the launch vector is multiplied in the same
             // call it is set. Over ticks 41–51 the outer components grow by 1.5 per call, about
             // 86.5 times after 11 calls, and the middle component by 1.1. Over ticks 52–56 each
             // component is multiplied by 1 - (timer % 52) / 4. That gives 1, 0.75, 0.5, 0.25 and
             // finally 0 at tick 56, which zeroes the vector.
             if (timer >= 41.0 && timer <= 51.0)
                {
               (entity).m_20256_(new Vec3(((((entity)).m_20184_().m_7096_()) * 1.5), ((((entity)).m_20184_().m_7098_()) * 1.1), ((((entity)).m_20184_().m_7094_()) * 1.5)));
               } else if (timer >= 52.0 && timer <= 56.0) {
               (entity).m_20256_(new Vec3(((((entity)).m_20184_().m_7096_()) * (1 - (timer % 52) / 4)), ((((entity)).m_20184_().m_7098_()) * (1 - (timer % 52) / 4)), ((((entity)).m_20184_().m_7094_()) * (1 - (timer % 52) / 4))));
            }

            if (timer == 57.0) {
               // At tick 57 the vector is rebuilt to point from the hand toward the saved point,
               // with the target set 2 lower on the middle axis. It then goes through m_82541_ and
               // m_82490_(3.0), and its middle component is scaled by 0.3.
               pullvector = new Vec3
                  (((entity.getPersistentData().m_128459_("oldx")) - (entity.m_20185_())),
                  ((entity.getPersistentData().m_128459_("oldy")) - (entity.m_20186_()) - 2),
                  ((entity.getPersistentData().m_128459_("oldz")) - (entity.m_20189_())));
               // After this reset, ticks 58–63 multiply by 2 and 1.45, ticks 64–70 by 1.7 and
               // 0.93, and ticks 71–79 by 0.95 and 0.6. The first factor applies to the outer
               // components and the second to the middle one.
               pullvector = pullvector.m_82541_().m_82490_(3.0);
					(entity).m_20256_(new Vec3(pullvector.m_7096_(), pullvector.m_7098_() * 0.3, pullvector.m_7094_()));
            } else
            if (timer >= 58.0 && timer <= 63.0) {
               (entity).m_20256_(new Vec3(((((entity)).m_20184_().m_7096_()) * 2), ((((entity)).m_20184_().m_7098_()) * 1.45), ((((entity)).m_20184_().m_7094_()) * 2)));
            } else
               if (timer >= 64.0 && timer <= 70.0) {
               (entity).m_20256_(new Vec3(((((entity)).m_20184_().m_7096_()) * 1.7), ((((entity)).m_20184_().m_7098_()) * 0.93), ((((entity)).m_20184_().m_7094_()) * 1.7)));
            } else if (timer >= 71.0 && timer <= 79.0) {
               (entity).m_20256_(new Vec3(((((entity)).m_20184_().m_7096_()) * 0.95), ((((entity)).m_20184_().m_7098_()) * 0.6), ((((entity)).m_20184_().m_7094_()) * 0.95)));
            }

            // Tick 82 and every later call emit f_123746_ particles and call m_146870_ when
            // m_5776_ is false. Ticks 80 and 81 have no stage at all.
            if (timer >= 82.0) {
               if (world instanceof ServerLevel _level)
                  _level.m_8767_(ParticleTypes.f_123746_, x, y, z, 100, 1, 1,
                        1, 0.15);
               if (!(entity).m_9236_().m_5776_())
                  (entity).m_146870_();
            }
         }

         // Built on every call, even when the hand found no linked entity. It is the damage type
         // registered as headhunter_mod:headhunterdashattack under Registries.f_268580_.
         damagesource = (entity).m_269291_().m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod:headhunterdashattack")));
         // Everything from here to the end of the block runs only on ticks 41–79. drainvector
         // points from the hand's current position to the saved point.
         if(timer >= 41.0 && timer <= 79.0) {

            drainvector = new Vec3
                  (((entity.getPersistentData().m_128459_("oldx")) - (entity.m_20185_())),
                  ((entity.getPersistentData().m_128459_("oldy")) - (entity.m_20186_())),
                  ((entity.getPersistentData().m_128459_("oldz")) - (entity.m_20189_())));
            // Passed as the three delta numbers of the /particle command below, so each beam
            // particle is sent along the hand-to-saved-point direction.
            Vec3 particleshootvector = drainvector.m_82541_().m_82490_(3.0);
            // Tick 41 runs a single strike around a point 3 above the hand. The box is m_82400_(4)
            // around that point, and entities are sorted by m_20238_ to it, which changes only the
            // order of the hits.
            if(timer == 41.0)
            {
               Vec3 _center = new Vec3((entity).m_20185_(),(entity).m_20186_() + 3,(entity).m_20189_());
               for(Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4),
                     e -> true).stream().sorted(Comparator.<Entity>
                           comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                     .collect(Collectors.toList())) {
                     // An entity counts as allied if its alliedteam string equals the hand's, or
                     // if m_7307_ returns true. This is recomputed for each entity.
                     allied = (((entity.getPersistentData().m_128461_("alliedteam")).equals
							(((entityiterator.getPersistentData().m_128461_("alliedteam"))))))
                     || entity.m_7307_(entityiterator);
                  // A target must be a LivingEntity, must not be a Player whose
                  // m_150110_().f_35937_ is true, must not be a spectator, must not be allied, and
                  // must not already carry SHADOW_DRAIN_EFFECT. The last check stops the heavy hit
                  // from repeating on an entity while that effect lasts.
                  if (entityiterator instanceof LivingEntity
                        && (!(entityiterator instanceof Player _plr)
                           || !_plr.m_150110_().f_35937_)
                        && (!new Object() {
                           // On a ServerPlayer the game type comes from f_8941_. On the client it
                           // is read from Minecraft's connection by profile id, and missing player
                           // info counts as not spectating.
                           public boolean checkGamemode(Entity _ent) {
                              if (_ent instanceof ServerPlayer _serverPlayer)
                                 return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                              else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
                                 return Minecraft.m_91087_().m_91403_()
                                       .m_104949_(_player.m_36316_().getId()) != null
                                       && Minecraft.m_91087_().m_91403_()
                                             .m_104949_(_player.m_36316_().getId())
                                             .m_105325_() == GameType.SPECTATOR;
                              return false;
                           }
                        }.checkGamemode(entityiterator)) && !allied
						&& !((entity.getPersistentData().m_128461_("alliedteam")).equals(((
							(entityiterator.getPersistentData().m_128461_("alliedteam"))
						))))
							&& (!((entityiterator) instanceof LivingEntity _livEnt44
								&& _livEnt44.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get())))
								&& !allied) {
                     // Players are hit for pistolscaleddamage times 7 and other entities for times
                     // 14. With pistolscaleddamage 2.0, that is 14 and 28.
                     if (entityiterator instanceof Player) {
                        entityiterator.m_6469_(damagesource, ((float) (entity.getPersistentData().m_128459_("pistolscaleddamage") * 7)));
                     } else {
                        entityiterator.m_6469_(damagesource, ((float) (entity.getPersistentData().m_128459_("pistolscaleddamage") * 14)));
                     }
                     // The drain applied here has duration 160 and amplifier 9. Only this heavy
                     // stage and the 41–56 sweep use amplifier 9.
                     if ((entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get(), 160, 9, false, false));
                  }
               }
            }
            // Reset so the particle points start at the hand.
            scaling = 0.0D;
            // Places floor(length / 2.5) - 3 points, with the length taken from
            // drainvector.m_82553_(). A length of 20 gives 5 points at 0, 2.5, 5, 7.5 and 10 from
            // the hand. Any length under 10 gives zero or fewer, so no beam is drawn.
            for (int index0 = 0; index0 < (int) ((Math.floor(drainvector.m_82553_() / 2.5) - 3)); index0++) {
               offsetvector = drainvector.m_82541_().m_82490_(scaling);

               // Iterates over a new ArrayList holding m_6907_'s entries. For every entry that
               // passes the check, the same particle command runs once from that entity's own
               // command source.
               for (Entity entityiterator : new ArrayList<Entity>(world.m_6907_())) {
                  // Points are raised by 2 on the middle axis. With count 0, the /particle command
                  // uses the three delta numbers as the particle's motion, and 1 is the speed.
                  if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {

                     (entityiterator.m_20194_().m_129892_()).m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
                           entityiterator.m_20155_(), (entityiterator).m_9236_() instanceof ServerLevel _ent ? _ent : null,
                           4, (entityiterator.m_7755_()).getString(), entityiterator.m_5446_(),
                           entityiterator.m_9236_().m_7654_(), entityiterator), "/particle headhunter_mod:shadow_grab_beam_particle "
                           + (offsetvector.m_7096_() + entity.m_20185_()) + " " + (offsetvector.m_7098_() + entity.m_20186_() + 2)
								+ " " + (offsetvector.m_7094_() + entity.m_20189_())
                                + " " + particleshootvector.m_7096_() + " " + particleshootvector.m_7098_() + " " + particleshootvector.m_7094_() + " 1 0");
                  }
               }
               scaling = scaling + 2.5D;
            }
            scaling = 0.0D;

            // On ticks 41–56, floor(length / 2.5) + 1 boxes are swept along the beam, each centred
            // 3 above its point. A length of 20 gives 9 centres from 0 to 20. The boxes are 2.5
            // apart but extend 4, so they overlap. On the server side, the SHADOW_DRAIN_EFFECT
            // check is what stops one entity from being hit again in the next box.
            if (timer >= 41.0 && timer <= 56.0) {

               for (int index2 = 0; index2 < (int) ((Math.floor(drainvector.m_82553_() / 2.5) + 1));
               index2++) {
                  pullvector = drainvector.m_82541_().m_82490_(scaling);
                  Vec3 _center = new Vec3((pullvector.m_7096_() + entity.m_20185_()), (pullvector.m_7098_() +
                        entity.m_20186_() + 3), (pullvector.m_7094_() + entity.m_20189_()));
                  for (Entity entityiterator : world
                        .m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4),
                              e -> true)
                        .stream().sorted(Comparator.<Entity>comparingDouble(

                              _entcnd -> _entcnd.m_20238_(_center)))
                        .collect(Collectors.toList())) {

                     // Same allied rule and target filter as the tick-41 strike, applied to each
                     // entity in each beam box.
                     allied = (((entity.getPersistentData().m_128461_("alliedteam")).equals(((
							(entityiterator.getPersistentData().m_128461_("alliedteam")))))))
                     || entity.m_7307_(entityiterator);
                     if (entityiterator instanceof LivingEntity
                           && (!(entityiterator instanceof Player _plr)
                              || !_plr.m_150110_().f_35937_)
                           && (!new Object() {
                              public boolean checkGamemode(Entity _ent) {
                                 if (_ent instanceof ServerPlayer _serverPlayer)
                                    return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                                 else if (_ent.m_9236_().m_5776_()
                                       && _ent instanceof Player _player)
                                    return Minecraft.m_91087_().m_91403_()
                                          .m_104949_(_player.m_36316_().getId()) != null
                                          && Minecraft.m_91087_().m_91403_()
                                                .m_104949_(_player.m_36316_().getId())
                                                .m_105325_() == GameType.SPECTATOR;
                                 return false;
                              }
                           }.checkGamemode(entityiterator)) && !allied
								&& !((entity.getPersistentData().m_128461_("alliedteam")).equals(((
									(entityiterator.getPersistentData().m_128461_("alliedteam"))
								))))
							&& (!((entityiterator) instanceof LivingEntity _livEnt63
								&& _livEnt63.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get())))
								&& !allied) {

						 // Damage matches the tick-41 strike: 7 times pistolscaleddamage for
						 // players and 14 times for other entities.
						 if (entityiterator instanceof Player) {
						  entityiterator.m_6469_(damagesource, ((float)
																(entity.getPersistentData().m_128459_("pistolscaleddamage") * (7))));
                        } else {

                           entityiterator.m_6469_(damagesource,
                                 ((float) (entity.getPersistentData().m_128459_("pistolscaleddamage") * (14))));
                        }
						if ((entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get(), 160, 9, false, false));
                           // Each hit entity gets a vector pointing from it toward the hand,
                           // scaled by 0.2. For example, a gap of (10, 0, 0) becomes (2, 0, 0).
                           pullvector = new Vec3(
                                 (entity.m_20185_() - entityiterator.m_20185_()),
                                 (entity.m_20186_() - entityiterator.m_20186_()),
                                 (entity.m_20189_() - entityiterator.m_20189_()));
                           pullvector = pullvector
                                 .m_82490_((0.2));

                           // The vector is applied only when m_20096_ is true, with the middle
                           // component set to half its value plus 0.5. The (2, 0, 0) example
                           // becomes (2, 0.5, 0).
                           if ((entityiterator.m_20096_())) {
                              (entityiterator)
                                    .m_20256_(new Vec3(pullvector.m_7096_(), pullvector.m_7098_() * 0.5 + 0.5, pullvector.m_7094_()));
                           }
                     }
                  }
                  // Each box sits 2.5 further along drainvector than the last, measured from the
                  // hand.
                  scaling = scaling + 2.5D;
               }
            }
             else if (timer >= 57.0)
            {

               // On ticks 57–79 the same boxes are swept, but the filter has no
               // SHADOW_DRAIN_EFFECT check. An entity inside several overlapping boxes is
               // therefore hit once per box on each call.
               for (int index3 = 0; index3 < (int) ((Math.floor(drainvector.m_82553_() / 2.5) + 1));
                    index3++)
                {
                  pullvector = drainvector.m_82541_().m_82490_(scaling);
                  Vec3 _center = new Vec3((pullvector.m_7096_() + entity.m_20185_()), (pullvector.m_7098_() +
                          entity.m_20186_() + 3), (pullvector.m_7094_() + entity.m_20189_()));
                  for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream().sorted(Comparator.<Entity>comparingDouble((_entcnd) -> {
                     return _entcnd.m_20238_(_center);
                  })).collect(Collectors.toList()))
                  {
                     allied = (((entity.getPersistentData().m_128461_("alliedteam")).equals(((
						(entityiterator.getPersistentData().m_128461_("alliedteam")))))))
                     || entity.m_7307_(entityiterator);
                     // Unlike the 41–56 filter, this one checks neither the existing drain effect
                     // nor the extra alliedteam string comparison. Only the allied flag covers
                     // team matching.
                     if (entityiterator instanceof LivingEntity
                             && (!(entityiterator instanceof Player _plr3) || !_plr3.m_150110_().f_35937_
                     )
                             && (!(new Object()
                     {
                        public boolean checkGamemode(Entity _ent)
                        {
                           if (_ent instanceof ServerPlayer _serverPlayer)
                           {
                              return (_serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR);
                           } else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
                           {
                              return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null && (Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR);
                           }
                           return false;
                        }
                     }.checkGamemode(entityiterator))) && !allied)
                  {
                     // Players take 0.43 times pistolscaleddamage per box.
                     if(entityiterator instanceof Player)
                     {
                        entityiterator.m_6469_(damagesource, (float) (entity.getPersistentData().m_128459_("pistolscaleddamage") * (0.43)));
                     }
                     else {
								// Other entities take pistolscaleddamage times (0.5 + 0.002 ×
								// m_21233_()). With m_21233_ at 20 and pistolscaleddamage at 10,
								// that is 0.54 × 10 = 5.4.
								entityiterator.m_6469_(damagesource, (float) (entity.getPersistentData().m_128459_("pistolscaleddamage") * ((0.5 + (0.002) * (!(entityiterator instanceof LivingEntity) ? -1 : (((LivingEntity)entityiterator).m_21233_()))))));
							}
                     // The drain applied here uses amplifier 1 with the same duration of 160.
                     if ((entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get(), 160, 1, false, false));
                        if (entityiterator instanceof LivingEntity _entity)
                           _entity.f_19802_ = 2;

                           // The pull now points from the entity toward the saved point rather
                           // than the hand, scaled by 0.26 with 0.1 added to the middle component.
                           // It is not gated on m_20096_. A gap of (10, 0, 0) becomes (2.6, 0.1,
                           // 0).
                           pullvector = new Vec3(((entity.getPersistentData().m_128459_("oldx")) - (entityiterator.m_20185_())),
                                 ((entity.getPersistentData().m_128459_("oldy")) - (entityiterator.m_20186_())),
                                 ((entity.getPersistentData().m_128459_("oldz")) - (entityiterator.m_20189_())));
                           pullvector = pullvector.m_82490_((0.26));
                           entityiterator.m_20256_(new Vec3((pullvector.m_7096_()), (pullvector.m_7098_() + 0.1), (pullvector.m_7094_())));
                     }
                  }
                  scaling += 2.5D;

               }

               }
            // On ticks 57–79, a second area centred on the saved point itself, with radius
            // m_82400_(7), hits and pulls with the same amounts as the beam sweep.
            if(timer >= 57.0)
            {
               // The centre uses the saved coordinates as stored, with no raise on the middle
               // axis, unlike the beam boxes.
               Vec3 _center = new Vec3((entity.getPersistentData().m_128459_("oldx")),(entity.getPersistentData().m_128459_("oldy")),(entity.getPersistentData().m_128459_("oldz")));
               for(Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(7),
                                    e -> true).stream().sorted(Comparator.<Entity>
                                                         comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                                           .collect(Collectors.toList())) {
                  allied = (((entity.getPersistentData().m_128461_("alliedteam")).equals
					(((((entityiterator.getPersistentData().m_128461_("alliedteam"))))))))
                        || entity.m_7307_(entityiterator);
                        if (entityiterator instanceof LivingEntity
                              && (!(entityiterator instanceof Player _plr)
                        || !_plr.m_150110_().f_35937_)
                              && (!new Object() {
                           public boolean checkGamemode(Entity _ent) {
                              if (_ent instanceof ServerPlayer _serverPlayer)
                                 return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                              else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
                                 return Minecraft.m_91087_().m_91403_()
                                       .m_104949_(_player.m_36316_().getId()) != null
                                       && Minecraft.m_91087_().m_91403_()
                                       .m_104949_(_player.m_36316_().getId())
                                       .m_105325_() == GameType.SPECTATOR;
                                       return false;
                           }
                        }.checkGamemode(entityiterator)) && !allied
					)

					{
						if(entityiterator instanceof Player)
						{
							entityiterator.m_6469_(damagesource, (float) (entity.getPersistentData().m_128459_("pistolscaleddamage") * (0.43)));
						}
						else {
							entityiterator.m_6469_(damagesource, (float) (entity.getPersistentData().m_128459_("pistolscaleddamage") * ((0.5 + (0.002) * (!(entityiterator instanceof LivingEntity) ? -1 : (((LivingEntity)entityiterator).m_21233_()))))));
						}
                        if ((entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                           _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get(), 160, 1, false, false));
                           if (entityiterator instanceof LivingEntity _entity)
                              _entity.f_19802_ = 2;

                              // drainvector is overwritten here for each target. This is harmless
                              // because the beam loops above have already used it in this call, so
                              // the order of these blocks matters.
                              drainvector = new Vec3(((entity.getPersistentData().m_128459_("oldx")) - (entityiterator.m_20185_())),
                                                                            ((entity.getPersistentData().m_128459_("oldy")) - (entityiterator.m_20186_())),
                                                                                               ((entity.getPersistentData().m_128459_("oldz")) - (entityiterator.m_20189_())));
               drainvector = drainvector.m_82490_((0.26));
                  entityiterator.m_20256_(new Vec3(
											(drainvector.m_7096_()),
											(drainvector.m_7098_() + 0.1),
											(drainvector.m_7094_())));
                           }
                        }

						 // For every entry in a new ArrayList of m_6907_, eight particle commands
						 // run. The number of particles sent therefore grows with the number of
						 // entries.
						 for (Entity entityiterator : new ArrayList<Entity>(world.m_6907_())) {
							for (int index4 = 0; index4 < 8; index4++) {
								 // Each particle starts at the saved point offset by values from
								 // Mth.m_216263_, with bounds -7 and 7 on the outer axes and 2
								 // plus bounds -2 and 4 on the middle axis.
								 randomx = (entity.getPersistentData().m_128459_("oldx")) + Mth.m_216263_(RandomSource.m_216327_(), -7, 7);
								 randomy = (entity.getPersistentData().m_128459_("oldy")) + 2 + Mth.m_216263_(RandomSource.m_216327_(), -2, 4);
							 	randomz = (entity.getPersistentData().m_128459_("oldz")) + Mth.m_216263_(RandomSource.m_216327_(), -7, 7);
								 // The vector points from the random start back to the saved point
								 // raised by 2. It goes through m_82541_ and m_82490_(0.5), so
								 // with count 0 each particle moves toward that centre.
								 pullvector = new Vec3(
										((entity.getPersistentData().m_128459_("oldx")) - randomx),
										((entity.getPersistentData().m_128459_("oldy")) + 2 - randomy),
										((entity.getPersistentData().m_128459_("oldz")) - randomz));
								 pullvector = pullvector.m_82541_().m_82490_((0.5));
                                // The command runs only for entries where m_5776_ is false and
                                // m_20194_ is non-null. The trailing " 2 0" gives a speed of 2
                                // with count 0, so the delta numbers act as the particle's motion.
                                if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
                                    (entityiterator.m_20194_().m_129892_()).m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
                                                entityiterator.m_20155_(), (entityiterator).m_9236_() instanceof ServerLevel _ent ? _ent : null,
                                                                           4, (entityiterator.m_7755_()).getString(), entityiterator.m_5446_(),
                                                                       entityiterator.m_9236_().m_7654_(), entityiterator), "/particle headhunter_mod:swordwavepart_1 "
													+ (randomx) + " "
													+ (randomy) + " "
													+ (randomz) + " "
													+ (pullvector.m_7096_()) + " "
													+ (pullvector.m_7098_()) + " "
													+ (pullvector.m_7094_()) + " 2 0");
                             }
                        }
                    }
               }
         }
      }
   }

}
