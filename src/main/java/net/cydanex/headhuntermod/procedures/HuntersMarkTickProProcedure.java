/*
 * Drives the Hunter's Mark counterattack for one entity per call, keyed to the mark's remaining
 * duration. At 200 ticks remaining it plays a sound, counts five vanilla effects on the entity,
 * saves that count and deals a burst of damage built from the damage totals in persistent data. At
 * 185, 175, 165, 155 and 145 it deals smaller follow-ups, each firing only when the saved count
 * reaches that stage's threshold. The damage is credited to the branding player when that player
 * can be found alive in the server level. At most one stage runs per call.
 */
package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class HuntersMarkTickProProcedure {
	/**
	 * Each stage matches one exact remaining duration, so a stage fires only if a call happens
	 * while the duration holds that value.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// All locals start fresh on every call; only the persistent data carries state from one
		// stage to the next.
		DamageSource damagetype = null;
		Entity damagesourceentity = null;
		double numberofdebuffs = 0;
		double averagedamage = 0;
		double debuffdamagescaling = 0;
		double averagedamagescaling = 0;
		double averagedamagescalingfollowup = 0;
		double followuplaunchfactor = 0;
		double timeoftickproc = 0;
		double timeaveragedamagereceived = 0;
		// The counterattack fires at this remaining duration, follow-ups 15, 25, 35, 45 and 55 ticks later
		timeoftickproc = 200;
		// These six durations are the stage ticks. A non-living or unmarked entity reads as 0,
		// which matches none of them, so it skips this setup and every stage below.
		if (((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
				? _livEnt0.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
				: 0) == timeoftickproc
				|| (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
						? _livEnt1.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
						: 0) == timeoftickproc - 15
				|| (entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
						? _livEnt2.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
						: 0) == timeoftickproc - 25
				|| (entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
						? _livEnt3.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
						: 0) == timeoftickproc - 35
				|| (entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
						? _livEnt4.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
						: 0) == timeoftickproc - 45
				|| (entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
						? _livEnt5.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
						: 0) == timeoftickproc - 55)) {
			// This is the mean damage per hit since the mark was applied; for example, a total of
			// 12 over 3 hits gives 4.
			averagedamage = entity.getPersistentData().m_128459_("totaldamagereceivedmark")
					/ (entity.getPersistentData().m_128459_("numberofhitsreceived") * 1.0);
			followuplaunchfactor = 0.3;
			// A third of the total is added to the mean; with a total of 12 this is also 4, giving
			// each stage a base of 8.
			timeaveragedamagereceived = entity.getPersistentData().m_128459_("totaldamagereceivedmark") / 3;
			// Each counted effect adds 35% to the damage, so 2 effects give a multiplier of 1 + 2
			// * 0.35 = 1.7.
			debuffdamagescaling = 0.35;
			// The counterattack uses 0.9 of the base; the follow-ups use 0.5, times a per-stage
			// factor of 1.0, 0.8, 0.7, 0.6 or 0.5.
			averagedamagescaling = 0.9;
			averagedamagescalingfollowup = 0.5;
			// Looks up the stored attacker UUID in this server level. An unparsable string throws,
			// which is caught and turned into null. On a client level no lookup happens and the
			// result is null.
			damagesourceentity = world instanceof ServerLevel _slevel ? new Object() {
				public Entity apply(String uuid) {
					Entity entity = null;
					try {
						entity = _slevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
					} catch (Exception e) {
						entity = null;
					}
					return entity;
				}
			}.apply(entity.getPersistentData().m_128461_("damagesourceentity")) : null;
			// The hit is credited to the attacker only while it is alive and a player. An attacker
			// that is missing, dead or not a player falls back to a source built without any
			// attacker.
			if (null != damagesourceentity) {
				if ((damagesourceentity.m_6084_()) && (damagesourceentity instanceof Player)) {
					damagetype = entity.m_269291_().m_269075_(((Player) damagesourceentity));
				} else {
					damagetype = entity.m_269291_().m_269264_();
				}
			} else {
				damagetype = entity.m_269291_().m_269264_();
			}
		}
		// A dead entity takes no stage, even at a matching duration. Every stage below sits inside
		// a matching duration, so the damage source above is always set when a stage runs.
		if (entity.m_6084_()) {
			if ((entity instanceof LivingEntity _livEnt6 && _livEnt6.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
					? _livEnt6.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
					: 0) == timeoftickproc) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The server broadcasts the sound to nearby players, while a client-side
						// call plays it only locally.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("headhunter_mod:counterattacksound")),
								SoundSource.PLAYERS, 2, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("headhunter_mod:counterattacksound")),
								SoundSource.PLAYERS, 2, 1, false);
					}
				}
				// Counts five particular vanilla effects, each adding 1. Any other effect is
				// ignored, so the count ranges from 0 to 5.
				if ((entity instanceof LivingEntity _livEnt13 && _livEnt13.m_21023_(MobEffects.f_19597_))) {
					numberofdebuffs = numberofdebuffs + 1;
				}
				if ((entity instanceof LivingEntity _livEnt15 && _livEnt15.m_21023_(MobEffects.f_19613_))) {
					numberofdebuffs = numberofdebuffs + 1;
				}
				if ((entity instanceof LivingEntity _livEnt17 && _livEnt17.m_21023_(MobEffects.f_19615_))) {
					numberofdebuffs = numberofdebuffs + 1;
				}
				if ((entity instanceof LivingEntity _livEnt19 && _livEnt19.m_21023_(MobEffects.f_19599_))) {
					numberofdebuffs = numberofdebuffs + 1;
				}
				if ((entity instanceof LivingEntity _livEnt21 && _livEnt21.m_21023_(MobEffects.f_19614_))) {
					numberofdebuffs = numberofdebuffs + 1;
				}
				// The count is stored because numberofdebuffs resets to 0 on every tick. The later
				// follow-ups use this saved value to decide whether they fire and how hard they hit.
				entity.getPersistentData().m_128347_("number of debuffs", (numberofdebuffs));
				// Server side only: applies a short vanilla effect at amplifier 1 for 10 ticks
				// just before the hit.
				if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())) {
					((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 10, 1, false, false));
				}
				// Example: a base of 8 with 2 counted effects gives 8 * 0.9 * 1.7 = 12.24 damage.
				entity.m_6469_(damagetype, (float) ((averagedamage + timeaveragedamagereceived) * averagedamagescaling * (1 + numberofdebuffs * debuffdamagescaling)));
				// Replaces the entity's motion with an upward vector of 1; the follow-ups use the
				// smaller 0.3.
				entity.m_20256_(new Vec3(0, 1, 0));
			} else if ((entity instanceof LivingEntity _livEnt32 && _livEnt32.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
					? _livEnt32.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
					: 0) == timeoftickproc - 15) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
								SoundSource.PLAYERS, 2, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
								SoundSource.PLAYERS, 2, 1, false);
					}
				}
				// Same short effect as the counterattack, but lasting 12 ticks instead of 10.
				if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())) {
					((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 12, 1, false, false));
				}
				// Reads the saved count rather than counting again, so effects gained or lost
				// since the counterattack don't change it. A base of 8 with 2 saved effects gives
				// 8 * 0.5 * 1.7 * 1.0 = 6.8.
				entity.m_6469_(damagetype, (float) ((averagedamage + timeaveragedamagereceived) * averagedamagescalingfollowup
						* (1 + entity.getPersistentData().m_128459_("number of debuffs") * debuffdamagescaling) * 1.0));
				// Two particle bursts, server side only: 10 and 5 particles, spread by 1 on each
				// axis.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123766_, x, y, z, 10, 1, 1, 1, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123798_, x, y, z, 5, 1, 1, 1, 1);
				// The follow-up launch uses 0.3 in place of the counterattack's 1.
				entity.m_20256_(new Vec3(0, followuplaunchfactor, 0));
			} else if ((entity instanceof LivingEntity _livEnt40 && _livEnt40.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
					? _livEnt40.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
					: 0) == timeoftickproc - 25) {
				// Needs at least 1 saved effect; below that this stage does nothing, not even the
				// sound.
				if ((entity.getPersistentData().m_128459_("number of debuffs")) >= 1) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1);
						} else {
							_level.m_7785_(x, y, z,
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1, false);
						}
					}
					if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())) {
						((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 12, 1, false, false));
					}
					// Same formula at 0.8 of the follow-up; a base of 8 with 2 effects gives 6.8 *
					// 0.8 = 5.44.
					entity.m_6469_(damagetype, (float) ((averagedamage + timeaveragedamagereceived) * averagedamagescalingfollowup
							* (1 + entity.getPersistentData().m_128459_("number of debuffs") * debuffdamagescaling) * 0.8));
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123766_, x, y, z, 10, 1, 1, 1, 1);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123798_, x, y, z, 5, 1, 1, 1, 1);
					entity.m_20256_(new Vec3(0, followuplaunchfactor, 0));
				}
			} else if ((entity instanceof LivingEntity _livEnt48 && _livEnt48.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
					? _livEnt48.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
					: 0) == timeoftickproc - 35) {
				// Needs 2 or more saved effects.
				if ((entity.getPersistentData().m_128459_("number of debuffs")) >= 2) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1);
						} else {
							_level.m_7785_(x, y, z,
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1, false);
						}
					}
					if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())) {
						((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 12, 1, false, false));
					}
					// Scaled by 0.7; a base of 8 with 2 effects gives 4.76.
					entity.m_6469_(damagetype, (float) ((averagedamage + timeaveragedamagereceived) * averagedamagescalingfollowup
							* (1 + entity.getPersistentData().m_128459_("number of debuffs") * debuffdamagescaling) * 0.7));
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123766_, x, y, z, 10, 1, 1, 1, 1);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123798_, x, y, z, 5, 1, 1, 1, 1);
					entity.m_20256_(new Vec3(0, followuplaunchfactor, 0));
				}
			} else if ((entity instanceof LivingEntity _livEnt56 && _livEnt56.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
					? _livEnt56.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
					: 0) == timeoftickproc - 45) {
				// Needs 3 or more saved effects; with 2, as in the examples above, the sequence
				// stops here.
				if ((entity.getPersistentData().m_128459_("number of debuffs")) >= 3) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1);
						} else {
							_level.m_7785_(x, y, z,
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1, false);
						}
					}
					if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())) {
						((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 12, 1, false, false));
					}
					// Scaled by 0.6; a base of 8 with 3 effects gives 8 * 0.5 * 2.05 * 0.6 = 4.92.
					entity.m_6469_(damagetype, (float) ((averagedamage + timeaveragedamagereceived) * averagedamagescalingfollowup
							* (1 + entity.getPersistentData().m_128459_("number of debuffs") * debuffdamagescaling) * 0.6));
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123766_, x, y, z, 10, 1, 1, 1, 1);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123798_, x, y, z, 5, 1, 1, 1, 1);
					entity.m_20256_(new Vec3(0, followuplaunchfactor, 0));
				}
			} else if ((entity instanceof LivingEntity _livEnt64 && _livEnt64.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
					? _livEnt64.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
					: 0) == timeoftickproc - 55) {
				// The last stage needs 5 or more, so it fires only when all five counted effects
				// were present at the counterattack.
				if ((entity.getPersistentData().m_128459_("number of debuffs")) >= 5) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1);
						} else {
							_level.m_7785_(x, y, z,
									ForgeRegistries.SOUND_EVENTS
											.getValue(new ResourceLocation("headhunter_mod:counterattackfollowupsound")),
									SoundSource.PLAYERS, 2, 1, false);
						}
					}
					// Unlike the earlier follow-ups, this stage applies no short effect before the
					// hit. At 0.5, a base of 8 with 5 effects gives 8 * 0.5 * 2.75 * 0.5 = 5.5.
					entity.m_6469_(damagetype, (float) ((averagedamage + timeaveragedamagereceived) * averagedamagescalingfollowup
							* (1 + entity.getPersistentData().m_128459_("number of debuffs") * debuffdamagescaling) * 0.5));
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123766_, x, y, z, 10, 1, 1, 1, 1);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123798_, x, y, z, 5, 1, 1, 1, 1);
					// The last upward push of the sequence; no stage runs after 145 ticks
					// remaining.
					entity.m_20256_(new Vec3(0, followuplaunchfactor, 0));
				}
			}
		}
	}
}
