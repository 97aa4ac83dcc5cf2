/*
 * Runs a multi-tick leap-back-and-slash attack for one entity, doing one step per call. A counter
 * stored in the entity's persistent data under "timer" goes up by one on each call, and each range
 * of counts picks what happens. At count 1 the entity starts the animation, turns toward its
 * target and leaps away from the block ahead. Count 30 plays a laugh and stops the leap, and
 * counts 31–65 keep turning toward the target. Counts 80, 84 and 90 fire fans of enhanced sword
 * waves, and from 113 the counter resets and the move history shifts. The procedure shares the
 * keys "headhunterdifficulty", "pistolscaleddamage", "alliedteam" and the move-history strings
 * with other code.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class JumpBackSlashProcedure {
	/**
	 * Does one step of the attack per call, so it must be called repeatedly with the same entity
	 * for the move to finish. The world and x, y, z are used only for sounds and spawning, while
	 * all positions and angles come from the entity itself.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before the counter is touched, so the step does not advance.
		if (entity == null)
			return;
		// These locals are rebuilt on every call, and only the persistent data carries state from
		// one call to the next.
		Vec3 losrotation = new Vec3(0, 0, 0);
		double timer = 0;
		double scalingturningswordblade = 0;
		double scaleddamage = 0;
		String teamallied = "";
		// The counter is read, increased by one and written back before it is compared, so the
		// first call after a reset sees 1.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		timer = entity.getPersistentData().m_128459_("timer");
		// The animation name is set on every call, and count 1 also overrides it so the move
		// starts from its first frame.
		if (entity instanceof HeadHunterEntity _datEntSetS)
			_datEntSetS.setAnimation("animation.model.jumpbackslash");
		// Setup runs only when the counter equals exactly 1. It zeroes the attribute that the
		// final branch later restores to 0.25.
		if (timer == 1) {
			if (entity instanceof HeadHunterEntity _datEntSetAni)
				_datEntSetAni.overrideAnimation("animation.model.jumpbackslash");
			if (entity instanceof LivingEntity _entity)
				_entity.m_21219_();
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.0);
			// Only when the mob has a target, the server runs a level-4 command as this entity
			// that teleports it in place facing the target by UUID. This turns it without moving
			// it, and the client side skips it.
			if (((entity instanceof Mob _mob) ? _mob.m_5448_() : null) != null) {
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4,
							entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), ("execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity "
									+ ((entity instanceof Mob _mob) ? _mob.m_5448_() : null).m_20149_()));
			}
			// Applies a rotation lock for 29 ticks at amplifier 1, which covers about counts 1 to
			// 30 when the procedure is called once per tick.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.ROTATIONLOCK.get()), 29, 1, false, false));
			// Leap away from the block in front of the eyes
			entity.m_20256_(new Vec3(new Vec3((entity.m_20185_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(2)),ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_()), 0,
					(entity.m_20189_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(2)),ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_()))
							.m_82541_().m_7096_() * 3,
					0.5, new Vec3((entity.m_20185_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(2)),ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, entity))).m_82425_().m_123341_()), 0,
							(entity.m_20189_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(2)),ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, entity))).m_82425_().m_123343_())).m_82541_().m_7094_()
					* 3));
		} else if (timer == 30) {
			// The sound plays at the given x, y, z rather than at the entity. The server plays it
			// to nearby players with no excluded player, and a client plays it only locally, at
			// volume 3 and pitch 1.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancelonglaughsound"))), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancelonglaughsound"))), SoundSource.HOSTILE, 3, 1, false);
				}
			}
			// Clears all motion, which ends the horizontal push from the leap at count 1.
			entity.m_20256_(new Vec3(0, 0, 0));
		} else if (timer >= 31 && timer <= 65) {
			// Reissued on every call from 31 to 65 so the entity keeps facing a target that moves.
			if (((entity instanceof Mob _mob) ? _mob.m_5448_() : null) != null) {
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4,
							entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), ("execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity "
									+ ((entity instanceof Mob _mob) ? _mob.m_5448_() : null).m_20149_()));
			}
		} else if (timer == 66) {
			// A second rotation lock of 47 ticks starts at 66 and lasts to about count 113, when
			// the move ends.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.ROTATIONLOCK.get()), 47, 1, false, false));
		} else if (timer == 80) {
			// Count 80 starts the first volley with a charged-swing sound, using the same
			// server/client split as the laugh.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancechargedswing"))), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancechargedswing"))), SoundSource.HOSTILE, 3, 1, false);
				}
			}
			// Each pass adds 6.25 before use, so the eight waves leave at yaw offsets -25, -18.75,
			// -12.5, -6.25, 0, 6.25, 12.5 and 18.75 degrees.
			scalingturningswordblade = -31.25;
			// Difficulty scales the stored damage. For example, with pistolscaleddamage 10,
			// "vanilla" gives 4, "hard" gives 6, and any other value, including an empty one,
			// gives the full 10.
			if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.4;
			} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.6;
			} else {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage");
			}
			// The team name is captured only if the entity is on a team. Otherwise it stays empty
			// and the waves do not join a team.
			if (entity.m_5647_() != null) {
				teamallied = entity.m_5647_().m_5758_();
			}
			// Fan of sword waves around the facing direction
			for (int index0 = 0; index0 < 8; index0++) {
				scalingturningswordblade = scalingturningswordblade + 2.5 + 2.5 + 1.25;
				// Builds a horizontal direction at pitch 0 from the entity's yaw plus the current
				// offset. Normalizing keeps it at length 1, so the multiply below leaves it
				// unchanged.
				losrotation = Vec3.m_82498_(0, (float) (entity.m_146908_() + scalingturningswordblade)).m_82541_();
				losrotation = losrotation.m_82490_(1);
				// Waves spawn only on a server level, so a client-side call runs the loop without
				// creating anything.
				if (world instanceof ServerLevel _serverLevelForEntitySpawn) {
					Entity _entityForSpawning = new EnhancedSwordWaveEntity(HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _serverLevelForEntitySpawn);
					// Places the wave 2 blocks out along the direction and 1 block above the
					// entity's feet. The random starting yaw is replaced when the wave is turned
					// to face a point further down.
					_entityForSpawning.m_7678_((losrotation.m_7096_() * 2 + entity.m_20185_()), (entity.m_20186_() + 1), (losrotation.m_7094_() * 2 + entity.m_20189_()), world.m_213780_().m_188501_() * 360F, 0);
					// The wave gets the owner's "alliedteam" tag, a "superswingswordwave" flag and
					// the scaled damage under the same key the owner uses.
					_entityForSpawning.getPersistentData().m_128359_("alliedteam", entity.getPersistentData().m_128461_("alliedteam"));
					_entityForSpawning.getPersistentData().m_128379_("superswingswordwave", true);
					_entityForSpawning.getPersistentData().m_128347_("pistolscaleddamage", (scaleddamage));
					// Runs "team join" as the wave itself so it joins the owner's scoreboard team,
					// and skips this when no team name was captured.
					if (!teamallied.equals("") && !_entityForSpawning.m_9236_().m_5776_() && _entityForSpawning.m_20194_() != null)
						_entityForSpawning.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _entityForSpawning.m_20182_(), _entityForSpawning.m_20155_(), _entityForSpawning.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null,
								4, _entityForSpawning.m_7755_().getString(), _entityForSpawning.m_5446_(), _entityForSpawning.m_9236_().m_7654_(), _entityForSpawning), ("team join " + teamallied));
					// The wave takes the owner's target.
					if (null != ((entity instanceof Mob _mob) ? _mob.m_5448_() : null)) {
						// The target is passed on only if the wave is a Mob and the owner's target
						// is a LivingEntity.
						if (_entityForSpawning instanceof Mob _entToMob && ((entity instanceof Mob _entMob ? (Entity) _entMob.m_5448_() : null)) instanceof LivingEntity _entToMobTarget) {
							_entToMob.m_6710_(_entToMobTarget);
						}
					}
					// The wave moves 1 block per tick along its direction with no vertical speed.
					_entityForSpawning.m_20256_(new Vec3((losrotation.m_7096_() * 1), 0, (losrotation.m_7094_() * 1)));
					// The eyes face a point 1 block out from the owner at height y+1, which lines
					// the wave up with its direction of travel.
					_entityForSpawning.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_() + (losrotation.m_7096_() * 1)), (entity.m_20186_() + 1), (entity.m_20189_() + (losrotation.m_7094_() * 1))));
					// A Mob wave is finalized as MOB_SUMMONED using the local difficulty at its
					// block position before it joins the world.
					if (_entityForSpawning instanceof Mob _entity) {
						_entity.m_6518_(_serverLevelForEntitySpawn, world.m_6436_(_entityForSpawning.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					// The wave is added last, after its data, team, target, motion and facing are
					// all set.
					world.m_7967_(_entityForSpawning);
				}
			}
		} else if (timer == 84) {
			// Uses the same difficulty scaling as the first volley.
			if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.4;
			} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.6;
			} else {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage");
			}
			// Each pass adds 8.75, giving offsets -35, -26.25, -17.5, -8.75, 0, 8.75, 17.5 and
			// 26.25 degrees.
			scalingturningswordblade = -43.75;
			if (entity.m_5647_() != null) {
				teamallied = entity.m_5647_().m_5758_();
			}
			for (int index1 = 0; index1 < 8; index1++) {
				scalingturningswordblade = scalingturningswordblade + 4.375 + 4.375;
				losrotation = Vec3.m_82498_(0, (float) (entity.m_146908_() + scalingturningswordblade)).m_82541_();
				losrotation = losrotation.m_82490_(1);
				if (world instanceof ServerLevel _serverLevelForEntitySpawn) {
					Entity _entityForSpawning = new EnhancedSwordWaveEntity(HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _serverLevelForEntitySpawn);
					// This volley spawns half a block higher than the first, at y+1.5, and still
					// faces height y+1.
					_entityForSpawning.m_7678_((losrotation.m_7096_() * 2 + entity.m_20185_()), (entity.m_20186_() + 1.5), (losrotation.m_7094_() * 2 + entity.m_20189_()), world.m_213780_().m_188501_() * 360F, 0);
					_entityForSpawning.getPersistentData().m_128359_("alliedteam", entity.getPersistentData().m_128461_("alliedteam"));
					_entityForSpawning.getPersistentData().m_128379_("superswingswordwave", true);
					_entityForSpawning.getPersistentData().m_128347_("pistolscaleddamage", (scaleddamage));
					if (!teamallied.equals("") && !_entityForSpawning.m_9236_().m_5776_() && _entityForSpawning.m_20194_() != null)
						_entityForSpawning.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _entityForSpawning.m_20182_(), _entityForSpawning.m_20155_(), _entityForSpawning.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null,
								4, _entityForSpawning.m_7755_().getString(), _entityForSpawning.m_5446_(), _entityForSpawning.m_9236_().m_7654_(), _entityForSpawning), ("team join " + teamallied));
					if (null != ((entity instanceof Mob _mob) ? _mob.m_5448_() : null)) {
						if (_entityForSpawning instanceof Mob _entToMob && ((entity instanceof Mob _entMob ? (Entity) _entMob.m_5448_() : null)) instanceof LivingEntity _entToMobTarget) {
							_entToMob.m_6710_(_entToMobTarget);
						}
					}
					_entityForSpawning.m_20256_(new Vec3((losrotation.m_7096_() * 1), 0, (losrotation.m_7094_() * 1)));
					_entityForSpawning.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_() + (losrotation.m_7096_() * 1)), (entity.m_20186_() + 1), (entity.m_20189_() + (losrotation.m_7094_() * 1))));
					if (_entityForSpawning instanceof Mob _entity) {
						_entity.m_6518_(_serverLevelForEntitySpawn, world.m_6436_(_entityForSpawning.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					world.m_7967_(_entityForSpawning);
				}
			}
		} else if (timer == 90) {
			// Each of the ten passes adds 9, giving offsets from -45 to +36 degrees in steps of 9.
			scalingturningswordblade = -54;
			if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.4;
			} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.6;
			} else {
				scaleddamage = entity.getPersistentData().m_128459_("pistolscaleddamage");
			}
			if (entity.m_5647_() != null) {
				teamallied = entity.m_5647_().m_5758_();
			}
			for (int index2 = 0; index2 < 10; index2++) {
				scalingturningswordblade = scalingturningswordblade + 9;
				losrotation = Vec3.m_82498_(0, (float) (entity.m_146908_() + scalingturningswordblade)).m_82541_();
				losrotation = losrotation.m_82490_(1);
				if (world instanceof ServerLevel _serverLevelForEntitySpawn) {
					Entity _entityForSpawning = new EnhancedSwordWaveEntity(HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _serverLevelForEntitySpawn);
					_entityForSpawning.m_7678_((losrotation.m_7096_() * 2 + entity.m_20185_()), (entity.m_20186_() + 1.5), (losrotation.m_7094_() * 2 + entity.m_20189_()), world.m_213780_().m_188501_() * 360F, 0);
					_entityForSpawning.getPersistentData().m_128359_("alliedteam", entity.getPersistentData().m_128461_("alliedteam"));
					_entityForSpawning.getPersistentData().m_128379_("superswingswordwave", true);
					_entityForSpawning.getPersistentData().m_128347_("pistolscaleddamage", (scaleddamage));
					// In this volley the target is set before the team join, while the other two
					// volleys join the team first.
					if (null != ((entity instanceof Mob _mob) ? _mob.m_5448_() : null)) {
						if (_entityForSpawning instanceof Mob _entToMob && ((entity instanceof Mob _entMob ? (Entity) _entMob.m_5448_() : null)) instanceof LivingEntity _entToMobTarget) {
							_entToMob.m_6710_(_entToMobTarget);
						}
					}
					if (!teamallied.equals("") && !_entityForSpawning.m_9236_().m_5776_() && _entityForSpawning.m_20194_() != null)
						_entityForSpawning.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _entityForSpawning.m_20182_(), _entityForSpawning.m_20155_(), _entityForSpawning.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null,
								4, _entityForSpawning.m_7755_().getString(), _entityForSpawning.m_5446_(), _entityForSpawning.m_9236_().m_7654_(), _entityForSpawning), ("team join " + teamallied));
					_entityForSpawning.m_20256_(new Vec3((losrotation.m_7096_() * 1), 0, (losrotation.m_7094_() * 1)));
					_entityForSpawning.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_() + (losrotation.m_7096_() * 1)), (entity.m_20186_() + 1), (entity.m_20189_() + (losrotation.m_7094_() * 1))));
					if (_entityForSpawning instanceof Mob _entity) {
						_entity.m_6518_(_serverLevelForEntitySpawn, world.m_6436_(_entityForSpawning.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					world.m_7967_(_entityForSpawning);
				}
			}
		} else if (timer >= 113) {
			// The check uses at least 113, so any count past the end also resets to 0 and the next
			// call starts over at 1.
			entity.getPersistentData().m_128347_("timer", 0);
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.25);
			// The history shifts from oldest to newest so that no entry is overwritten before it
			// is copied. The current move then becomes "none".
			entity.getPersistentData().m_128359_("previousmove3", entity.getPersistentData().m_128461_("previousmove2"));
			entity.getPersistentData().m_128359_("previousmove2", entity.getPersistentData().m_128461_("previousmove1"));
			entity.getPersistentData().m_128359_("previousmove1", entity.getPersistentData().m_128461_("headhuntercurrentmove"));
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
		}
	}
}
