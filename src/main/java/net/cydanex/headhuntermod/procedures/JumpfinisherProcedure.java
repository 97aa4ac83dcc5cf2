/*
 * Runs a multi-tick slam attack for the calling entity, driven by a "timer" value in that entity's
 * persistent data that goes up by one on every call. Each call reads the caster's scaled damage
 * values, difficulty and team from that data, advances the timer, and then runs at most one branch
 * chosen by the new timer value. The branches cover the opening animation and effects, a hit in
 * front of the caster at tick 8, sounds and ground particles, an inner ring of explosions at tick
 * 36 and an outer ring at tick 45. At tick 56 or later the timer resets to 0 and the move hands
 * back control by setting its cooldown fields.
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
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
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

public class JumpfinisherProcedure {
	/**
	 * Expects one call per tick for the same entity, because every phase is keyed to an exact
	 * timer value. Nothing happens unless the entity is a LivingEntity. Every local is recomputed
	 * from persistent data on each call, so the only state kept between calls is what is written
	 * back into that data.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity instanceof LivingEntity _ent) {
			// All three sources are built by the same call with the caster as argument. They can
			// only differ in the amounts paired with them below.
			DamageSource landdamagetype = null;
			DamageSource pistoldamagetype = null;
			DamageSource mobdamagetype = null;
			String alliedteam = "";
			double landdamagevalue = 0;
			double yawrotatevariable = 0;
			double pistoldamage = 0;
			double mobdamage = 0;
			double verticallaunchfactor = 0;
			double impendingdoomstack = 0;
			double playermaxhploss = 0;
			double mobmaxhploss = 0;
			boolean allied = false;
			{
				Entity _ent1 = entity;
				landdamagetype = _ent1.m_269291_().m_269333_(_ent);
			}
			{
				Entity _ent1 = entity;
				pistoldamagetype = _ent1.m_269291_().m_269333_(_ent);
			}
			{
				Entity _ent1 = entity;
				mobdamagetype = _ent1.m_269291_().m_269333_(_ent);
			}
			// Land and pistol damage read the same stored key, so they are always equal. For
			// example, a stored slamaftershockscaleddamage of 1.25 gives 8 × 1.25 = 10 for both,
			// while a stored mobslamaftershockscaleddamage of 1.25 gives mobdamage 12.5.
			landdamagevalue = 8 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage");
			pistoldamage = 8 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage");
			mobdamage = 10 * entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage");
			verticallaunchfactor = 1.5;
			// Maps difficulty to the amplifier of the impending-doom effect given to players in
			// the rings: "vanilla" gives 0, "hard" gives 1, and any other string gives 2,
			// including a missing key.
			if ((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("vanilla")) {
				impendingdoomstack = 0;
			} else if ((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("hard")) {
				impendingdoomstack = 1;
			} else {
				impendingdoomstack = 2;
			}
			// These fractions of max health are applied only by the ring hits at ticks 36 and 45.
			// For example, a stored slamaftershockmaxhploss of 0.5 gives 0.4 × 0.5 = 0.2, and a
			// stored mobslamaftershockmaxhploss of 1 gives 0.1.
			playermaxhploss = 0.4 * entity.getPersistentData().m_128459_("slamaftershockmaxhploss");
			mobmaxhploss = 0.1 * entity.getPersistentData().m_128459_("mobslamaftershockmaxhploss");
			alliedteam = entity.getPersistentData().m_128461_("alliedteam");
			// The increment comes before every timer check, so the first call after a reset to 0
			// sees 1 and runs the opening branch.
			entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
			// The animation name is set on every call, but it is only overridden on the first
			// tick.
			if (entity instanceof HeadHunterEntity) {
				{
					HeadHunterEntity _setval = (HeadHunterEntity) entity;
					_setval.setAnimation("animation.model.jumpfinisher");
				}
			}
			if (entity.getPersistentData().m_128459_("timer") == 1) {
				if (entity instanceof HeadHunterEntity) {
					{
						HeadHunterEntity _setval = (HeadHunterEntity) entity;
						_setval.overrideAnimation("animation.model.jumpfinisher");
					}
				}
				// Both effects last 55 ticks, so a start at tick 1 covers the move up to the reset
				// at tick 56. They are applied with ambient and visible set to false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 55, 5, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.ROTATIONLOCK.get()), 55, 1, false, false));
				if (world instanceof Level _level) {
					// On the server the sound is played with a null player so it reaches everyone
					// nearby. On the client it is played locally at volume 2 and pitch 1.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:jumplandingsound")), SoundSource.HOSTILE, 2, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:jumplandingsound")), SoundSource.HOSTILE, 2, 1, false);
					}
				}
			} else if (entity.getPersistentData().m_128459_("timer") == 15) {
				// Sets the caster's movement vector to zero, two ticks before the ground-crack
				// sound at tick 17.
				entity.m_20256_(new Vec3(0, 0, 0));
			} else if (entity.getPersistentData().m_128459_("timer") == 17) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:slamgroundcracksound")), SoundSource.HOSTILE, 2, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:slamgroundcracksound")), SoundSource.HOSTILE, 2, 1, false);
					}
				}
			} else if (entity.getPersistentData().m_128459_("timer") >= 18 && entity.getPersistentData().m_128459_("timer") <= 32) {
				// Runs on each tick from 18 through 32, which is 15 bursts. Each burst sends 25
				// particles centred one block below the caster, spread 5, 1 and 5 on the three
				// axes, at speed 0.1. This needs a ServerLevel, so on the client it does nothing.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_() - 1), (entity.m_20189_()), 25, 5, 1, 5, 0.1);
			} else if (entity.getPersistentData().m_128459_("timer") == 8) {
				// Hit everything just in front of the entity
				Vec3 origin = new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()));
				// The else-if ranges do not overlap, so this tick-8 branch still runs even though
				// it comes after the checks for 15, 17 and 18–32. The centre is the caster's
				// position moved by a yaw-only direction scaled by 1, so it lies one block in
				// front of the caster at the same height.
				Vec3 vectorexplosion = origin.m_82549_(Vec3.m_82498_(0, _ent.m_146908_()).m_82490_(1));
				Vec3 _center = new Vec3(vectorexplosion.m_7096_(), vectorexplosion.m_7098_(), vectorexplosion.m_7094_());
				// The query box is the single point grown by 8 / 2d = 4.0 on every side, so it is
				// 8 blocks across. Targets are handled nearest to the centre first. Each target is
				// handled on its own, so the order only affects sequencing.
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.collect(Collectors.toList())) {
					// The allied flag is reset for each target, so one target's result never
					// carries over to the next.
					if (entity.m_7307_(entityiterator)) {
						allied = true;
					} else {
						allied = false;
					}
					if (entityiterator instanceof LivingEntity) {
						// A target is skipped if it is a player with ability flag f_35937_, is a
						// spectator, has the same "alliedteam" string as the caster, or counts as
						// allied to the caster. The caster's own team string always equals
						// alliedteam, so the caster never hits itself here. The empty first branch
						// is how a target gets skipped.
						if (((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
							// Checks spectator mode on the server through the player's game mode.
							// On the client it checks the connection's player info entry and
							// returns false when that entry is missing. Every other entity returns
							// false.
							public boolean checkGamemode(Entity _ent) {
								if (_ent instanceof ServerPlayer _serverPlayer) {
									return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
								} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
									return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
											&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
								}
								return false;
							}
						}.checkGamemode(entityiterator)) || (((entityiterator.getPersistentData().m_128461_("alliedteam")).equals(alliedteam))) || (allied == true)) && true) {
						} else {
							if (entityiterator instanceof Player) {
								// The max-health cut applies only while the target's
								// "notmaxhpimmune" flag is true. It clears the flag first, so
								// later hits in this move do not cut again unless something else
								// sets the flag back.
								if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
									entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
									// Health becomes current minus 15% of max, but never below 1,
									// and only if current health is above 1. For example, 20 of 20
									// becomes 20 − 3 = 17, and 2 of 20 becomes max(−1, 1) = 1.
									if ((entityiterator instanceof LivingEntity _livEnt3 ? _livEnt3.m_21223_() : -1) > 1 && entityiterator instanceof LivingEntity _entity)
										_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
												- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * 0.15), 1));
								}
								entityiterator.m_6469_(landdamagetype, (float) landdamagevalue);
							} else {
								// Non-player targets take the cut only with health above 1. Here
								// the flag is cleared only after passing that check, unlike for
								// players.
								if ((((entityiterator instanceof LivingEntity _livEnt43 ? _livEnt43.m_21223_() : -1) > 1)) && true) {
									// The cut shrinks as max health grows: 8% up to 100, 5.5%
									// above 100 up to 300, and 4% above 300. For example, a mob at
									// 150 of 200 takes 200 × 0.055 = 11 and drops to 139.
									if ((((entityiterator instanceof LivingEntity _livEnt46 ? _livEnt46.m_21233_() : -1) <= 100))) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity) {
												_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * 0.08), 1));
											}
										}
									} else if ((((entityiterator instanceof LivingEntity _livEnt65 ? _livEnt65.m_21233_() : -1) > 100) && ((entityiterator instanceof LivingEntity _livEnt68 ? _livEnt68.m_21233_() : -1) <= 300))
											&& true) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity) {
												_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * 0.055), 1));
											}
										}
									} else if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (entityiterator instanceof LivingEntity _entity) {
											_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * 0.04), 1));
										}
									}
								}
								// Damage is dealt after the health cut, so it applies to the
								// already-reduced health. This branch uses landdamagetype and
								// landdamagevalue for mobs too, and does not apply mobdamage or
								// knockback.
								entityiterator.m_6469_(landdamagetype, (float) landdamagevalue);
							}
						}
					}
				}
			} else if (entity.getPersistentData().m_128459_("timer") == 36) {
				// Inner ring of slam explosions
				for (int index0 = 0; index0 < 8; index0++) {
					// The running yaw starts at 0 on each call, so the eight points sit at 45, 90,
					// … 360 degrees, evenly around the caster at distance 6 and at the caster's
					// height.
					yawrotatevariable = yawrotatevariable + 45;
					Vec3 offset = Vec3.m_82498_(0, (float) yawrotatevariable).m_82490_(6);
					// Helper explosions are spawned only in a ServerLevel, but the damage loop
					// below runs on either side.
					if (world instanceof ServerLevel _serverLevelForEntitySpawn) {
						Entity _entityForSpawning = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _serverLevelForEntitySpawn);
						// Each helper gets a random yaw from 0 to 360 degrees and a pitch of 0.
						// Its position is the ring point, not the caster.
						_entityForSpawning.m_7678_(offset.m_7096_() + entity.m_20185_(), (entity.m_20186_()), offset.m_7094_() + entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
						// The caster's team string is copied onto each helper so its team can be
						// compared in the same way as in this method.
						_entityForSpawning.getPersistentData().m_128359_("alliedteam", (alliedteam));
						if (_entityForSpawning instanceof Mob _mobForSpawning)
							_mobForSpawning.m_6518_(_serverLevelForEntitySpawn, world.m_6436_(_entityForSpawning.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(_entityForSpawning);
					}
					Vec3 _center = new Vec3((offset.m_7096_() + entity.m_20185_()), entity.m_20186_(), (offset.m_7094_() + entity.m_20189_()));
					// Each ring point is checked with a box grown by 9 / 2d = 4.5, which is 9
					// blocks across. Neighbouring boxes overlap, so a target can be hit by several
					// points in one call. Only the first of those hits can cut max health, because
					// the flag is cleared. Damage is dealt at every point the target is in. Each
					// hit target is then given a vector whose horizontal part is the unit
					// direction from the caster to the target and whose vertical part is 1.5.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(9 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.collect(Collectors.toList())) {
						if (entity.m_7307_(entityiterator)) {
							allied = true;
						} else {
							allied = false;
						}
						if (entityiterator instanceof LivingEntity) {
							if (((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
								public boolean checkGamemode(Entity _ent) {
									if (_ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
										return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
												&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
									}
									return false;
								}
							}.checkGamemode(entityiterator)) || (((entityiterator.getPersistentData().m_128461_("alliedteam")).equals(alliedteam))) || (allied == true)) && true) {
							} else {
								if (entityiterator instanceof Player) {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										// Uses playermaxhploss instead of a fixed 15%. For
										// example, with playermaxhploss 0.2, a player at 20 of 20
										// drops to 20 − 4 = 16.
										if ((entityiterator instanceof LivingEntity _livEnt101 ? _livEnt101.m_21223_() : -1) > 1 && entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt102 ? _livEnt102.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * playermaxhploss), 1));
									}
									// The effect is added only if the target does not already have
									// it, so a target in several overlapping boxes keeps the first
									// instance. It lasts 9 ticks, with the amplifier taken from
									// the difficulty mapping.
									if (!((entityiterator instanceof LivingEntity _livEnt19 && _livEnt19.m_21023_((HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())))) && (entityiterator instanceof LivingEntity _entity
											&& !_entity.m_9236_().m_5776_()))
										_entity.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()), 9, (int) impendingdoomstack, false, false));
									// pistoldamage comes from the same stored key and factor as
									// landdamagevalue, so ring hits on players deal the same
									// amount as the tick-8 hit.
									entityiterator.m_6469_(pistoldamagetype, (float) pistoldamage);
								} else {
									if ((((entityiterator instanceof LivingEntity _livEnt110 ? _livEnt110.m_21223_() : -1) > 1)) && true) {
										// The tiers scale mobmaxhploss by 1.0, 0.66 and 0.5. For
										// example, with mobmaxhploss 0.1, a mob with max health
										// 400 falls in the top tier and loses 400 × 0.1 × 0.5 =
										// 20.
										if ((((entityiterator instanceof LivingEntity _livEnt113 ? _livEnt113.m_21233_() : -1) <= 100))) {
											if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
												entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
												if (entityiterator instanceof LivingEntity _entity) {
													_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
															- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * mobmaxhploss * 1.0), 1));
												}
											}
										} else if ((((entityiterator instanceof LivingEntity _livEnt132 ? _livEnt132.m_21233_() : -1) > 100) && ((entityiterator instanceof LivingEntity _livEnt135 ? _livEnt135.m_21233_() : -1) <= 300))
												&& true) {
											if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
												entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
												if (entityiterator instanceof LivingEntity _entity) {
													_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
															- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * mobmaxhploss * 0.66), 1));
												}
											}
										} else if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity) {
												_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * mobmaxhploss * 0.5), 1));
											}
										}
									}
									// Mobs in the rings take mobdamage with mobdamagetype.
									// Knockback then follows for both players and mobs.
									entityiterator.m_6469_(mobdamagetype, (float) mobdamage);
								}
								// Knock the target away from the entity and up into the air
								entityiterator.m_20256_(new Vec3((new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_()))).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7096_(), verticallaunchfactor,
										(new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_()))).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7094_()));
							}
						}
					}
				}
			} else if (entity.getPersistentData().m_128459_("timer") == 45) {
				// Outer ring of slam explosions
				for (int index1 = 0; index1 < 16; index1++) {
					// Starts again from yaw 0 because this runs in a separate call. The sixteen
					// points are at 23, 46, … 368 degrees, at distance 12.
					yawrotatevariable = yawrotatevariable + 23;
					Vec3 offset = Vec3.m_82498_(0, (float) yawrotatevariable).m_82490_(12);
					if (world instanceof ServerLevel _serverLevelForEntitySpawn) {
						Entity _entityForSpawning = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _serverLevelForEntitySpawn);
						_entityForSpawning.m_7678_(offset.m_7096_() + entity.m_20185_(), (entity.m_20186_()), offset.m_7094_() + entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
						_entityForSpawning.getPersistentData().m_128359_("alliedteam", (alliedteam));
						// Only a Mob gets the spawn setup call with type MOB_SUMMONED. Any other
						// entity is added to the world without it.
						if (_entityForSpawning instanceof Mob _mobForSpawning)
							_mobForSpawning.m_6518_(_serverLevelForEntitySpawn, world.m_6436_(_entityForSpawning.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(_entityForSpawning);
					}
					Vec3 _center = new Vec3((offset.m_7096_() + entity.m_20185_()), entity.m_20186_(), (offset.m_7094_() + entity.m_20189_()));
					// The per-target handling below is the same as in the inner ring. It uses the
					// same skip rules, tiers, effect and knockback, and only the ring points
					// differ.
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(9 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
							.collect(Collectors.toList())) {
						if (entity.m_7307_(entityiterator)) {
							allied = true;
						} else {
							allied = false;
						}
						if (entityiterator instanceof LivingEntity) {
							if (((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
								public boolean checkGamemode(Entity _ent) {
									if (_ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
										return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
												&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
									}
									return false;
								}
							}.checkGamemode(entityiterator)) || (((entityiterator.getPersistentData().m_128461_("alliedteam")).equals(alliedteam))) || (allied == true)) && true) {
							} else {
								if (entityiterator instanceof Player) {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										// Same player cut as the inner ring. The shared
										// "notmaxhpimmune" flag means a player already cut at tick
										// 36 is cut again only if the flag was set true in
										// between.
										if ((entityiterator instanceof LivingEntity _livEnt154 ? _livEnt154.m_21223_() : -1) > 1 && entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt155 ? _livEnt155.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * playermaxhploss), 1));
									}
									// A target still under the 9-tick effect from tick 36 would be
									// skipped, but ticks 36 and 45 are 9 apart, so that earlier
									// instance has normally just ended.
									if (!((entityiterator instanceof LivingEntity _livEnt165 && _livEnt165.m_21023_((HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())))) && (entityiterator instanceof LivingEntity _entity
											&& !_entity.m_9236_().m_5776_()))
										_entity.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()), 9, (int) impendingdoomstack, false, false));
									entityiterator.m_6469_(pistoldamagetype, (float) pistoldamage);
								} else {
									if ((((entityiterator instanceof LivingEntity _livEnt156 ? _livEnt156.m_21223_() : -1) > 1)) && true) {
										if ((((entityiterator instanceof LivingEntity _livEnt159 ? _livEnt159.m_21233_() : -1) <= 100))) {
											if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
												entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
												if (entityiterator instanceof LivingEntity _entity) {
													_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
															- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * mobmaxhploss * 1.0), 1));
												}
											}
										} else if ((((entityiterator instanceof LivingEntity _livEnt179 ? _livEnt179.m_21233_() : -1) > 100) && ((entityiterator instanceof LivingEntity _livEnt182 ? _livEnt182.m_21233_() : -1) <= 300))
												&& true) {
											if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
												entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
												if (entityiterator instanceof LivingEntity _entity) {
													_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
															- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * mobmaxhploss * 0.66), 1));
												}
											}
										} else if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity) {
												_entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt6 ? _livEnt6.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1) * mobmaxhploss * 0.5), 1));
											}
										}
									}
									entityiterator.m_6469_(mobdamagetype, (float) mobdamage);
								}
								// Knock the target away from the entity and up into the air
								entityiterator.m_20256_(new Vec3((new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_()))).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7096_(), verticallaunchfactor,
										(new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_()))).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7094_()));
							}
						}
					}
				}
			} else if (entity.getPersistentData().m_128459_("timer") >= 56) {
				// The reset runs for any timer value of 56 or more, so a timer that skipped past
				// 56 still ends the move. The next call then starts again at tick 1.
				entity.getPersistentData().m_128347_("timer", 0);
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("none"));
				// The cooldown is stored in ticks as 40 × defaultcooldown, while the raw
				// defaultcooldown is kept as cooldownscaled. For example, a defaultcooldown of 1.5
				// gives movecooldown 60 and cooldownscaled 1.5.
				entity.getPersistentData().m_128347_("movecooldown", (40 * entity.getPersistentData().m_128459_("defaultcooldown")));
				entity.getPersistentData().m_128379_("moveended", true);
				entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("defaultcooldown")));
			}
		}
	}
}
