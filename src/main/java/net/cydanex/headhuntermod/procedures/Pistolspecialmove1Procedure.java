/*
 * Runs one step of a timed special attack each time it is called, keyed on a "timer" value kept in
 * the caster's persistent data. The timer is raised by one per call and the else-if chain picks
 * the action for the current value: start-up effects at 1, three helper spawns at 25, 34 and 41, a
 * sound at 28, lock effects at 80, the ring blast at 83, and a reset at 102 or above. Flame
 * warning rings are drawn separately whenever the timer is a multiple of 5 between 30 and 70.
 * Damage, max-health loss and team values are read from persistent data that other code must have
 * set.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.Helperpistolspecialmove1Entity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class Pistolspecialmove1Procedure {

	/**
	 * Must be called repeatedly for the same caster, since every stage only fires on its own timer
	 * value; a null entity returns at once and leaves the timer unchanged.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;

		DamageSource pistoldamagetype = null;
		DamageSource mobdamagetype = null;
		// Ring radius, shared by the flame loop and the blast loop; it restarts at 0 on each call
		// because it is local, and only one of the two loops can run in a call (flames end below
		// 70, the blast is at 83).
		double scaling = 0;

		// Half of this, 3.5, is how far each blast box reaches from its centre, so each blast
		// point covers a 7-wide cube.
		double finisherblastsize = 0;
		double upwardslaunchfactor = 0;
		double sidewayslaunchfactor = 0;

		double pistoldamage = 0;
		double mobdamage = 0;
		double maxhpbelow100 = 0;
		double maxhp100to300 = 0;
		double maxhpabove300 = 0;
		double maxhpplayer = 0;
		double numberexplosionparticles = 0;
		double numbersmokeparticles = 0;
		double numberflameindicatorparticles = 0;
		// Never reassigned in this method, so the impending-doom effect below is applied with
		// amplifier 0.
		double impendingdoomvalue = 0;
		double counter = 0;
		double xlocation = 0;
		double zlocation = 0;
		// Set per hit entity from the caster's m_7307_ check and used as one of the skip
		// conditions in the blast.
		boolean allied = false;
		String alliedteam = "";
		String teamallied = "";

		finisherblastsize = 7;
		// The caster is passed as both entity arguments, so damage from either source is credited
		// to the caster.
		pistoldamagetype = entity.m_269291_().m_269036_(entity, entity);
		// player damage
		pistoldamage = 10 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage");
		// Built the same way as the player source, so players and non-players get the same source
		// but different amounts.
		mobdamagetype = entity.m_269291_().m_269036_(entity, entity);

		// mob damage
		mobdamage = 12 * entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage");
		// Together with the sideways factor this gives a fixed launch of (-0.35, 1, -0.35) for
		// every hit entity, whatever side of the caster it stands on.
		upwardslaunchfactor = 1;
		sidewayslaunchfactor = 0.5;

		// supplementary damage based on max hp
		maxhpbelow100 = 0.1 * entity.getPersistentData().m_128459_("mobslamaftershockmaxhploss");
		maxhp100to300 = 0.065 * entity.getPersistentData().m_128459_("mobslamaftershockmaxhploss");
		maxhpabove300 = 0.05 * entity.getPersistentData().m_128459_("mobslamaftershockmaxhploss");
		// Players lose a much larger share than mobs; with a stored factor of 0.5 this is 0.3, so
		// a player with 20 max health loses 6 health.
		maxhpplayer = 0.6 * entity.getPersistentData().m_128459_("slamaftershockmaxhploss");
		numberexplosionparticles = 4;
		numbersmokeparticles = 4;
		numberflameindicatorparticles = 3;
		// Copied onto each helper and compared with every hit entity's own value, so the caster's
		// own side is never struck.
		alliedteam = entity.getPersistentData().m_128461_("alliedteam");
		// The timer is raised before any check, so the first call after a reset (timer 0) sees 1
		// and triggers the start-up branch.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		// flame rings marking where the blasts will land
		if (entity.getPersistentData().m_128459_("timer") > 30 && entity.getPersistentData().m_128459_("timer") < 70
				&& entity.getPersistentData().m_128459_("timer") % 5 == 0) {
			// The radius grows by 4 on each of 12 passes, giving rings at 4, 8, … 48 with the same
			// spacing as the blast at 83.
			for (int index0 = 0; index0 < 12; index0++) {
				scaling = scaling + 4;
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_() + scaling), (entity.m_20186_()),
							(entity.m_20189_()), (int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_() - scaling), (entity.m_20186_()),
							(entity.m_20189_()), (int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_()),
							(entity.m_20189_() + scaling), (int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_()),
							(entity.m_20189_() - scaling), (int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
				// Diagonals divide the radius by the square root of 2 on both axes so they lie on
				// the same circle; at radius 4 the offsets are about 2.83 each.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_() + scaling / Math.pow(2, 0.5)),
							(entity.m_20186_()), (entity.m_20189_() + scaling / Math.pow(2, 0.5)),
							(int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_() - scaling / Math.pow(2, 0.5)),
							(entity.m_20186_()), (entity.m_20189_() + scaling / Math.pow(2, 0.5)),
							(int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_() + scaling / Math.pow(2, 0.5)),
							(entity.m_20186_()), (entity.m_20189_() - scaling / Math.pow(2, 0.5)),
							(int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_() - scaling / Math.pow(2, 0.5)),
							(entity.m_20186_()), (entity.m_20189_() - scaling / Math.pow(2, 0.5)),
							(int) numberflameindicatorparticles, 0.5, 0.5, 0.5, 0.1);
			}
		}
		// The animation is set on every call, but the override below only happens once, at timer
		// 1.
		if (entity instanceof HeadHunterEntity animatable)
			animatable.setAnimation("animation.model.pistolspecialmove1");
		// Start-up: the caster gets two 100-tick effects, and ROTATIONLOCK is one of them; the
		// client side is skipped so effects are only added on the server.
		if (entity.getPersistentData().m_128459_("timer") == 1) {
			if (entity instanceof HeadHunterEntity animatable)
				animatable.overrideAnimation("animation.model.pistolspecialmove1");
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 5, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 100, 1, false, false));
		} else if (entity.getPersistentData().m_128459_("timer") == 80) {
			// Just before the blast at 83, the caster gets two 10-tick effects, one of them
			// POSITIONLOCK.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.POSITIONLOCK.get(), 10, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 10, 10, false, false));
		} else if (entity.getPersistentData().m_128459_("timer") == 28) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// On the server a null player argument plays the sound for all nearby players;
					// the client branch plays it locally only.
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:pistolspecialmove1sound")),
							SoundSource.NEUTRAL, 4, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:pistolspecialmove1sound")),
							SoundSource.NEUTRAL, 4, 1, false);
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 25) {
			// The caster's team name is read at spawn time so the helper can later be put on the
			// same team by command.
			if (!(entity.m_5647_() == null))
				teamallied = entity.m_5647_().m_5758_();
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new Helperpistolspecialmove1Entity(
						HeadhunterModModEntities.HELPERPISTOLSPECIALMOVE_1.get(), _level);
				// Each coordinate mirrors the block hit by a short ray from the eye along the look
				// vector: x = 2·casterX − hitBlockX. For a caster at x = 10.5 looking along +x
				// with nothing in the way, the 2-block ray ends in block x = 12, so the helper
				// lands near x = 9, behind the caster, 2 above it and with a random yaw.
				entityToSpawn.m_7678_((entity.m_20185_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
						entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE,
						ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_() - entity.m_20185_())),
						(entity.m_20186_() + 2),
						(entity.m_20189_()
								- (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()
										.m_123343_()
								- entity.m_20189_())),
						(world.m_213780_().m_188501_() * 360f), (0));
				// Only for a Mob caster with a non-null target: the helper takes that target when
				// both are living, and gets the four pistol damage and max-health values;
				// otherwise it spawns without them.
				if (entity instanceof Mob _entity && _entity.m_5448_() != null) {
					if (entityToSpawn instanceof Mob _mobToAttack && (Entity) _entity.m_5448_() instanceof LivingEntity _mobTarget) {
						_mobToAttack.m_6710_(_mobTarget);
					}
					entityToSpawn.getPersistentData().m_128347_("mobpistolmaxhploss", entity.getPersistentData().m_128459_("mobpistolmaxhploss"));
					entityToSpawn.getPersistentData().m_128347_("pistolmaxhploss", entity.getPersistentData().m_128459_("pistolmaxhploss"));
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", entity.getPersistentData().m_128459_("pistolscaleddamage"));
					entityToSpawn.getPersistentData().m_128347_("mobpistolscaleddamage",
							entity.getPersistentData().m_128459_("mobpistolscaleddamage"));
				}
				entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedteam);
				entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty", entity.getPersistentData().m_128461_("headhunterdifficulty"));
				// Runs "team join" as the helper at permission level 4, so the helper must already
				// exist with a server; it is skipped when the caster has no team.
				if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
					entityToSpawn.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
									entityToSpawn.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToSpawn.m_9236_() : null, 4,
									entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
									entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
							("team join " + teamallied));
				}
				// Spawn set-up and adding to the world come last, after persistent data and team
				// are set on the helper.
				if (entityToSpawn instanceof Mob _mobSpawned)
					_mobSpawned.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 34) {
			if (!(entity.m_5647_() == null))
				teamallied = entity.m_5647_().m_5758_();
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new Helperpistolspecialmove1Entity(
						HeadhunterModModEntities.HELPERPISTOLSPECIALMOVE_1.get(), _level);
				// Same mirrored placement as at 25, but with a 1.5-block ray and 6 blocks above
				// the caster.
				entityToSpawn.m_7678_((entity.m_20185_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
						entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
						entity)).m_82425_().m_123341_() - entity.m_20185_())),
						(entity.m_20186_() + 6),
						(entity.m_20189_()
								- (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1.5)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_()
								- entity.m_20189_())),
						(world.m_213780_().m_188501_() * 360f), (0));
				if (entity instanceof Mob _entity && _entity.m_5448_() != null) {
					if (entityToSpawn instanceof Mob _mobToAttack && (Entity) _entity.m_5448_() instanceof LivingEntity _mobTarget) {
						_mobToAttack.m_6710_(_mobTarget);
					}
					entityToSpawn.getPersistentData().m_128347_("mobpistolmaxhploss", entity.getPersistentData().m_128459_("mobpistolmaxhploss"));
					entityToSpawn.getPersistentData().m_128347_("pistolmaxhploss", entity.getPersistentData().m_128459_("pistolmaxhploss"));
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", entity.getPersistentData().m_128459_("pistolscaleddamage"));
					entityToSpawn.getPersistentData().m_128347_("mobpistolscaleddamage",
							entity.getPersistentData().m_128459_("mobpistolscaleddamage"));
				}
				entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedteam);
				entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty", entity.getPersistentData().m_128461_("headhunterdifficulty"));
				if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
					entityToSpawn.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
									entityToSpawn.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToSpawn.m_9236_() : null, 4,
									entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
									entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
							("team join " + teamallied));
				}
				if (entityToSpawn instanceof Mob _mobSpawned)
					_mobSpawned.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 41) {
			if (!(entity.m_5647_() == null))
				teamallied = entity.m_5647_().m_5758_();
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new Helperpistolspecialmove1Entity(
						HeadhunterModModEntities.HELPERPISTOLSPECIALMOVE_1.get(), _level);
				// Third helper: a 1-block ray puts it closest to the caster and highest, 7.5
				// above.
				entityToSpawn.m_7678_((entity.m_20185_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
						entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE,
						entity)).m_82425_().m_123341_() - entity.m_20185_())),
						(entity.m_20186_() + 7.5),
						(entity.m_20189_()
								- (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_()
								- entity.m_20189_())),
						(world.m_213780_().m_188501_() * 360f), (0));
				if (entity instanceof Mob _entity && _entity.m_5448_() != null) {
					if (entityToSpawn instanceof Mob _mobToAttack && (Entity) _entity.m_5448_() instanceof LivingEntity _mobTarget) {
						_mobToAttack.m_6710_(_mobTarget);
					}
					entityToSpawn.getPersistentData().m_128347_("mobpistolmaxhploss", entity.getPersistentData().m_128459_("mobpistolmaxhploss"));
					entityToSpawn.getPersistentData().m_128347_("pistolmaxhploss", entity.getPersistentData().m_128459_("pistolmaxhploss"));
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", entity.getPersistentData().m_128459_("pistolscaleddamage"));
					entityToSpawn.getPersistentData().m_128347_("mobpistolscaleddamage",
							entity.getPersistentData().m_128459_("mobpistolscaleddamage"));
				}
				entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedteam);
				entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty", entity.getPersistentData().m_128461_("headhunterdifficulty"));
				if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
					entityToSpawn.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
									entityToSpawn.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToSpawn.m_9236_() : null, 4,
									entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
									entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
							("team join " + teamallied));
				}
				if (entityToSpawn instanceof Mob _mobSpawned)
					_mobSpawned.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 83) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
			// 12 radii times 8 inner steps gives 96 blast points, each radius getting all eight
			// directions.
			for (int index1 = 0; index1 < 12; index1++) {
				// The eight inner passes all share this radius, so each ring is finished before
				// the next one, 4 blocks further out, begins.
				scaling = scaling + 4;
				for (int index2 = 0; index2 < 8; index2++) {
					// counter cycles through the eight compass directions of the ring
					counter = counter + 1;
					// Counter is reset to 0 on the eighth direction, so every radius starts again
					// at +x and covers the same eight points.
					if (counter == 1) {
						xlocation = scaling + entity.m_20185_();
						zlocation = entity.m_20189_();
					} else if (counter == 2) {
						xlocation = entity.m_20185_() - scaling;
						zlocation = entity.m_20189_();
					} else if (counter == 3) {
						xlocation = entity.m_20185_();
						zlocation = entity.m_20189_() + scaling;
					} else if (counter == 4) {
						xlocation = entity.m_20185_();
						zlocation = entity.m_20189_() - scaling;
					} else if (counter == 5) {
						xlocation = entity.m_20185_() + scaling / Math.pow(2, 0.5);
						zlocation = entity.m_20189_() + scaling / Math.pow(2, 0.5);
					} else if (counter == 6) {
						xlocation = entity.m_20185_() - scaling / Math.pow(2, 0.5);
						zlocation = entity.m_20189_() + scaling / Math.pow(2, 0.5);
					} else if (counter == 7) {
						xlocation = entity.m_20185_() + scaling / Math.pow(2, 0.5);
						zlocation = entity.m_20189_() - scaling / Math.pow(2, 0.5);
					} else if (counter == 8) {
						xlocation = entity.m_20185_() - scaling / Math.pow(2, 0.5);
						zlocation = entity.m_20189_() - scaling / Math.pow(2, 0.5);
						counter = 0;
					}
					// Blasts are centred at the caster's own height, so entities far above or
					// below the ring plane fall outside the 3.5 reach.
					final Vec3 _center = new Vec3(xlocation, entity.m_20186_(), zlocation);
					// Neighbouring points overlap (at radius 4 adjacent directions are about 3.1
					// apart, well inside 7), so one entity can be found by several points in the
					// same call and be damaged and launched more than once.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(finisherblastsize / 2), e -> true)
							.stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center))).collect(Collectors.toList());
					for (Entity entityiterator : _entfound) {
						// The m_7307_ result is stored and checked with the other skip rules
						// below.
						if (entity.m_7307_(entityiterator)) {
							allied = true;
						} else {
							allied = false;
						}
						// Skips players with that abilities flag set, spectators (read from the
						// server game mode, or on a client from the connection's player info),
						// non-living entities, anything sharing the caster's alliedteam string
						// (which always includes the caster itself), and entities allied through
						// m_7307_.
						if ((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_)
								|| (new Object() {
									public boolean checkGamemode(Entity ent) {
										if (ent instanceof ServerPlayer _serverPlayer) {
											return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
										} else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
											return Minecraft.m_91087_().m_91403_()
													.m_104949_(_player.m_36316_().getId()) != null
															&& Minecraft.m_91087_().m_91403_()
																	.m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
										}
										return false;
									}
								}.checkGamemode(entityiterator))
								|| (!(entityiterator instanceof LivingEntity))
								|| entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied) {
							continue;
						}
						if (entityiterator instanceof Player) {
							// The flag is cleared on first use, so the max-health cut happens once
							// even when overlapping boxes hit the same player again; for players
							// it is cleared even at 1 health or less.
							if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
								entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
									if (entityiterator instanceof LivingEntity _entity) {
										// New health is current minus maxHealth × maxhpplayer,
										// never below 1; for example 15 − 20 × 0.3 = 9, while a
										// player at 4 health ends at 1, so this cut alone cannot
										// kill.
										_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt1 ? _livEnt1.m_21223_() : -1)
												- (entityiterator instanceof LivingEntity _livEnt2 ? _livEnt2.m_21233_() : -1) * maxhpplayer, 1));
									}
								}
							}
							// Impending doom is only added when the player lacks it and the
							// caster's difficulty string is not "vanilla"; it lasts 8 ticks.
							if (((!(entityiterator instanceof LivingEntity _livEnt4) || !_livEnt4.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()))
									&& (!entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")))) {
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 8,
											(int) impendingdoomvalue, false, false));
							}
							// Regular damage is dealt after the health cut, so it applies to the
							// already reduced health.
							entityiterator.m_6469_(pistoldamagetype, (float) pistoldamage);
						} else {
							// Unlike the player path, mobs at 1 health or less keep their flag and
							// skip the cut, but still take damage below.
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
								// The tier is chosen by max health: 100 falls in the first tier,
								// 100.5 in the second, 300 in the second and 301 in the third.
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (entityiterator instanceof LivingEntity _entity) {
											// With a loss factor of 1, a mob with 80 max health
											// and 50 health drops to 50 − 8 = 42; the result never
											// goes below 1.
											_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * maxhpbelow100, 1));
										}
									}
								} else if ((entityiterator instanceof LivingEntity _livEnt35 ? _livEnt35.m_21233_() : -1) > 100
										&& (entityiterator instanceof LivingEntity _livEnt36 ? _livEnt36.m_21233_() : -1) <= 300) {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (entityiterator instanceof LivingEntity _entity) {
											_entity.m_21153_((float) Math
													.max((entityiterator instanceof LivingEntity _livEnt37 ? _livEnt37.m_21223_() : -1)
															- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * maxhp100to300, 1));
										}
									}
								} else {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (entityiterator instanceof LivingEntity _entity) {
											_entity.m_21153_((float) Math
													.max((entityiterator instanceof LivingEntity _livEnt42 ? _livEnt42.m_21223_() : -1)
															- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * maxhpabove300, 1));
										}
									}
								}
							}
							// Non-player damage uses the mob scaled value (12 × stored value)
							// instead of the player value (10 × stored value).
							entityiterator.m_6469_(mobdamagetype, (float) mobdamage);
						}
						// This sets velocity rather than adding to it, so any motion the entity
						// had is replaced by the fixed launch.
						entityiterator.m_20256_(new Vec3(sidewayslaunchfactor * (-0.7), upwardslaunchfactor, sidewayslaunchfactor * (-0.7)));
					}
					// Particles are drawn at every one of the points whether or not anything was
					// hit there.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123812_, xlocation, (entity.m_20186_()), zlocation, (int) numberexplosionparticles, 1, 1, 1, 1);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123755_, xlocation, (entity.m_20186_()), zlocation, (int) numbersmokeparticles, 1, 1, 1, 0.3);
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") >= 102) {
			// Using >= rather than == means the reset still happens if the timer was raised past
			// 102 without this branch running.
			entity.getPersistentData().m_128347_("timer", (0));
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("none"));
			// The cooldown is 40 times the default cooldown value, for example 1.5 gives 60, while
			// cooldownscaled is set to the plain default value.
			entity.getPersistentData().m_128347_("movecooldown", (40 * entity.getPersistentData().m_128459_("defaultcooldown")));
			// Marks the move as finished, alongside the current move being set to "none".
			entity.getPersistentData().m_128379_("moveended", true);
			entity.getPersistentData().m_128347_("cooldownscaled", entity.getPersistentData().m_128459_("defaultcooldown"));
		}
	}
}
