/*
 * Runs one step of a timed multi-stage area attack for a caster entity, driven by a "timer"
 * counter in the caster's persistent data that each call raises by one. Exact timer values pick
 * the stage: setup and aiming on 1 and 2, a sound on 17, a strike at the looked-at block on 21, a
 * ring of explosions on 31, three widening forward arcs on 42, 46 and 50, and the reset on 56.
 * Every other value holds the caster's rotation on the yaw saved at step 1. Damage scales, the
 * difficulty string and the alliedteam tag are read from the caster's persistent data on each
 * call, and the reset writes the cooldown and move-state keys back. Each stage matches one exact
 * timer value, so a value that is skipped also skips its stage.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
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
import net.cydanex.headhuntermod.entity.HelperSlamExplosionEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

/**
 * Has no fields; all state lives in the persistent data of the caster and of the entities it hits.
 */
public class ChargefinisherProcedure {
	/**
	 * Advances the attack by one step for the given caster; the world is used for entity searches,
	 * sounds and spawning helpers, and the caster supplies position, yaw and every tuning value.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null caster returns before the timer is touched, so no step is counted.
		if (entity == null)
			return;
		// Empty defaults; every value below is reassigned inside the LivingEntity branch before
		// anything uses it.
		String alliedteam = "";
		double chargeinitialstrikevalue = 0;
		double pistoldamage = 0;
		double mobdamage = 0;
		// Starts at 0 on each call, so the ring at step 31 begins from a fixed angle rather than
		// from the caster's yaw.
		double yawrotatevariable = 0;
		double verticallaunchfactor = 0;
		double impendingdoomstackfinisher = 0;
		double playermaxhealthdamage = 0;
		double mobmaxhealthdamage = 0;
		boolean allied = false;
		// The increment happens before the LivingEntity check, so a caster that is not living
		// still advances its timer but never reaches any stage.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		// All stage logic, including the reset at 56, runs only for living casters.
		if (entity instanceof LivingEntity _livingEntity) {
			// The charge and pistol sources are built by the same call with the caster, so they
			// differ only in which damage they carry; the mob source passes the caster as both
			// arguments.
			DamageSource chargeDamageSource = entity.m_269291_().m_269333_(_livingEntity);
			DamageSource pistolDamageSource = entity.m_269291_().m_269333_(_livingEntity);
			DamageSource mobDamageSource = entity.m_269291_().m_269036_(_livingEntity, _livingEntity);
			// Damage scales come from the caster's persistent data; a missing key reads as 0,
			// giving 0 damage. Example: slamaftershockscaleddamage 1.5 gives a strike of 18 and a
			// pistol hit of 15, and mobslamaftershockscaleddamage 2 gives a mob hit of 24.
			chargeinitialstrikevalue = (12 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage"));
			pistoldamage = (10 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage"));
			mobdamage = (12 * entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage"));
			verticallaunchfactor = 1.5;
			// The difficulty string sets the amplifier of the effect given to players: "vanilla"
			// gives 0, "hard" gives 1, and any other value, including a missing key, gives 2.
			if ((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("vanilla")) {
				impendingdoomstackfinisher = 0;
			} else if ((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("hard")) {
				impendingdoomstackfinisher = 1;
			} else {
				impendingdoomstackfinisher = 2;
			}
			// Fractions of the m_21233_ value taken from targets once per tag. Example:
			// slamaftershockmaxhploss 0.5 gives 0.2 for players, and mobslamaftershockmaxhploss 1
			// gives 0.1 for non-players.
			playermaxhealthdamage = (0.4 * entity.getPersistentData().m_128459_("slamaftershockmaxhploss"));
			mobmaxhealthdamage = (0.1 * entity.getPersistentData().m_128459_("mobslamaftershockmaxhploss"));
			// The caster's team tag; targets with an equal tag are spared, and each spawned helper
			// gets a copy of it.
			alliedteam = entity.getPersistentData().m_128461_("alliedteam");
			// Set on every step, so the move's animation is reasserted for as long as the attack
			// runs.
			if (entity instanceof HeadHunterEntity _entity)
				_entity.setAnimation("animation.model.chargefinisher");
			// Stages are exclusive, so only one branch runs per call; the final else runs on every
			// step value not listed.
			if ((entity.getPersistentData().m_128459_("timer")) == 1) {
				// Step 1 forces the animation once, in addition to the per-step set above.
				if (entity instanceof HeadHunterEntity _entity)
					_entity.overrideAnimation("animation.model.chargefinisher");
				// Saves the starting yaw; the final else branch rotates the caster back to this
				// value on every step with no stage.
				entity.getPersistentData().m_128347_("yaw", (entity.m_146908_()));
				// Effects are only applied when the caster's level is not client-side, so the
				// client never adds its own copy.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 3, 2, false, false));
			} else if ((entity.getPersistentData().m_128459_("timer")) == 2) {
				// Step 2 adds a 54-step effect at amplifier 10, which outlasts the rest of the
				// move up to step 56.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 54, 10, false, false));
				// Face the current target and remember its horizontal offset; without a target, use the block being looked at
				if ((entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null) != null) {
					// Aims the caster's eyes at a point 1.5 above the target's position. Each
					// conditional re-fetches the target, and all of them return the same one
					// within this call.
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null).m_20185_(),
							(entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null).m_20186_() + 1.5, (entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null).m_20189_()));
					// Only the horizontal offset to the target is stored, relative to the caster's
					// position on this tick.
					entity.getPersistentData().m_128347_("chargefinisherxcoord", (((entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null).m_20185_()) - (entity.m_20185_())));
					// Example: with the target at z 212.0 and the caster at z 208.5, the stored z
					// offset is 3.5.
					entity.getPersistentData().m_128347_("chargefinisherzcoord", (((entity instanceof Mob _mobTarget ? _mobTarget.m_5448_() : null).m_20189_()) - (entity.m_20189_())));
				} else {
					// With no target, the offset is taken from the block hit by a ClipContext ray
					// from the caster whose direction vector is scaled by 1, minus the caster's
					// position. The block coordinates are whole numbers, so the offset has the
					// caster's fractional part.
					entity.getPersistentData()
							.m_128347_("chargefinisherxcoord",
									((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123341_()) - (entity.m_20185_())));
					// Same ray as the x offset, cast again, using the block's z instead.
					entity.getPersistentData()
							.m_128347_("chargefinisherzcoord",
									((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123343_()) - (entity.m_20189_())));
				}
				// The 51-step ROTATIONLOCK effect at amplifier 1 is applied on the server only,
				// whichever way the aim was chosen.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 51, 1, false, false));
			} else if ((entity.getPersistentData().m_128459_("timer")) == 21) {
				{
					// The strike centre is the hit block's whole-number coordinates, which is the
					// block's lower corner rather than its middle. Every ClipContext expression
					// here is cast again with the same inputs in the same step, so all of them
					// return the same block.
					Vec3 _center = new Vec3((entity.m_9236_()
							.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_()),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_()),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_()));
					// A zero-size box at the centre, grown by 3.5 in every direction, gives a
					// 7-block cube. Sorting by squared distance to the same block corner only
					// decides the order in which hits land.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream().sorted(new Object() {
						// Local helper that builds a comparator on each entity's m_20275_ value
						// for the given point, used only for the sort above.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123341_()), (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123342_()),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(1)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_()))).toList()) {
						// Recomputed for each entity, so one entity's result never carries over to
						// the next.
						if (entity.m_7307_(entityiterator)) {
							allied = true;
						} else {
							allied = false;
						}
						// Only living entities are hit, and not if they are a player with the
						// f_35937_ ability flag set, a spectator, share the caster's alliedteam
						// string, or pass the caster's m_7307_ check. The caster's own tag equals
						// itself, so the caster is skipped too. Survivors of the filter take the
						// flat charge strike, with no cut to their m_21233_ value and no launch.
						if (((entityiterator) instanceof LivingEntity)
								&& !(((entityiterator) instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
									// Finds spectators on both sides. On the server it reads the
									// player's game mode directly, and on the client it looks the
									// player up in the connection's player list by profile id,
									// returning false when no entry exists.
									public boolean checkGamemode(Entity _ent) {
										if (_ent instanceof ServerPlayer _serverPlayer) {
											return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
										} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
											return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
													&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
										}
										// Entities that are not players are never treated as
										// spectators.
										return false;
									}
								}.checkGamemode(entityiterator)) || ((entityiterator).getPersistentData().m_128461_("alliedteam").equals(alliedteam)) || (allied))) {
							(entityiterator).m_6469_(chargeDamageSource, (float) chargeinitialstrikevalue);
						}
					}
				}
			} else if ((entity.getPersistentData().m_128459_("timer")) == 17) {
				// Step 17 plays the sound at the caster's block position with volume 2 and pitch
				// 1. The server call passes a null player, so nobody is left out, and the client
				// call plays it locally without distance delay.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:chargefinishergroundcracksound")), SoundSource.HOSTILE, 2, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:chargefinishergroundcracksound")), SoundSource.HOSTILE, 2, 1, false);
					}
				}
			} else if ((entity.getPersistentData().m_128459_("timer")) == 31) {
				// Full ring of explosions around the caster
				for (int index0 = 0; index0 < 6; index0++) {
					// The angle is raised before use, so the six explosions sit at yaw 60, 120,
					// 180, 240, 300 and 360, a full circle spaced 60 degrees apart.
					yawrotatevariable = yawrotatevariable + 60;
					// A direction from pitch 0 and the current yaw, scaled by 6, gives the
					// horizontal offset of each explosion from the caster.
					Vec3 vectorexplosion = (Vec3.m_82498_(0, (float) yawrotatevariable)).m_82490_(6);
					// Helpers are only spawned on a server level; the damage search below runs on
					// either side.
					if (world instanceof ServerLevel _level) {
						// The helper is placed at the caster's height with a random rotation, and
						// gets the caster's alliedteam tag before it is added to the world.
						Entity entityToSpawn = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
						entityToSpawn.m_7678_(vectorexplosion.m_7096_() + (entity.m_20185_()), entity.m_20186_(), vectorexplosion.m_7094_() + (entity.m_20189_()), world.m_213780_().m_188501_() * 360F, 0);
						entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedteam);
						// Mob spawn setup runs with MOB_SUMMONED and null extra data before the
						// helper joins the world.
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
					{
						// Each explosion searches a 9-block cube (4.5 each way) around its own
						// point. Neighbouring points are 6 apart, so their cubes overlap, and an
						// entity in two cubes is processed once for each.
						Vec3 _center = new Vec3((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())));
						for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())))).toList()) {
							// The team flag is reset for each entity, the same as in the strike at
							// step 21.
							if (entity.m_7307_(entityiterator)) {
								allied = true;
							} else {
								allied = false;
							}
							// The same exclusion filter as the initial strike. Every entity that
							// passes also gets a new velocity: the unit horizontal direction away
							// from the caster, with a fixed upward component of 1.5. Example: a
							// target due east of the caster gets velocity (1, 1.5, 0).
							if (((entityiterator) instanceof LivingEntity)
									&& !(((entityiterator) instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
										public boolean checkGamemode(Entity _ent) {
											if (_ent instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
											} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
												return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
											}
											return false;
										}
									}.checkGamemode(entityiterator)) || ((entityiterator).getPersistentData().m_128461_("alliedteam").equals(alliedteam)) || (allied))) {
								// Players take pistol damage and can get the doom effect. Every
								// other living target takes mob damage, and its cut depends on its
								// m_21233_ value.
								if ((entityiterator) instanceof Player) {
									// The max-value cut applies only while the target's
									// notmaxhpimmune tag is true, and clearing it here means
									// overlapping explosions, and later waves, do not cut it again
									// until something sets the tag back.
									if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
										(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
										// For players the tag is cleared even when m_21223_ is 1
										// or less and no cut happens. Example: with 0.2, m_21223_
										// 15 and m_21233_ 20, the new value is max(15 - 4, 1) =
										// 11.
										if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
											if ((entityiterator) instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * playermaxhealthdamage), 1));
										}
									}
									// The 9-step doom effect is only added if the target does not
									// already have it, so a running instance is never replaced.
									// Its amplifier is 0, 1 or 2 from the difficulty string.
									if ((!((entityiterator) instanceof LivingEntity _livEnt
											? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())
											: false)) && (entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(
												new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 9, (int) impendingdoomstackfinisher, false, false));
									(entityiterator).m_6469_(pistolDamageSource, (float) pistoldamage);
								} else {
									// For non-players the m_21223_ check comes first, so a target
									// at 1 or less keeps its notmaxhpimmune tag for a later hit.
									if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
										// The cut factor drops as m_21233_ grows: full factor up
										// to 100, 0.66 of it above 100 up to 300, and half above
										// 300. Example with 0.1: m_21233_ 80 loses 8, 250 loses
										// 16.5, and 400 loses 20.
										if (((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) <= 100)) {
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
																	- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 1),
															1));
											}
										} else if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100)
												&& (((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300)) {
											// Middle tier: the factor is scaled by 0.66, and the
											// result is still clamped to at least 1.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.66),
															1));
											}
										} else {
											// Top tier: m_21233_ above 300, where the factor is
											// halved.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.5),
															1));
											}
										}
									}
									(entityiterator).m_6469_(mobDamageSource, (float) mobdamage);
								}
								(entityiterator).m_20256_(new Vec3(new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7096_(),
										verticallaunchfactor, new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7094_()));
							}
						}
					}
				}
			} else if ((entity.getPersistentData().m_128459_("timer")) == 42) {
				// Forward arc of explosions, first wave
				yawrotatevariable = entity.m_146908_() + -45;
				// The first forward wave is based on the caster's current yaw. Starting at yaw -
				// 45 and adding 15 before each use gives four explosions at -30, -15, 0 and +15
				// degrees from facing.
				for (int index1 = 0; index1 < 4; index1++) {
					yawrotatevariable = yawrotatevariable + 15;
					// The radius is 10, so this wave lands ahead of the ring, which had a radius
					// of 6.
					Vec3 vectorexplosion = (Vec3.m_82498_(0, (float) yawrotatevariable)).m_82490_(10);
					// Spawns a helper the same way as the ring, carrying the caster's alliedteam
					// tag.
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
						entityToSpawn.m_7678_(vectorexplosion.m_7096_() + (entity.m_20185_()), entity.m_20186_(), vectorexplosion.m_7094_() + (entity.m_20189_()), world.m_213780_().m_188501_() * 360F, 0);
						entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedteam);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
					{
						// A 9-block cube around each arc point. At radius 10, points 15 degrees
						// apart are about 2.6 apart, so neighbouring cubes overlap heavily.
						Vec3 _center = new Vec3((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())));
						for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())))).toList()) {
							// The team flag is recomputed for each candidate entity.
							if (entity.m_7307_(entityiterator)) {
								allied = true;
							} else {
								allied = false;
							}
							// Filtering, damage, the max-value cut and the launch are identical to
							// the ring at step 31, and the launch direction is still measured from
							// the caster, not from the explosion point.
							if (((entityiterator) instanceof LivingEntity)
									&& !(((entityiterator) instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
										public boolean checkGamemode(Entity _ent) {
											if (_ent instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
											} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
												return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
											}
											return false;
										}
									}.checkGamemode(entityiterator)) || ((entityiterator).getPersistentData().m_128461_("alliedteam").equals(alliedteam)) || (allied))) {
								// Player branch: cut by the player factor, then the doom effect if
								// the player lacks it, then pistol damage.
								if ((entityiterator) instanceof Player) {
									// An earlier wave may already have cleared this tag, in which
									// case only the damage and the effect apply.
									if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
										(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
										// The cut is clamped so it never takes m_21223_ below 1.
										if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
											if ((entityiterator) instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * playermaxhealthdamage), 1));
										}
									}
									// Effect application runs on the server only; the client-side
									// check stops a duplicate.
									if ((!((entityiterator) instanceof LivingEntity _livEnt
											? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())
											: false)) && (entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(
												new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 9, (int) impendingdoomstackfinisher, false, false));
									(entityiterator).m_6469_(pistolDamageSource, (float) pistoldamage);
								} else {
									// Non-player branch, with the three tiers by m_21233_.
									if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
										// Tier up to 100: the full mob factor.
										if (((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) <= 100)) {
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
																	- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 1),
															1));
											}
										} else if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100)
												&& (((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300)) {
											// Tier above 100 up to 300: the factor is scaled by
											// 0.66.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.66),
															1));
											}
										} else {
											// Tier above 300: the factor is halved.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.5),
															1));
											}
										}
									}
									(entityiterator).m_6469_(mobDamageSource, (float) mobdamage);
								}
								(entityiterator).m_20256_(new Vec3(new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7096_(),
										verticallaunchfactor, new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7094_()));
							}
						}
					}
				}
			} else if ((entity.getPersistentData().m_128459_("timer")) == 46) {
				// Forward arc of explosions, second wave
				yawrotatevariable = entity.m_146908_() + -40;
				// Second wave: starting at yaw - 40 and adding 10 before each use gives six
				// explosions at -30, -20, -10, 0, +10 and +20 degrees from facing.
				for (int index2 = 0; index2 < 6; index2++) {
					yawrotatevariable = yawrotatevariable + 10;
					// The radius is 15, further out than the first wave's 10.
					Vec3 vectorexplosion = (Vec3.m_82498_(0, (float) yawrotatevariable)).m_82490_(15);
					// Helper spawn, identical to the earlier waves.
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
						entityToSpawn.m_7678_(vectorexplosion.m_7096_() + (entity.m_20185_()), entity.m_20186_(), vectorexplosion.m_7094_() + (entity.m_20189_()), world.m_213780_().m_188501_() * 360F, 0);
						entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedteam);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
					{
						// A 9-block cube around each point. At radius 15, points 10 degrees apart
						// are about 2.6 apart, so a target near the arc can fall inside several
						// cubes.
						Vec3 _center = new Vec3((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())));
						for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())))).toList()) {
							// Team flag per candidate, as before.
							if (entity.m_7307_(entityiterator)) {
								allied = true;
							} else {
								allied = false;
							}
							// Same filter and hit handling as the ring and the first wave.
							if (((entityiterator) instanceof LivingEntity)
									&& !(((entityiterator) instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
										public boolean checkGamemode(Entity _ent) {
											if (_ent instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
											} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
												return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
											}
											return false;
										}
									}.checkGamemode(entityiterator)) || ((entityiterator).getPersistentData().m_128461_("alliedteam").equals(alliedteam)) || (allied))) {
								// Players: the once-per-tag cut, the effect if absent, then pistol
								// damage.
								if ((entityiterator) instanceof Player) {
									// The tag gates the cut and is cleared on first use.
									if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
										(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
										// Clamped so the result is at least 1.
										if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
											if ((entityiterator) instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * playermaxhealthdamage), 1));
										}
									}
									// Added only when the target has no doom effect, and only on
									// the server.
									if ((!((entityiterator) instanceof LivingEntity _livEnt
											? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())
											: false)) && (entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(
												new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 9, (int) impendingdoomstackfinisher, false, false));
									(entityiterator).m_6469_(pistolDamageSource, (float) pistoldamage);
								} else {
									// Non-players at 1 or less skip the cut but still take mob
									// damage and the launch.
									if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
										// Full factor for m_21233_ up to 100.
										if (((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) <= 100)) {
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
																	- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 1),
															1));
											}
										} else if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100)
												&& (((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300)) {
											// 0.66 of the factor for m_21233_ above 100 up to 300.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.66),
															1));
											}
										} else {
											// Half the factor for m_21233_ above 300.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.5),
															1));
											}
										}
									}
									(entityiterator).m_6469_(mobDamageSource, (float) mobdamage);
								}
								(entityiterator).m_20256_(new Vec3(new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7096_(),
										verticallaunchfactor, new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7094_()));
							}
						}
					}
				}
			} else if ((entity.getPersistentData().m_128459_("timer")) == 50) {
				// Forward arc of explosions, last and widest wave
				yawrotatevariable = entity.m_146908_() + -50;
				// Last wave: starting at yaw - 50 and adding 10 before each use gives eight
				// explosions from -40 to +30 degrees from facing.
				for (int index3 = 0; index3 < 8; index3++) {
					yawrotatevariable = yawrotatevariable + 10;
					// The radius is 23, the furthest of the three forward waves.
					Vec3 vectorexplosion = (Vec3.m_82498_(0, (float) yawrotatevariable)).m_82490_(23);
					// Helper spawn, identical to the earlier waves.
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
						entityToSpawn.m_7678_(vectorexplosion.m_7096_() + (entity.m_20185_()), entity.m_20186_(), vectorexplosion.m_7094_() + (entity.m_20189_()), world.m_213780_().m_188501_() * 360F, 0);
						entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedteam);
						// Mob spawn setup for the helper, as in the earlier waves.
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
					{
						// A 9-block cube around each point. At radius 23, points 10 degrees apart
						// are about 4 apart, so neighbouring cubes still overlap.
						Vec3 _center = new Vec3((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())));
						for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf((vectorexplosion.m_7096_() + (entity.m_20185_())), entity.m_20186_(), (vectorexplosion.m_7094_() + (entity.m_20189_())))).toList()) {
							// Team flag per candidate, as before.
							if (entity.m_7307_(entityiterator)) {
								allied = true;
							} else {
								allied = false;
							}
							// Same filter and hit handling as the earlier waves; a target caught
							// in several cubes takes damage once per cube.
							if (((entityiterator) instanceof LivingEntity)
									&& !(((entityiterator) instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
										public boolean checkGamemode(Entity _ent) {
											if (_ent instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
											} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
												return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
											}
											return false;
										}
									}.checkGamemode(entityiterator)) || ((entityiterator).getPersistentData().m_128461_("alliedteam").equals(alliedteam)) || (allied))) {
								// Player branch, the same as the earlier waves.
								if ((entityiterator) instanceof Player) {
									// The cut only happens if no earlier hit cleared this tag.
									if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
										(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
										// Clamped to at least 1.
										if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
											if ((entityiterator) instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * playermaxhealthdamage), 1));
										}
									}
									// The doom effect is added only if the target lacks it, and
									// only on the server.
									if ((!((entityiterator) instanceof LivingEntity _livEnt
											? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())
											: false)) && (entityiterator) instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(
												new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 9, (int) impendingdoomstackfinisher, false, false));
									(entityiterator).m_6469_(pistolDamageSource, (float) pistoldamage);
								} else {
									// Non-player branch: the cut is skipped at 1 or less.
									if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1)) {
										// Full factor for m_21233_ up to 100.
										if (((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) <= 100)) {
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
																	- ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 1),
															1));
											}
										} else if ((((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100)
												&& (((entityiterator) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300)) {
											// 0.66 of the factor for m_21233_ above 100 up to 300.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.66),
															1));
											}
										} else {
											// Half the factor for m_21233_ above 300.
											if ((entityiterator).getPersistentData().m_128471_("notmaxhpimmune")) {
												(entityiterator).getPersistentData().m_128379_("notmaxhpimmune", false);
												if ((entityiterator) instanceof LivingEntity _entity)
													_entity.m_21153_((float) Math.max(
															(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhealthdamage * 0.5),
															1));
											}
										}
									}
									(entityiterator).m_6469_(mobDamageSource, (float) mobdamage);
								}
								(entityiterator).m_20256_(new Vec3(new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7096_(),
										verticallaunchfactor, new Vec3((entityiterator).m_20185_(), 0, (entityiterator).m_20189_()).m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_().m_7094_()));
							}
						}
					}
				}
			} else if ((entity.getPersistentData().m_128459_("timer")) == 56) {
				// Resetting to 0 means that a further call would raise the timer to 1 and run the
				// setup stage again.
				entity.getPersistentData().m_128347_("timer", (0));
				// Marks the caster as having no current move.
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
				// The cooldown is 40 times defaultcooldown. Example: a defaultcooldown of 1.5
				// gives 60, and a missing key gives 0.
				entity.getPersistentData().m_128347_("movecooldown", (40 * entity.getPersistentData().m_128459_("defaultcooldown")));
				// Signals that this move has ended, alongside the reset move name.
				entity.getPersistentData().m_128379_("moveended", true);
				// Copies defaultcooldown unscaled into cooldownscaled.
				entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("defaultcooldown")));
			} else {
				// Keep the body locked to the yaw stored at the start of the move
				entity.m_146922_((float) (entity.getPersistentData().m_128459_("yaw")));
				// Pitch is forced to 0 on every held step.
				entity.m_146926_(0);
				// Both rotation setters get the same yaw, so the caster and its head stay lined up
				// on the stored direction.
				entity.m_5618_(entity.m_146908_());
				entity.m_5616_(entity.m_146908_());
				// The f_19859_ and f_19860_ fields are set equal to the current yaw and pitch, so
				// no difference remains between them on held steps.
				entity.f_19859_ = entity.m_146908_();
				entity.f_19860_ = entity.m_146909_();
				if (entity instanceof LivingEntity _entity) {
					// For living casters, the two extra yaw fields f_20884_ and f_20886_ are also
					// set to the stored yaw.
					_entity.f_20884_ = _entity.m_146908_();
					_entity.f_20886_ = _entity.m_146908_();
				}
			}
		}
	}
}
