/*
 * Runs a short-lived helper entity through a fixed sequence keyed on a counter in its persistent
 * data, which execute raises by one per call. At count 1 it turns toward its mob target and gets
 * ROTATIONLOCK. At counts 5, 10, 15, 20 and 25 it hits entities along fifteen points ahead of it.
 * At count 30 it can apply POSITIONLOCK and a second effect to the nearest HeadHunterEntity, and
 * at count 36 it runs a slam along the same points that cuts health by a share of max health and
 * spawns explosion entities. Above 40 the server removes it, and the "alliedteam" tag decides who
 * is spared.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;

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

public class HelperpistolsupershotigniteattackproProcedure {
	/**
	 * x, y, z serve only as the centre of the HeadHunterEntity search. The burst points are placed
	 * from the entity's own position and rotation instead.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Non-living entities are ignored entirely, so their counter never advances.
		if (!(entity instanceof LivingEntity living))
			return;
		// Health is reset to 999 on every call, before any stage runs.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_(999);
		// The counter is stored as a double. The exact tests below (== 1, == 30, == 36) match only
		// because it rises by exactly 1 per call.
		entity.getPersistentData().m_128347_("helperpistolexisttimer", entity.getPersistentData().m_128459_("helperpistolexisttimer") + 1);
		DamageSource igniteShockDamageSource = null;
		DamageSource slamDamageSource = null;
		String alliedTeam = "";
		double commonScale = 0;
		double igniteShockDamageFinal = 0;
		double noiseDamageFinal = 0;
		double launchFactor = 0;
		double slamDamageFinal = 0;
		double doomStack = 0;
		boolean sameTeam = false;
		// Both damage sources come from m_269333_ with the helper itself as the living argument.
		slamDamageSource = entity.m_269291_().m_269333_(living);
		igniteShockDamageSource = entity.m_269291_().m_269333_(living);
		// Worked numbers: with pistolscaleddamage 1.5 and mobpistolscaleddamage 2, players take 8
		// × 1.5 = 12 from the slam and other mobs take 10 × 2 = 20. The ignite hits stay at a flat
		// 4.
		igniteShockDamageFinal = 4;
		slamDamageFinal = 8 * entity.getPersistentData().m_128459_("pistolscaleddamage");
		noiseDamageFinal = 10 * entity.getPersistentData().m_128459_("mobpistolscaleddamage");
		launchFactor = 1;
		// doomStack becomes the effect amplifier at the slam: "hard" gives 0, "vhard" gives 1, and
		// any other difficulty value gives 2.
		if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
			doomStack = 0;
		} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vhard")) {
			doomStack = 1;
		} else {
			doomStack = 2;
		}
		// The caster's tag is compared with each target's tag, and targets with an equal tag are
		// skipped.
		alliedTeam = entity.getPersistentData().m_128461_("alliedteam");
		// The branches are exclusive, so each call runs at most one stage. Counts that match no
		// stage, including 30 when no hunter is near, only update health and the counter.
		if (entity.getPersistentData().m_128459_("helperpistolexisttimer") > 40) {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		} else if (entity.getPersistentData().m_128459_("helperpistolexisttimer") == 1) {
			// Only a Mob with a non-null m_5448_ turns. The server runs a tp command with "facing
			// entity", built from the two UUIDs at permission level 4.
			if (null != (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) {
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4,
							entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), ("execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20149_()));
			}
			// m_146908_ and m_146909_ are copied into the other rotation setters and fields so
			// they all agree. Every later burst point is built from these two values, so the
			// facing set here decides where both attack stages land.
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
			// ROTATIONLOCK is applied only here, at count 1, with duration 39 and only on the
			// server side.
			if (entity instanceof LivingEntity _livEnt) {
				if (!_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.ROTATIONLOCK.get()), 39, 1, false, false));
			}
		} else if (entity.getPersistentData().m_128459_("helperpistolexisttimer") == 30
				&& !world.m_6443_(HeadHunterEntity.class, AABB.m_165882_(new Vec3(x, y, z), 6, 6, 6), e -> true).isEmpty()) {
			// The presence test uses a box of size 6 around x, y, z, but selection uses size 5. A
			// hunter found only by the larger box leaves nearestHunter null, and the instanceof
			// guards then skip both effects. The nearest hunter is picked by m_20275_ to x, y, z.
			Entity nearestHunter = (world.m_6443_(HeadHunterEntity.class, AABB.m_165882_(new Vec3(x, y, z), 5, 5, 5), e -> true)).stream().sorted(Comparator.comparingDouble(entityiterator -> entityiterator.m_20275_(x, y, z))).findFirst()
					.orElse(null);
			if (nearestHunter instanceof LivingEntity _livEnt) {
				if (!_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.POSITIONLOCK.get()), 10, 1, false, false));
			}
			// The same query is repeated, and its nearest result gets MobEffects.f_19606_ at
			// amplifier 5 for 10.
			nearestHunter = (world.m_6443_(HeadHunterEntity.class, AABB.m_165882_(new Vec3(x, y, z), 5, 5, 5), e -> true)).stream().sorted(Comparator.comparingDouble(entityiterator -> entityiterator.m_20275_(x, y, z)))
					.findFirst().orElse(null);
			if (nearestHunter instanceof LivingEntity _livEnt) {
				if (!_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 10, 5, false, false));
			}
		} else if ((entity.getPersistentData().m_128459_("helperpistolexisttimer")) % 5 == 0 && entity.getPersistentData().m_128459_("helperpistolexisttimer") <= 25) {
			// commonScale is a local that starts at 0 on each call, so the fifteen points use
			// scales 3, 6, …, 45. Each scale multiplies the m_82498_ vector from the entity's
			// rotation, offset from its position raised by 2.
			for (int index0 = 0; index0 < 15; index0++) {
				commonScale = commonScale + 3;
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123744_, (Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7096_(),
							(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7098_(),
							(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7094_(), 10, 0.5, 0.5, 0.5, 0.2);
				// On a server level the sound is sent from the point with m_5594_; on a client
				// level it is only played locally through m_7785_.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_((Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7096_(),
								(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7098_(),
								(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7094_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.primed")),
								SoundSource.HOSTILE, 1, 1);
					} else {
						_level.m_7785_((Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7096_(),
								(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7098_(),
								(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7094_(), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.creeper.primed"))),
								SoundSource.HOSTILE, 1, 1, false);
					}
				}
				// Entities are gathered in a box around _center grown by 4 and visited nearest
				// first. An entity inside several points' boxes is processed once per box.
				final Vec3 _center = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()));
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true)
						.stream().sorted(Comparator.comparingDouble(entityiterator -> entityiterator.m_20238_(_center))).toList()) {
					// sameTeam is recomputed for each candidate from m_7307_ on the caster, so one
					// candidate's result never carries over to the next.
					if (entity.m_7307_(entityiterator)) {
						sameTeam = true;
					} else {
						sameTeam = false;
					}
					// Candidates must be living and must not be a player whose f_35937_ ability
					// flag is set.
					if (entityiterator instanceof LivingEntity && !((entityiterator instanceof Player _plr ? _plr.m_150110_().f_35937_ : false))) {
						if (!(new Object() {
							// A server player is checked through its own game mode. On the client,
							// a player is looked up in the connection's player info by profile id,
							// and a missing entry counts as not spectating. Any other entity
							// returns false.
							public boolean checkGamemode(Entity _ent) {
								if (_ent instanceof ServerPlayer _serverPlayer) {
									return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
								} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
									return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
											&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
								}
								return false;
							}
						}.checkGamemode(entityiterator)) && !(entityiterator.getPersistentData().m_128461_("alliedteam")).equals(alliedTeam)) {
							if (!(sameTeam)) {
								// Each qualifying entity takes the flat 4 ignite damage, then
								// f_19597_ for 10 at amplifier 1, then m_20254_(8).
								entityiterator.m_6469_(igniteShockDamageSource, (float) igniteShockDamageFinal);
								if (entityiterator instanceof LivingEntity _livEnt) {
									if (!_livEnt.m_9236_().m_5776_())
										_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 1, false, false));
								}
								entityiterator.m_20254_(8);
							}
						}
					}
				}
			}
		} else if (entity.getPersistentData().m_128459_("helperpistolexisttimer") == 36) {
			// The slam reuses the same fifteen points and the same filters as the ignite stage,
			// but plays no particles or sounds. The explosion entity for each point is spawned
			// after that point's targets are handled.
			for (int index1 = 0; index1 < 15; index1++) {
				commonScale = commonScale + 3;
				final Vec3 _center = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()));
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true)
						.stream().sorted(Comparator.comparingDouble(entityiterator -> entityiterator.m_20238_(_center))).toList()) {
					if (entity.m_7307_(entityiterator)) {
						sameTeam = true;
					} else {
						sameTeam = false;
					}
					if (entityiterator instanceof LivingEntity && !((entityiterator instanceof Player _plr ? _plr.m_150110_().f_35937_ : false))) {
						if (!(new Object() {
							public boolean checkGamemode(Entity _ent) {
								if (_ent instanceof ServerPlayer _serverPlayer) {
									return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
								} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
									return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
											&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
								}
								return false;
							}
						}.checkGamemode(entityiterator)) && !(entityiterator.getPersistentData().m_128461_("alliedteam")).equals(alliedTeam)) {
							if (!(sameTeam)) {
								if (entityiterator instanceof Player) {
									// notmaxhpimmune is cleared right after it is read, so the
									// max-health cut hits each entity once even if later points
									// reach it again. Example: a player at 20 of 20 max health,
									// with slamaftershockscaleddamage 1, drops to 20 − 20 × 0.6 =
									// 8. The 0.01 floor keeps the cut itself from killing.
									if ((entityiterator.getPersistentData().m_128471_("notmaxhpimmune"))) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										// Players at 0.01 health or below skip the cut but still
										// lose the flag.
										if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0.01) {
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math
														.max(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.6 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage")),
														0.01));
										}
									}
									// Unless the difficulty is "vanilla", a player without
									// HH_INITIATE_IMPENDING_DOOM gets it for 8 at amplifier
									// doomStack. A player who already has it is left as is.
									if (!entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
										if (!(entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()) : false)
												&& entityiterator instanceof LivingEntity _livEnt) {
											if (!_livEnt.m_9236_().m_5776_())
												_livEnt.m_7292_(new MobEffectInstance((HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()), 8, (int) doomStack, false, false));
										}
									}
									// The slam damage comes after the percentage cut, so it lands
									// on the already reduced health.
									entityiterator.m_6469_(slamDamageSource, (float) slamDamageFinal);
								} else {
									// For non-players the cut shrinks as max health grows: 10% up
									// to 100, 6.6% above 100 up to 300, and 5% above 300. Each is
									// scaled by mobslamaftershockscaleddamage and floored at 1.
									// Example: a mob at 200 of 200 with scale 1 ends at 200 − 13.2
									// = 186.8.
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
										if ((entityiterator.getPersistentData().m_128471_("notmaxhpimmune"))) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math
														.max(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.1 * entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage")), 1));
										}
									} else if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100 && (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300) {
										if ((entityiterator.getPersistentData().m_128471_("notmaxhpimmune"))) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math
														.max(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.066 * entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage")), 1));
										}
									} else {
										if ((entityiterator.getPersistentData().m_128471_("notmaxhpimmune"))) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math
														.max(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) - (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.05 * entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage")), 1));
										}
									}
									// Non-players take noiseDamageFinal, still through
									// slamDamageSource.
									entityiterator.m_6469_(slamDamageSource, (float) noiseDamageFinal);
								}
								// Every slammed target, player or not, gets (0, launchFactor, 0)
								// passed to m_20256_ after its damage.
								entityiterator.m_20256_(new Vec3(0, launchFactor, 0));
							}
						}
					}
				}
				// One HelperSlamExplosionEntity is spawned per point, and only on a ServerLevel.
				// It gets a random yaw between 0 and 360 and a copy of the caster's alliedteam
				// tag.
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
					entityToSpawn.m_7678_((Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7096_(),
							(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7098_(),
							(Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_((commonScale)).m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()))).m_7094_(),
							world.m_213780_().m_188501_() * 360F, 0);
					entityToSpawn.getPersistentData().m_128359_("alliedteam", alliedTeam);
					// m_6518_ runs only if the explosion entity is a Mob, and always before the
					// entity is added to the world.
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(entityToSpawn);
				}
			}
		}
	}
}
