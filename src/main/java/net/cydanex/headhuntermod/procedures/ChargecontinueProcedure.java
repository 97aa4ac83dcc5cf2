/*
 * Drives the repeating charge phase, one step per call, through persistent-data keys it shares
 * with the other move procedures. "timer" counts calls within an 18-call cycle, "chargingstacks"
 * counts finished cycles, and "chargefinisheryes" marks that the finisher is due. Each cycle
 * applies a stage effect (f_19597_ or f_19596_) on call 1, spawns a pistol helper on call 7 and
 * advances the stack count on call 18. Losing the target, being within 7 of it, or completing
 * stack 7 clears both effects and hands off by setting "headhuntercurrentmove" to
 * "chargefinisher".
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.DirectionlockEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.HelperchargecontinuepistolEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class ChargecontinueProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double distancebeforefinisher = 0;
		String teamallied = "";
		// This range is tested twice: on the first cycle, to decide whether to spawn a direction
		// lock, and on each cycle's call 1, to trigger the finisher.
		distancebeforefinisher = 7;
		// A Mob whose m_5448_ is null, or any entity that is not a Mob, falls to the final else
		// and ends the charge.
		if ((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null) != null) {
			entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
			// Only the exact string "yes" enters. This procedure writes "yes" on every hand-off to
			// the finisher, so the next run of this move repeats this setup once.
			if (("yes").equals(entity.getPersistentData().m_128461_("chargecontinuefirstcycle"))) {
				if (entity instanceof HeadHunterEntity animatable)
					animatable.loopoverrideAnimation("animation.model.chargecontinue");
				// Skipped when the entity already m_20160_, so a second direction lock is not
				// added.
				if (!entity.m_20160_()) {
					// Target is out of finisher range: mount a direction lock on the entity
					if (!(distancebeforefinisher >= new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
							.m_82554_(new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(),
									(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_())))) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new DirectionlockEntity(HeadhunterModModEntities.DIRECTIONLOCK.get(), _level);
							// The lock is placed at the entity's position with a random yaw of 0
							// to 360 and a pitch of 0. It is then made to m_20329_ the entity
							// before it is finalized and added.
							entityToSpawn.m_7678_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), world.m_213780_().m_188501_() * 360.0F, 0.0F);
							entityToSpawn.m_20329_(entity);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, (world.m_6436_(entityToSpawn.m_20183_())), (MobSpawnType.MOB_SUMMONED), null, null);
							world.m_7967_(entityToSpawn);
						}
					}
				}
				// The flag is cleared even when no lock was spawned, so this range test runs only
				// once per run of the move.
				entity.getPersistentData().m_128359_("chargecontinuefirstcycle", "no");
			}
			// If the entity has a rider and either the finisher is due or stacks are 7, the
			// m_146895_ rider is removed server-side. Stacks drop to 0, but the "true" flag still
			// sends the call-18 check to the finisher branch.
			if (entity.m_20160_() && ((entity.getPersistentData().m_128461_("chargefinisheryes")).equals("true")
					|| entity.getPersistentData().m_128459_("chargingstacks") == 7)) {
				if (!entity.m_146895_().m_9236_().m_5776_()) {
					entity.m_146895_().m_146870_();
				}
				entity.getPersistentData().m_128359_("chargefinisheryes", "true");
				entity.getPersistentData().m_128347_("chargingstacks", 0);
			}
			// This is call 7 of each cycle, so one helper spawns per cycle. The == tests on the
			// double timer hold because it only grows by 1 from a reset to 0.
			if (entity.getPersistentData().m_128459_("timer") == 7.0D) {
				if (entity.m_5647_() != null)
					teamallied = entity.m_5647_().m_5758_();
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new HelperchargecontinuepistolEntity(HeadhunterModModEntities.HELPERCHARGECONTINUEPISTOL.get(), _level);
					entityToSpawn.m_7678_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), world.m_213780_().m_188501_() * 360.0F, 0.0F);
					// The helper's target is set only when the helper is a Mob and this entity's
					// target is a LivingEntity.
					if (entityToSpawn instanceof Mob _mobToSpawn
							&& (entity instanceof Mob _entGetTarget ? (Entity) _entGetTarget.m_5448_() : null) instanceof LivingEntity _target)
						_mobToSpawn.m_6710_(_target);
					// Copies the team, difficulty, pistol damage and max-HP-loss values from this
					// entity's persistent data onto the helper.
					entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
					entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty",
							(entity.getPersistentData().m_128461_("headhunterdifficulty")));
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", (entity.getPersistentData().m_128459_("pistolscaleddamage")));
					entityToSpawn.getPersistentData().m_128347_("mobpistolscaleddamage",
							(entity.getPersistentData().m_128459_("mobpistolscaleddamage")));
					entityToSpawn.getPersistentData().m_128347_("pistolmaxhploss", (entity.getPersistentData().m_128459_("pistolmaxhploss")));
					entityToSpawn.getPersistentData().m_128347_("mobpistolmaxhploss",
							(entity.getPersistentData().m_128459_("mobpistolmaxhploss")));
					// When this entity's m_5647_ gave a non-empty name, the helper runs "team join
					// <name>" as itself at permission level 4 on the server. This happens before
					// the helper is finalized and added to the world.
					if (!(teamallied).equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
						entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
								entityToSpawn.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, entityToSpawn.m_7755_().getString(),
								entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
								"team join " + teamallied);
					}
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, (world.m_6436_(entityToSpawn.m_20183_())), (MobSpawnType.MOB_SUMMONED), null, null);
					world.m_7967_(entityToSpawn);
				}
			} else if (entity.getPersistentData().m_128459_("timer") == 1) {
				// On a cycle's call 1, being within 7 of the target resets stacks, clears both
				// effects and sets the finisher flag. The set flag also makes every case of the
				// stage ladder below fail.
				if (distancebeforefinisher >= new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
						.m_82554_(new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_()))) {
					entity.getPersistentData().m_128347_("chargingstacks", 0);
					_clearc1 : if (entity instanceof LivingEntity _livingEntity)
						_livingEntity.m_21195_(MobEffects.f_19597_);
					_clearc2 : if (entity instanceof LivingEntity _livingEntity)
						_livingEntity.m_21195_(MobEffects.f_19596_);
					entity.getPersistentData().m_128359_("chargefinisheryes", "true");
				}
				// Each stage effect lasts 100. Stack 0 gives f_19597_ at amplifier 1, 2 gives
				// f_19596_ at amplifier 2, 4 and 5 give amplifier 3, and 6 and 7 give amplifier 4.
				// Stacks 1 and 3 match no case, so whatever effect the entity already has is left
				// in place.
				if (entity.getPersistentData().m_128459_("chargingstacks") == 0 && !(entity.getPersistentData().m_128461_("chargefinisheryes")).equals("true")) {
					_setc1 : if (entity instanceof LivingEntity _living) {
						if (_living.m_9236_().m_5776_())
							break _setc1;
						_living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, false));
						break _setc1;
					}
				} else if (entity.getPersistentData().m_128459_("chargingstacks") == 2 && !(entity.getPersistentData().m_128461_("chargefinisheryes"))
						.equals("true")) {
					_setc2 : if (entity instanceof LivingEntity _living) {
						if (_living.m_9236_().m_5776_())
							break _setc2;
						_living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
						break _setc2;
					}
				} else if (entity.getPersistentData().m_128459_("chargingstacks") == 4 && !(entity.getPersistentData().m_128461_("chargefinisheryes"))
						.equals("true")) {
					_setc3 : if (entity instanceof LivingEntity _living) {
						if (_living.m_9236_().m_5776_())
							break _setc3;
						_living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 3, false, false));
						break _setc3;
					}
				} else if (entity.getPersistentData().m_128459_("chargingstacks") == 5 && !(entity.getPersistentData().m_128461_("chargefinisheryes"))
						.equals("true")) {
					_setc4 : if (entity instanceof LivingEntity _living) {
						if (_living.m_9236_().m_5776_())
							break _setc4;
						_living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 3, false, false));
						break _setc4;
					}
				} else if (entity.getPersistentData().m_128459_("chargingstacks") == 6 && !(entity.getPersistentData().m_128461_("chargefinisheryes"))
						.equals("true")) {
					_setc5 : if (entity instanceof LivingEntity _living) {
						if (_living.m_9236_().m_5776_())
							break _setc5;
						_living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 4, false, false));
						break _setc5;
					}
				} else if (entity.getPersistentData().m_128459_("chargingstacks") == 7 && !(entity.getPersistentData().m_128461_("chargefinisheryes"))
						.equals("true")) {
					_setc6 : if (entity instanceof LivingEntity _living) {
						if (_living.m_9236_().m_5776_())
							break _setc6;
						_living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 4, false, false));
						break _setc6;
					}
				}
			} else if (entity.getPersistentData().m_128459_("timer") >= 18) {
				// Example: with stacks 0, call 18 leaves stacks 1 and timer 0, so the next call is
				// call 1 of a new cycle. After seven cycles stacks is 7, and unless the rider
				// check above fires first, the eighth cycle's call 18 takes the else branch.
				if (entity.getPersistentData().m_128459_("chargingstacks") != 7 && !(entity.getPersistentData().m_128461_("chargefinisheryes")).equals("true")) {
					entity.getPersistentData().m_128347_("chargingstacks", (entity.getPersistentData().m_128459_("chargingstacks") + 1));
					entity.getPersistentData().m_128347_("timer", 0);
				} else {
					// Hand-off: clears both effects, zeroes timer and stacks, and resets the
					// finisher flag. It then selects "chargefinisher", re-arms the first-cycle
					// setup and removes any rider server-side.
					_clearc1 : if (entity instanceof LivingEntity _livingEntity)
						_livingEntity.m_21195_(MobEffects.f_19596_);
					_clearc2 : if (entity instanceof LivingEntity _livingEntity)
						_livingEntity.m_21195_(MobEffects.f_19597_);
					entity.getPersistentData().m_128347_("timer", 0);
					entity.getPersistentData().m_128347_("chargingstacks", 0);
					entity.getPersistentData().m_128359_("chargefinisheryes", "false");
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargefinisher");
					entity.getPersistentData().m_128359_("chargecontinuefirstcycle", "yes");
					if (entity.m_20160_()) {
						if (!entity.m_146895_().m_9236_().m_5776_()) {
							entity.m_146895_().m_146870_();
						}
					}
				}
			}
		} else {
			// Target lost: the same hand-off to "chargefinisher" as a finished charge.
			_clearc1 : if (entity instanceof LivingEntity _livingEntity)
				_livingEntity.m_21195_(MobEffects.f_19596_);
			_clearc2 : if (entity instanceof LivingEntity _livingEntity)
				_livingEntity.m_21195_(MobEffects.f_19597_);
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128347_("chargingstacks", 0);
			entity.getPersistentData().m_128359_("chargefinisheryes", "false");
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargefinisher");
			entity.getPersistentData().m_128359_("chargecontinuefirstcycle", "yes");
			if (entity.m_20160_()) {
				if (!entity.m_146895_().m_9236_().m_5776_()) {
					entity.m_146895_().m_146870_();
				}
			}
		}
	}
}
