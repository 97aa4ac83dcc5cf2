/*
 * Runs a boss's timed stagger sequence, driven by a "timer" counter in the entity's persistent
 * data that each call to execute raises by one. The count picks the stage: at 1 it warns players,
 * sets a stagger value by difficulty, locks the boss in place and spawns a linked double-body
 * entity. Later ranges emit particles, shake players' screens and play a sound. At 285 it damages
 * non-allied living entities within 50 blocks and heals the boss by difficulty. At 290 or more it
 * restores the boss's attributes and resets the counter.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterDoubleBodyEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.cydanex.headhuntermod.init.HeadhunterModModParticleTypes;

/**
 * Holds only the static execute entry point; every piece of sequence state lives in the entity's
 * persistent data, not in fields.
 */
public class StaggerCheckProcedure {
   /**
    * Two separate if-chains both read the same timer value, so on one call a stage from each chain
    * can run. For example, at 100 the 81–131 ball particles and the 81–216 inward particles both
    * fire. Nothing happens without a non-null entity.
    */
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity != null) {
         DamageSource damagesource;
         double timer;
         double randomx;
         double randomz;
         double randomy;
         double maxHpDamage;
         boolean allied;
         new Vec3(0.0D, 0.0D, 0.0D);
         damagesource = null;

         timer = 0.0D;
         randomx = 0.0D;
         randomz = 0.0D;
         randomy = 0.0D;
         maxHpDamage = 0.0D;
         allied = false;
         // Reading, adding one and writing back means the first call after a reset sees 1. The
         // value is read back into the local at the next line, so a reset later in this call does
         // not change which stages run now.
         entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1.0D);
         // Every stage test below compares this local copy, so stages fire on exact counts such as
         // 1, 240 and 285, or on inclusive ranges.
         timer = entity.getPersistentData().m_128459_("timer");
         // Setup runs only when the count is exactly 1. It runs again only after the reset at 290
         // or more brings the counter back to 0.
         if (timer == 1.0D) {
            for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
               // Real distance in three dimensions from the boss, so a player 40 blocks away
               // horizontally and 35 blocks up (about 53.2) gets no warning.
               if (Math.sqrt(Math.pow(entity.m_20185_() - entityiterator.m_20185_(), 2.0D) + Math.pow(entity.m_20186_() - entityiterator.m_20186_(), 2.0D) + Math.pow(entity.m_20189_() - entityiterator.m_20189_(), 2.0D)) <= 50.0D) {
                  if (entityiterator instanceof Player) {
                     Player _player = (Player)entityiterator;
                     if (!_player.m_9236_().m_5776_()) {
                        // Each player in range gets two messages on the same call, one with flag
                        // true and one with flag false.
                        _player.m_5661_(Component.m_237113_("§4Hit the HeadHunter to interrupt his call for doomsday!"), true);
                     }
                  }

                  if (entityiterator instanceof Player) {
                     Player _player = (Player)entityiterator;
                     if (!_player.m_9236_().m_5776_()) {
                        _player.m_5661_(Component.m_237113_("Critical hits break faster!"), false);
                     }
                  }
               }
            }

            // Difficulty strings map to stagger values of 70, 85 and 100. Any other string,
            // including an absent one, falls through to 110.
            if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
               entity.getPersistentData().m_128347_("headhunterstagger", 70.0D);
            } else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
               entity.getPersistentData().m_128347_("headhunterstagger", 85.0D);
            } else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vhard")) {
               entity.getPersistentData().m_128347_("headhunterstagger", 100.0D);
            } else {
               entity.getPersistentData().m_128347_("headhunterstagger", 110.0D);
            }

            if (entity instanceof LivingEntity) {
               LivingEntity _entity = (LivingEntity)entity;
               _entity.m_21219_();
            }

            // The target is fetched twice; the null test here lets the second fetch inside the
            // command call its id method. The command runs at permission level 4 and turns the
            // boss in place to face its target.
            if ((entity instanceof Mob ? ((Mob)entity).m_5448_() : null) != null && !entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + (entity instanceof Mob ? ((Mob)entity).m_5448_() : null).m_20149_());
            }

            if (entity instanceof HeadHunterEntity) {
               HeadHunterEntity _entWithTex = (HeadHunterEntity)entity;
               _entWithTex.setTexture("directionlocktexture");
            }

            // The double body is spawned only on a server level. On other worlds the links and
            // effects below that involve it are skipped, while the rest of setup still runs.
            if (world instanceof ServerLevel) {
               ServerLevel spawnLevel = (ServerLevel)world;
               Entity _entityToSpawn = new HeadHunterDoubleBodyEntity((EntityType)HeadhunterModModEntities.HEAD_HUNTER_DOUBLE_BODY.get(), spawnLevel);
               // The random yaw given here is replaced a few lines down by the boss's own yaw and
               // pitch.
               _entityToSpawn.m_7678_(x, y, z, world.m_213780_().m_188501_() * 360.0F, 0.0F);
               if (_entityToSpawn instanceof HeadHunterDoubleBodyEntity) {
                  HeadHunterDoubleBodyEntity _entWithTex = (HeadHunterDoubleBodyEntity)_entityToSpawn;
                  _entWithTex.setTexture("headhunterexperimentaltexture");
               }

               // Both sides store the other's id string, the double under "headhunterbodydouble"
               // and the boss under "linkedheadhunterdouble", and the double copies the boss's
               // "alliedteam" value.
               _entityToSpawn.getPersistentData().m_128359_("alliedteam", entity.getPersistentData().m_128461_("alliedteam"));
               _entityToSpawn.getPersistentData().m_128359_("headhunterbodydouble", entity.m_20149_());
               entity.getPersistentData().m_128359_("linkedheadhunterdouble", _entityToSpawn.m_20149_());
               _entityToSpawn.m_146922_(entity.m_146908_());
               _entityToSpawn.m_146926_(entity.m_146909_());
               // Yaw is copied into the body, head and previous-rotation fields as well, so the
               // double starts facing the boss's direction with no turning from a stale angle.
               _entityToSpawn.m_5618_(_entityToSpawn.m_146908_());
               _entityToSpawn.m_5616_(_entityToSpawn.m_146908_());
               _entityToSpawn.f_19859_ = _entityToSpawn.m_146908_();
               _entityToSpawn.f_19860_ = _entityToSpawn.m_146909_();
               if (_entityToSpawn instanceof LivingEntity) {
                  LivingEntity entityToSpawn = (LivingEntity)_entityToSpawn;
                  entityToSpawn.f_20884_ = entityToSpawn.m_146908_();
                  entityToSpawn.f_20886_ = entityToSpawn.m_146908_();
               }

               if (_entityToSpawn instanceof HeadHunterDoubleBodyEntity) {
                  HeadHunterDoubleBodyEntity doubleBody = (HeadHunterDoubleBodyEntity)_entityToSpawn;
                  doubleBody.setAnimation("animation.model.staggercheck");
               }

               _entityToSpawn.getPersistentData().m_128347_("numbercode", 8.0D);
               if (_entityToSpawn instanceof Mob) {
                  Mob _mobToSpawn = (Mob)_entityToSpawn;
                  // Finalization runs before the entity is added to the world, with spawn type
                  // MOB_SUMMONED and null extra data.
                  _mobToSpawn.m_6518_(spawnLevel, world.m_6436_(_entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
               }

               world.m_7967_(_entityToSpawn);
            }

            if (entity instanceof LivingEntity) {
               LivingEntity _entity = (LivingEntity)entity;
               if (!_entity.m_9236_().m_5776_()) {
                  // Both effects last 280, which ends just before the count of 290 where the
                  // sequence resets.
                  _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 280, 0, false, false));
               }
            }

            if (entity instanceof LivingEntity) {
               LivingEntity _entity = (LivingEntity)entity;
               if (!_entity.m_9236_().m_5776_()) {
                  _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 280, 5, false, false));
               }
            }

            ((LivingEntity)entity).m_21051_(Attributes.f_22279_).m_22100_(0.0D);
            ((LivingEntity)entity).m_21051_(Attributes.f_22278_).m_22100_(10.0D);
         } else if (timer >= 81.0D && timer <= 131.0D) {
            // From 81 to 131, one particle of each ball type spawns seven blocks above the given
            // position on every call, with speed 0.01.
            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.STAGGER_BALL.get(), x, y + 7.0D, z, 1, 0.2D, 0.2D, 0.2D, 0.01D);
            }

            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.OPPO_STAGGER_BALL.get(), x, y + 7.0D, z, 1, 0.2D, 0.2D, 0.2D, 0.01D);
            }
         } else if (timer >= 132.0D && timer <= 170.0D) {
            // From 132 to 170 the second ball types take over at speed 0.015.
            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.STAGGER_BALL_2.get(), x, y + 7.0D, z, 1, 0.2D, 0.2D, 0.2D, 0.015D);
            }

            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.OPPO_STAGGER_BALL_2.get(), x, y + 7.0D, z, 1, 0.2D, 0.2D, 0.2D, 0.015D);
            }
         } else if (timer >= 171.0D && timer <= 276.0D) {
            // The same particle type is sent twice, so from 171 to 276 each call spawns four of
            // them over a wider 0.6 spread.
            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.OPPO_STAGGER_BALL_2.get(), x, y + 7.0D, z, 2, 0.6D, 0.6D, 0.6D, 0.02D);
            }

            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.OPPO_STAGGER_BALL_2.get(), x, y + 7.0D, z, 2, 0.6D, 0.6D, 0.6D, 0.02D);
            }
         } else if (timer >= 290.0D) {
            if (entity instanceof HeadHunterEntity) {
               HeadHunterEntity _entWithTex = (HeadHunterEntity)entity;
               _entWithTex.setTexture("headhunterexperimentaltexture");
            }

            ((LivingEntity)entity).m_21051_(Attributes.f_22279_).m_22100_(0.25D);
            ((LivingEntity)entity).m_21051_(Attributes.f_22278_).m_22100_(0.7D);
            // With timer back at 0, a later call would count to 1 and run setup again.
            entity.getPersistentData().m_128347_("timer", 0.0D);
            entity.getPersistentData().m_128347_("movecooldown", 60.0D);

            entity.getPersistentData().m_128347_("headhunterawakenedstamina", 100.0D);
            entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
         }

         // Covers 81–216, which overlaps the particle stages of the first chain. Because of the
         // else-if, the 240 and 243–275 stages below are checked only outside this range.
         if (timer >= 81.0D && timer <= 216.0D) {
            for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
               // Distance is measured from the given position, not the boss, but the particle
               // points are built around the boss's coordinates.
               if (Math.sqrt(Math.pow(entityiterator.m_20185_() - x, 2.0D) + Math.pow(entityiterator.m_20186_() - y, 2.0D) + Math.pow(entityiterator.m_20189_() - z, 2.0D)) <= 50.0D) {
                  // Eight particle commands are issued per entity in range, so with three players
                  // nearby each call runs 24 commands.
                  for (int index = 0; index < 8; index++) {
                     randomx = entity.m_20185_() + (double)Mth.m_216271_(RandomSource.m_216327_(), -12, 12);
                     randomy = entity.m_20186_() + 7.0D + (double)Mth.m_216271_(RandomSource.m_216327_(), -6, 6);
                     randomz = entity.m_20189_() + (double)Mth.m_216271_(RandomSource.m_216327_(), -12, 12);
                     // particles drift inward toward the point above the entity
                     Vec3 particleMoveVector = (new Vec3(entity.m_20185_() - randomx, entity.m_20186_() + 7.0D - randomy, entity.m_20189_() - randomz)).m_82541_().m_82490_(0.4D);
                     if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null) {
                        // With the count argument 0, the /particle command treats the three delta
                        // values as a motion direction and 2 as its speed, so each particle moves
                        // along the inward vector.
                        entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), entityiterator.m_9236_() instanceof ServerLevel ? (ServerLevel)entityiterator.m_9236_() : null, 4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator), "/particle headhunter_mod:awaken_particle " + randomx + " " + randomy + " " + randomz + " " + particleMoveVector.m_7096_() + " " + particleMoveVector.m_7098_() + " " + particleMoveVector.m_7094_() + " 2 0");
                     }
                  }
               }
            }
         } else if (timer == 240.0D) {
            // The query box is the point inflated by 50 on each axis, a cube. Corners reach about
            // 86.6 blocks, farther than the sphere checks elsewhere.
            Vec3 center = new Vec3(x, y, z);
            for (Entity entityiterator : world.m_6443_(Entity.class, (new AABB(center, center)).m_82400_(50.0D), (e) -> {
               return true;
            }).stream().sorted(Comparator.comparingDouble((candidate) -> {
               return candidate.m_20238_(center);
            })).collect(Collectors.toList())) {
               // Only players in the box get the 25-long screen-shake effect. The nearest-first
               // sort does not change who is affected.
               if (entityiterator instanceof Player && entityiterator instanceof LivingEntity) {
                  LivingEntity _entity = (LivingEntity)entityiterator;
                  if (!_entity.m_9236_().m_5776_()) {
                     _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SCREENSHAKE.get(), 25, 0, false, false));
                  }
               }
            }
         } else if (timer >= 243.0D && timer <= 275.0D) {
            // From 243 to 275 three particle bursts spawn each call, the last with 7 particles
            // over a wide 4 by 1 by 4 spread.
            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.SHADOW_GRAB_BEAM_PARTICLE.get(), x, y + 7.0D, z, 2, 0.6D, 0.6D, 0.6D, 3.0D);
            }

            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.OPPO_STAGGER_BALL.get(), x, y + 7.0D, z, 2, 0.6D, 0.6D, 0.6D, 3.0D);
            }

            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(ParticleTypes.f_123756_, x, y + 7.0D, z, 7, 4.0D, 1.0D, 4.0D, 0.6D);
            }
         } else if (timer == 285.0D) {
            // Both messages carry the same text; one is sent with flag true and one with flag
            // false.
            for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
               if (Math.sqrt(Math.pow(entity.m_20185_() - entityiterator.m_20185_(), 2.0D) + Math.pow(entity.m_20186_() - entityiterator.m_20186_(), 2.0D) + Math.pow(entity.m_20189_() - entityiterator.m_20189_(), 2.0D)) <= 50.0D) {
                  if (entityiterator instanceof Player) {
                     Player _player = (Player)entityiterator;
                     if (!_player.m_9236_().m_5776_()) {
                        _player.m_5661_(Component.m_237113_("HeadHunter succeeded his call for doomsday and healed!"), true);
                     }
                  }

                  if (entityiterator instanceof Player) {
                     Player _player = (Player)entityiterator;
                     if (!_player.m_9236_().m_5776_()) {
                        _player.m_5661_(Component.m_237113_("HeadHunter succeeded his call for doomsday and healed!"), false);
                     }
                  }
               }
            }

            // Fraction of each target's max health dealt as damage: 0.5, 0.75, 1.3, or 2.0 for any
            // other difficulty string.
            if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
               maxHpDamage = 0.5D;
            } else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
               maxHpDamage = 0.75D;
            } else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vhard")) {
               maxHpDamage = 1.3D;
            } else {
               maxHpDamage = 2.0D;
            }

            // The damage source is looked up by the key headhunter_mod:headhunterstaggerblast from
            // the boss's damage sources.
            damagesource = entity.m_269291_().m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod", "headhunterstaggerblast")));
            if (world instanceof ServerLevel) {
               ServerLevel _level = (ServerLevel)world;
               _level.m_8767_(HeadhunterModModParticleTypes.STAGGER_BLAST.get(), x, y + 7.0D, z, 150, 2.0D, 1.0D, 2.0D, 3.0D);
            }

            Vec3 center = new Vec3(x, y, z);
            // The same 50-block cube as the 240 stage, nearest first, so closer entities take
            // damage earlier.
            for (Entity entityiterator : world.m_6443_(Entity.class, (new AABB(center, center)).m_82400_(50.0D), (e) -> {
               return true;
            }).stream().sorted(Comparator.comparingDouble((candidate) -> {
               return candidate.m_20238_(center);
            })).collect(Collectors.toList())) {
               // A target is skipped when its "alliedteam" matches the boss's or the allied check
               // is true. A player is also skipped when its abilities flag is set or it is a
               // spectator, and so is any entity that is not living.
               allied = entity.m_7307_(entityiterator);
               if (!entity.getPersistentData().m_128461_("alliedteam").equals(entityiterator.getPersistentData().m_128461_("alliedteam"))
                     && (!(entityiterator instanceof Player _plr) || !_plr.m_150110_().f_35937_)
                     && (!new Object() {
                        public boolean checkGamemode(Entity _ent) {
                           if (_ent instanceof ServerPlayer _serverPlayer) {
                              return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                           } else {
                              // On the client, spectator mode is read from the connection's player
                              // info by profile id. A missing entry counts as not a spectator.
                              return _ent.m_9236_().m_5776_() && _ent instanceof Player _player ? Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR : false;
                           }
                        }
                     }.checkGamemode(entityiterator) && entityiterator instanceof LivingEntity && !allied)) {
                  if (entityiterator instanceof Player) {
                     // Players take max health times the fraction: on hard, a 20-health player
                     // takes 20 × 0.75 = 15.
                     entityiterator.m_6469_(damagesource, (float)((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) * maxHpDamage));
                     // The continue keeps players from also taking the non-player damage below.
                     continue;
                  }

                  // non-player targets take a quarter of the max-health portion plus scaled flat damage
                  entityiterator.m_6469_(damagesource, (float)((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0F) * maxHpDamage * 0.25D + 30.0D * entity.getPersistentData().m_128459_("pistolscaleddamage")));
               }
            }

            // Healing adds a fraction of max health but never raises health above half of max
            // through this path, nor lowers it; vanilla adds 5% with that cap and never heals fully.
            if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
               if (entity instanceof LivingEntity) {
                  LivingEntity _hlThis0 = (LivingEntity)entity;
                  _hlThis0.m_21153_((float)Math.min(_hlThis0.m_21223_() + _hlThis0.m_21233_() * 0.05D, Math.max(_hlThis0.m_21223_(), _hlThis0.m_21233_() * 0.5D)));
               }
            } else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
               // Dividing by max plus one lowers the ratio slightly. With max 100, health 89 gives
               // 89 / 101 ≈ 0.881, below 0.89, so full healing needs about 89.9 or more.
               if (entity instanceof LivingEntity _livEnt && _livEnt.m_21223_() / (_livEnt.m_21233_() + 1.0F) >= 0.89D) {
                  // At or above the threshold, health is set straight to max. For example, health
                  // 90 of max 100 becomes 100.
                  _livEnt.m_21153_(_livEnt.m_21233_());
               } else if (entity instanceof LivingEntity _hlThis0) {
                  // Example with max 100: health 30 gives min(40, 50) = 40, while health 60 gives
                  // min(70, 60) = 60, so it is unchanged.
                  _hlThis0.m_21153_((float)Math.min(_hlThis0.m_21223_() + _hlThis0.m_21233_() * 0.1D, Math.max(_hlThis0.m_21223_(), _hlThis0.m_21233_() * 0.5D)));
               }
            } else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vhard")) {
               // Very hard heals fully from a ratio of 0.79 and otherwise adds 20% of max up to
               // the half-health cap.
               if (entity instanceof LivingEntity _livEnt && _livEnt.m_21223_() / (_livEnt.m_21233_() + 1.0F) >= 0.79D) {
                  _livEnt.m_21153_(_livEnt.m_21233_());
               } else if (entity instanceof LivingEntity _hlThis0) {
                  _hlThis0.m_21153_((float)Math.min(_hlThis0.m_21223_() + _hlThis0.m_21233_() * 0.2D, Math.max(_hlThis0.m_21223_(), _hlThis0.m_21233_() * 0.5D)));
               }
            } else if (entity instanceof LivingEntity _livEnt && _livEnt.m_21223_() / (_livEnt.m_21233_() + 1.0F) >= 0.74D) {
               _livEnt.m_21153_(_livEnt.m_21233_());
            } else if (entity instanceof LivingEntity _hlThis0) {
               _hlThis0.m_21153_((float)Math.min(_hlThis0.m_21223_() + _hlThis0.m_21233_() * 0.25D, Math.max(_hlThis0.m_21223_(), _hlThis0.m_21233_() * 0.5D)));
            }
         }

         // The sound plays once at count 240, alongside the screen shake. It sits outside both
         // chains, so it is not blocked by their other stages.
         if (timer == 240.0D && world instanceof Level) {
            Level _level = (Level)world;
            if (!_level.m_5776_()) {
               // On the server, the null player passed to the playback call is the excluded
               // player, so all nearby players hear it. On the client, the sound plays locally at
               // the same position with volume 4 and pitch 1.
               _level.m_5594_((Player)null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:doomsdaysucceedsound")), SoundSource.HOSTILE, 4.0F, 1.0F);
            } else {
               _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:doomsdaysucceedsound")), SoundSource.HOSTILE, 4.0F, 1.0F, false);
            }
         }
      }

   }
}
