/*
 * Runs one tick of a timed pistol super-shot move for a living entity, driven by a counter in the
 * entity's persistent data that rises by one per call, so the caller must invoke it once per tick
 * until the move finishes. Count 1 plays the equip sound, sets the animation and applies an
 * effect. Counts 10 to 36 keep the shooter turned toward its mob target. Count 37 locks the aim
 * and, on a coin flip, either fires a line of 25 damage points or spawns an ignite helper mob
 * carrying the shooter's team and damage tags. Count 56 resets the counter and clears the current
 * move.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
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
import net.cydanex.headhuntermod.entity.HelperpistolsupershotigniteattackEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class PistolsupershotProcedure {
	/**
	 * Does nothing unless the entity is a LivingEntity; the world argument supplies sounds,
	 * particles, entity queries and the spawn of the helper.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity instanceof LivingEntity living) {
			DamageSource normalshottypedamage = null;
			double randomnumberroll = 0;
			// Starts at 0 and grows by 2 before each of the 25 steps, so the sample points sit 2,
			// 4, ... 50 blocks along the view direction.
			double scaling = 0;
			double normalshotvaluedamage = 0;
			double impendingdoomstacknormal = 0;
			boolean allied = false;
			String alliedteam = "";
			String teamallied = "";
			// The counter is raised before any branch is chosen, so a counter of 0 left by an
			// earlier reset makes this call the count-1 setup tick.
			entity.getPersistentData().m_128347_("pistolsupershottimer", (entity.getPersistentData().m_128459_("pistolsupershottimer") + 1));
			// Built with the shooter as attacker and used only for the direct hit on non-player
			// entities in the shot loop.
			normalshottypedamage = entity.m_269291_().m_269333_(living);
			// Difficulty table: vanilla gives 5 damage and amplifier 0, hard 10 and 2, vhard 15
			// and 4; any other string falls through to 20 and 5.
			if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
				normalshotvaluedamage = 5;
				impendingdoomstacknormal = 0;
			} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
				normalshotvaluedamage = 10;
				impendingdoomstacknormal = 2;
			} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vhard")) {
				normalshotvaluedamage = 15;
				impendingdoomstacknormal = 4;
			} else {
				normalshotvaluedamage = 20;
				impendingdoomstacknormal = 5;
			}
			// Hit entities whose own alliedteam tag equals this string are spared by the check in
			// the shot loop.
			alliedteam = entity.getPersistentData().m_128461_("alliedteam");
			if (entity.getPersistentData().m_128459_("pistolsupershottimer") == 1) {
				// Only HeadHunterEntity instances get the animation override; other living
				// entities still run every other step.
				if (entity instanceof HeadHunterEntity _datEntSetS)
					_datEntSetS.overrideAnimation("animation.model.pistolsupershot");
				// The level's client flag chooses between the positional broadcast call and the
				// local playback call, so one call site works on either side.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:supershotequipsound")), SoundSource.HOSTILE, 3, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:supershotequipsound")), SoundSource.HOSTILE, 3, 1, false);
					}
				}
				// The effect lasts 55 ticks at amplifier 5 with both boolean flags false, and is
				// only added on the server.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 55, 5, false, false));
			} else if (entity.getPersistentData().m_128459_("pistolsupershottimer") >= 10 && entity.getPersistentData().m_128459_("pistolsupershottimer") <= 36) {
				// keep facing the current target while aiming
				if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null) {
					// The facing turn is done by running a tp command at permission level 4 from a
					// source built around the shooter, with both entities named by their string
					// ids; counts 2 to 9 do nothing.
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null,
										4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
								"execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20149_());
				}
			} else if (entity.getPersistentData().m_128459_("pistolsupershottimer") == 37) {
				// One last facing update on the firing tick, so the aim matches the target's
				// position at this moment.
				if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) != null) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
						entity.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null,
										4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
								"execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20149_());
				}
				// Writes the current yaw and pitch back into every rotation field, previous-tick
				// ones included, so the view vector used for the shot and the shown pose both
				// match the facing just set.
				entity.m_146922_(entity.m_146908_());
				entity.m_146926_(entity.m_146909_());
				entity.m_5618_(entity.m_146908_());
				entity.m_5616_(entity.m_146908_());
				entity.f_19859_ = entity.m_146908_();
				entity.f_19860_ = entity.m_146909_();
				if (entity instanceof LivingEntity _entity) {
					_entity.f_20884_ = _entity.m_146908_();
					_entity.f_20886_ = _entity.m_146908_();
				}
				// half the time a direct shot, otherwise the ignite helper is spawned
				randomnumberroll = Math.random();
				// Values below 0.5 take the direct shot; the rest spawn the helper.
				if (randomnumberroll < 0.5) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:supershotfiringsound")), SoundSource.NEUTRAL, 3, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:supershotfiringsound")), SoundSource.NEUTRAL, 3, 1, false);
						}
					}
					// step along the view direction and hit everything near each point
					for (int index0 = 0; index0 < 25; index0++) {
						// Example: on the third pass scaling is 6, so the point is the shooter's
						// position raised by 2 plus six times the unit view vector.
						scaling = scaling + 2;
						// Each step emits 10 particles of two kinds at the same point with a
						// spread of 0.05.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123746_, (Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
									.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7096_()),
									(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
											.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7098_()),
									(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
											.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7094_()),
									(10), 0.05, 0.05, 0.05, 0.05);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123810_, (Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
									.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7096_()),
									(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
											.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7098_()),
									(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
											.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7094_()),
									(10), 0.05, 0.05, 0.05, 0.05);
						// The query box extends 3.5 blocks each way from the point, while points
						// are only 2 apart, so neighbouring boxes overlap and the same entity can
						// be found on several steps.
						Vec3 _center = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
								.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()));
						// The query accepts every entity type and sorts nearest-first; filtering
						// by type, game mode and team happens inside the loop.
						for (Entity entityiterator : world
								.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true)
								.stream().sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center)))
								.collect(Collectors.toList())) {
							// Reset on each entity so one entity's team relation never carries
							// over to the next.
							if (entity.m_7307_(entityiterator)) {
								allied = true;
							} else {
								allied = false;
							}
							// Living entities that pass this check take no effect from the shot
							// and instead trigger the deflect sound further down.
							if (!(entityiterator instanceof LivingEntity _livEnt8 && _livEnt8.m_21254_())) {
								if (entityiterator instanceof LivingEntity || entityiterator instanceof Player) {
									{
										boolean _retval = false;
										// Players with this ability flag set are excluded, as are
										// spectators found by the helper object below.
										if ((entityiterator instanceof Player _player && _player.m_150110_().f_35937_)) {
											_retval = true;
										}
										if (!(_retval || new Object() {
											// Server players are judged by their game mode;
											// client-side players by the player info held by the
											// client connection; anything else counts as not
											// spectating.
											public boolean checkGamemode(Entity ent) {
												if (ent instanceof ServerPlayer _serverPlayer) {
													return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
												} else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
													return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
															&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
												}
												return false;
											}
										}.checkGamemode(entityiterator))) {
											// Spared when the alliedteam tags match or the shooter
											// reports the entity as allied.
											if (!(entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied)) {
												// Players take no damage from the shot itself; they
												// only get the one-time health cut and the effect.
												if (entityiterator instanceof Player) {
													// The notmaxhpimmune flag is used up here, so the
													// cut happens once until something sets it again.
													// Example: on vanilla a player at 18 health drops to
													// 9; on other difficulties any health above 1 drops
													// to 1.
													if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
														entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
														if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
															if (entityiterator instanceof LivingEntity _entity) {
																_entity.m_21153_((float) ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) * 0.5));
															}
														} else {
															if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
																if (entityiterator instanceof LivingEntity _entity) {
																	_entity.m_21153_(1);
																}
															}
														}
													}
													// Added only when the effect is absent, so later
													// steps of the same shot do not refresh it; it lasts
													// 8 ticks with the amplifier from the difficulty
													// table.
													if (!(entityiterator instanceof LivingEntity _livEnt52
															&& _livEnt52.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()))) {
														if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
															_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 8, (int) impendingdoomstacknormal, false, false));
														}
													}
												} else {
													// Non-players take the flat damage first, then, if
													// still above 1 health and their notmaxhpimmune flag
													// is set, lose a share of max health by tier: up to
													// 100 max health loses 20 percent, up to 300 loses
													// 15, above that 12. Example: max 200 at 150 health
													// ends at 120.
													entityiterator.m_6469_(normalshottypedamage, (float) normalshotvaluedamage);
													if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
														if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
															if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
																entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
																if (entityiterator instanceof LivingEntity _entity) {
																	_entity.m_21153_((float) ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
																			- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.2));
																}
															}
														} else if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100
																&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300) {
															if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
																entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
																if (entityiterator instanceof LivingEntity _entity) {
																	_entity.m_21153_((float) ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
																			- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.15));
																}
															}
														} else {
															if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune")) {
																entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
																if (entityiterator instanceof LivingEntity _entity) {
																	_entity.m_21153_((float) ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
																			- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.12));
																}
															}
														}
													}
													// Velocity is replaced, not added to, with the
													// direction from shooter to entity scaled to length
													// 1.2.
													Vec3 _setval = (new Vec3(entityiterator.m_20185_() - entity.m_20185_(), entityiterator.m_20186_() - entity.m_20186_(), entityiterator.m_20189_() - entity.m_20189_()))
															.m_82541_().m_82490_(1.2);
													entityiterator.m_20256_(new Vec3(_setval.m_7096_(), _setval.m_7098_(), _setval.m_7094_()));
												}
											}
										}
									}
								}
							}
							// The sound plays at 0.3 volume once per step in which the entity is
							// found, so an entity caught by overlapping boxes hears it several
							// times.
							if (entityiterator instanceof LivingEntity _livEnt67 && (_livEnt67.m_21254_() && world instanceof Level _level)) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:shielddeflectbulletsound")), SoundSource.NEUTRAL, 0.3f, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:shielddeflectbulletsound")), SoundSource.NEUTRAL, 0.3f, 1,
											false);
								}
							}
						}
					}
					// Muzzle particles use the x and z of the block hit by a 0.5-block ray from
					// the eyes, but a height of 2 above the shooter's feet.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123747_, (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_((1.0F)),
								entity.m_20299_((1.0F)).m_82549_(entity.m_20252_((1.0F)).m_82490_(0.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_()),
								(2 + entity.m_20186_()),
								(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_((1.0F)), entity.m_20299_((1.0F)).m_82549_(entity.m_20252_((1.0F)).m_82490_(0.5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_()),
								(10), 0.03, 0.03, 0.03, 0.1);
					// cooldownscaled is read before it is reset to defaultcooldown, so the
					// cooldown uses the old scale; example, a scale of 2 gives a cooldown of 20.
					entity.getPersistentData().m_128347_("movecooldown", (10 * entity.getPersistentData().m_128459_("cooldownscaled")));
					entity.getPersistentData().m_128379_("moveended", true);
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("defaultcooldown")));
				} else {
					// Stays empty when the shooter has no team, which skips the team join below.
					if (entity.m_5647_() != null) {
						teamallied = entity.m_5647_().m_5758_();
					}
					if (world instanceof ServerLevel _level) {
						// Spawned at the shooter's feet with a random yaw between 0 and 360 and
						// zero pitch.
						Entity entityToSpawn = new HelperpistolsupershotigniteattackEntity(HeadhunterModModEntities.HELPERPISTOLSUPERSHOTIGNITEATTACK.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
						// With no target, the helper targets the shooter itself and looks 1.5
						// above the shooter's feet. With a target, it is handed over and the
						// look point set on it.
						if ((entity instanceof Mob _entity ? _entity.m_5448_() : null) == null) {
							if (entityToSpawn instanceof Mob _toSetTarget && entity instanceof LivingEntity _livEnt)
								_toSetTarget.m_6710_(_livEnt);
							(entityToSpawn).m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_() + 1.5, entity.m_20189_()));
						} else {
							if (entityToSpawn instanceof Mob _toSetTarget && (entity instanceof Mob _entity ? (Entity) _entity.m_5448_() : null) instanceof LivingEntity _tgt)
								_toSetTarget.m_6710_(_tgt);
							(entityToSpawn).m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20185_(),
									(entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20186_() + 1.5, (entity instanceof Mob _entity ? _entity.m_5448_() : null).m_20189_()));
						}
						// These tags let the helper use the shooter's team and scaled damage
						// values.
						entityToSpawn.getPersistentData().m_128359_("alliedteam", (alliedteam));
						entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty", (entity.getPersistentData().m_128461_("headhunterdifficulty")));
						entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", (entity.getPersistentData().m_128459_("pistolscaleddamage")));
						entityToSpawn.getPersistentData().m_128347_("mobpistolscaleddamage", (entity.getPersistentData().m_128459_("mobpistolscaleddamage")));
						entityToSpawn.getPersistentData().m_128347_("slamaftershockscaleddamage", (entity.getPersistentData().m_128459_("slamaftershockscaleddamage")));
						entityToSpawn.getPersistentData().m_128347_("mobslamaftershockscaleddamage", (entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage")));
						// Team membership is copied by running a team join command as the helper
						// at permission level 4.
						if (!teamallied.equals("")) {
							if (!entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null)
								entityToSpawn.m_20194_().m_129892_()
										.m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
												entityToSpawn.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
												entityToSpawn.m_9236_().m_7654_(), entityToSpawn), ("team join " + teamallied));
						}
						// Spawn setup is finalised on the helper before it is added to the world.
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
					// The helper branch sets a cooldown of 30 times defaultcooldown, compared with
					// 10 times cooldownscaled for the direct shot; example, a default of 1 gives
					// 30.
					entity.getPersistentData().m_128347_("movecooldown", (30 * entity.getPersistentData().m_128459_("defaultcooldown")));
					entity.getPersistentData().m_128379_("moveended", true);
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("defaultcooldown")));
				}
			} else if (entity.getPersistentData().m_128459_("pistolsupershottimer") == 56) {
				// Counts 38 to 55 do nothing; at 56 the counter returns to 0 so the next run of
				// the move starts again at the count-1 setup.
				entity.getPersistentData().m_128347_("pistolsupershottimer", 0);
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
			}
		}
	}
}
