/*
 * Fires an instant pistol shot from a living shooter. It turns the shooter toward its mob target,
 * plays the firing sound, then checks 25 points along the look direction and damages, drains and
 * knocks back the eligible entities found near each point. Damage multipliers, drain multipliers,
 * the difficulty setting and the team tag come from the shooter's persistent data. Each target's
 * persistent data supplies its own team tag and the one-use 'notmaxhpimmune' flag. It ends with a
 * particle burst just in front of the shooter.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class PistolShootProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity) {
			DamageSource pistoldamagetype = null;
			DamageSource mobdamagetype = null;
			double scaling = 0;
			Entity detectedEntity = null;
			double pistoldamage = 0;
			double mobdamage = 0;
			double impendingdoomstack = 0;
			String alliedteam = "";
			boolean allied = false;
			// Damage is a fixed base times a stored multiplier: 7 for players and 8 for other
			// targets, so a stored 1.5 gives 10.5 and 12.
			pistoldamage = 7 * entity.getPersistentData().m_128459_("pistolscaleddamage");
			mobdamage = 8 * entity.getPersistentData().m_128459_("mobpistolscaleddamage");
			// This becomes the effect amplifier later: 'hard' gives amplifier 0 and every other
			// setting gives 1.
			if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
				impendingdoomstack = 0;
			} else {
				impendingdoomstack = 1;
			}
			// Both sources come from the same call with the shooter passed in, so players and
			// other targets differ only in the amount dealt.
			pistoldamagetype = entity.m_269291_().m_269333_(_entity);
			mobdamagetype = entity.m_269291_().m_269333_(_entity);
			alliedteam = entity.getPersistentData().m_128461_("alliedteam");
			// Turn to face the current target before firing
			if ((entity instanceof Mob _mobentt ? _mobentt.m_5448_() : null) != null) {
				// Runs only on the logical server, at permission level 4 and positioned at the
				// shooter. A vanilla tp with 'facing entity' keeps the position and turns the
				// shooter toward its target's id.
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					entity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_,
									entity.m_20182_(), entity.m_20155_(),
									entity.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4,
									entity.m_7755_().getString(), entity.m_5446_(),
									entity.m_9236_().m_7654_(), entity),
							"execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity "
									+ (entity instanceof Mob _mobentt ? _mobentt.m_5448_() : null).m_20149_());
				}
			}
			// Copies the current yaw and pitch into the body, head and previous-tick rotation
			// fields, so every rotation field matches before the aim is read below.
			entity.m_146922_(entity.m_146908_());
			entity.m_146926_(entity.m_146909_());
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity entityLivingBaseOld) {
				entityLivingBaseOld.f_20884_ = entityLivingBaseOld.m_146908_();
				entityLivingBaseOld.f_20886_ = entityLivingBaseOld.m_146908_();
			}
			// The server plays the sound for nearby players at the shooter's block position. On
			// the client it is played locally, at volume 4 and pitch 1.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:pistolshootsound")),
							SoundSource.NEUTRAL, 4, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:pistolshootsound")), SoundSource.NEUTRAL, 4, 1, false);
				}
			}
			// Step along the line of sight, 2 blocks at a time, hitting entities near each point
			for (int index0 = 0; index0 < 25; index0++) {
				// Scaling grows before it is used, so the points are 2, 4, up to 50 blocks out.
				// They are measured from the shooter's feet raised by 2 blocks, not from its eyes.
				scaling = scaling + 2;
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123762_,
							Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
									.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7096_(),
							Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
									.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7098_(),
							Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
									.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_())).m_7094_(),
							10, 0.05, 0.05, 0.05, 0.05);
				// The search box reaches 2.5 blocks each way from the point. Because the points
				// are only 2 apart, neighbouring boxes overlap and one entity can be found at
				// several steps.
				final Vec3 _center = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_()).m_82490_(scaling)
						.m_82549_(new Vec3(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_()));
				// Candidates are visited nearest first, by squared distance to the point. When
				// aiming roughly level, the shooter itself falls inside the nearest boxes.
				for (final Entity entityiterator : world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true)
						.stream().sorted(Comparator
								.comparingDouble(entcomparator -> entcomparator.m_20238_(_center)))
						.collect(Collectors.toList())) {
					detectedEntity = entityiterator;
					if (entity.m_7307_(detectedEntity)) {
						allied = true;
					} else {
						allied = false;
					}
					// A target must be living and pass three exclusions: the test reused below for
					// the deflect sound, a player abilities flag, and spectator mode.
					if (detectedEntity instanceof LivingEntity && !((detectedEntity instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false)
							|| ((detectedEntity instanceof Player && (detectedEntity instanceof Player _plr ? _plr.m_150110_().f_35937_ : false))
							|| (new Object() {
								// Server players are judged by their game mode. Client-side
								// players are judged by their entry in the client's player list,
								// where a missing entry counts as not spectating. Any other entity
								// returns false.
								public boolean checkGamemode(Entity ent) {
									if (ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
										PlayerInfo _npi = Minecraft.m_91087_().m_91403_()
												.m_104949_(_player.m_36316_().getId());
										return _npi != null ? _npi.m_105325_() == GameType.SPECTATOR : false;
									}
									return false;
								}
							}.checkGamemode(detectedEntity))))) {
						// The target is spared if vanilla team alliance holds or if it stores the
						// same 'alliedteam' string as the shooter. The shooter always matches its
						// own tag, so it never hits itself.
						if (!detectedEntity.getPersistentData().m_128461_("alliedteam").equals(alliedteam) && !allied) {
							if (detectedEntity instanceof Player) {
								// Clearing the flag first makes the health cut run once. Later
								// points and later shots only deal damage until the flag is set
								// true again.
								if (detectedEntity.getPersistentData().m_128471_("notmaxhpimmune")) {
									detectedEntity.getPersistentData().m_128379_("notmaxhpimmune", false);
									// Players above 1 health lose 22.5% of max health times
									// 'pistolmaxhploss', floored at 1. For example, max 20, loss 1
									// and health 15 gives 15 - 4.5 = 10.5, while health 3 is
									// clamped to 1.
									if ((detectedEntity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
										if (detectedEntity instanceof LivingEntity _livEntSet)
											_livEntSet.m_21153_((float) Math.max(
													(detectedEntity instanceof LivingEntity _livEntHp ? _livEntHp.m_21223_() : -1) - (detectedEntity instanceof LivingEntity _livEntMax ? _livEntMax.m_21233_()
															: -1) * 0.225 * entity.getPersistentData().m_128459_("pistolmaxhploss"),
													1));
									}
									// The effect is skipped on 'vanilla' difficulty and is not
									// reapplied while the target already has it. It lasts 7 ticks
									// and is added on the server only.
									if (!entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
										if (!(detectedEntity instanceof LivingEntity _livEnt && _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()))) {
											if (detectedEntity instanceof LivingEntity _entityTarget && !_entityTarget.m_9236_().m_5776_())
												_entityTarget.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 7, (int) impendingdoomstack, false, false));
										}
									}
								}
								detectedEntity.m_6469_(pistoldamagetype, (float) pistoldamage);
							} else {
								// Non-players are drained only above 1 health, and the fraction
								// shrinks as max health grows. It is 4% up to 100 max health, 2.5%
								// above 100 up to 300, and 2% above 300, each times
								// 'mobpistolmaxhploss'.
								if ((detectedEntity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
									if ((detectedEntity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
										if (detectedEntity.getPersistentData().m_128471_("notmaxhpimmune")) {
											detectedEntity.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (detectedEntity instanceof LivingEntity _livEntSet)
												_livEntSet.m_21153_((float) Math.max(
														(detectedEntity instanceof LivingEntity _livEntHp ? _livEntHp.m_21223_() : -1) - (detectedEntity instanceof LivingEntity _livEntMax ? _livEntMax.m_21233_()
																: -1) * 0.04 * entity.getPersistentData().m_128459_("mobpistolmaxhploss"),
														1));
										}
									} else if ((detectedEntity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100
											&& (detectedEntity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300) {
										// For example, max 200, 'mobpistolmaxhploss' 1 and health
										// 150 gives 150 - 5 = 145.
										if (detectedEntity.getPersistentData().m_128471_("notmaxhpimmune")) {
											detectedEntity.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (detectedEntity instanceof LivingEntity _livEntSet)
												_livEntSet.m_21153_((float) Math.max(
														(detectedEntity instanceof LivingEntity _livEntHp ? _livEntHp.m_21223_() : -1) - (detectedEntity instanceof LivingEntity _livEntMax ? _livEntMax.m_21233_()
																: -1) * 0.025 * entity.getPersistentData().m_128459_("mobpistolmaxhploss"),
														1));
										}
									} else if (detectedEntity.getPersistentData().m_128471_("notmaxhpimmune")) {
										detectedEntity.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (detectedEntity instanceof LivingEntity _livEntSet)
											_livEntSet.m_21153_((float) Math.max(
													(detectedEntity instanceof LivingEntity _livEntHp ? _livEntHp.m_21223_() : -1) - (detectedEntity instanceof LivingEntity _livEntMax ? _livEntMax.m_21233_()
															: -1) * 0.02 * entity.getPersistentData().m_128459_("mobpistolmaxhploss"),
													1));
									}
								}
								detectedEntity.m_6469_(mobdamagetype, (float) mobdamage);
							}
							// Sets the target's motion to a vector of length 1.2 pointing from the
							// shooter's feet to the target's. A target 3 blocks east and 4 north
							// gets 0.72 and 0.96 on those axes.
							Vec3 _setval = new Vec3((detectedEntity.m_20185_() - entity.m_20185_()), (detectedEntity.m_20186_() - entity.m_20186_()), (detectedEntity.m_20189_() - entity.m_20189_())).m_82541_()
									.m_82490_(1.2);
							detectedEntity.m_20256_(new Vec3(_setval.m_7096_(), _setval.m_7098_(), _setval.m_7094_()));
						}
					}
					// Targets caught by the first exclusion take no damage. Instead a quiet
					// deflect sound plays at their position, once for each point that finds them.
					if (detectedEntity instanceof LivingEntity && ((detectedEntity instanceof LivingEntity _livEnt ? _livEnt.m_21254_() : false))) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(detectedEntity.m_20185_(), detectedEntity.m_20186_(), detectedEntity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:shielddeflectbulletsound")), SoundSource.NEUTRAL, 0.3f, 1);
							} else {
								_level.m_7785_(detectedEntity.m_20185_(), detectedEntity.m_20186_(), detectedEntity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:shielddeflectbulletsound")), SoundSource.NEUTRAL, 0.3f, 1, false);
							}
						}
						continue;
					}
				}
			}
			// The burst sits 2 blocks above the shooter's feet, at the x and z of the block where
			// a half-block ray from the eyes ends or hits an outline. Its x and z are therefore
			// whole-block values.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123747_,
						(entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.5f)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, entity))
								.m_82425_().m_123341_()),
						(2 + entity.m_20186_()),
						(entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(0.5f)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, entity))
								.m_82425_().m_123343_()),
						10, 0.02, 0.02, 0.02, 0.04);
		}
	}
}
