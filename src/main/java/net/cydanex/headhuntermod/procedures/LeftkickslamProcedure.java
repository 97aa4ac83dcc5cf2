/*
 * Runs a timed kick-then-slam attack for a living entity, one step per call, using a "timer"
 * counter kept in the entity's persistent data. Each call adds one to the timer and then runs the
 * single branch whose tick number or range matches. In order, the branches face the target during
 * windup, lunge and kick, play sounds, slam around the caster at tick 51, and then set off three
 * rings of explosion helpers with area hits at ticks 75, 82 and 90. Damage values, max-health loss
 * fractions and the difficulty-based effect amplifier are read again from the caster's persistent
 * data on every call. At tick 103 or later the timer goes back to 0 and the move-state keys are
 * written, so another move can begin.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;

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
import net.cydanex.headhuntermod.entity.HelperSlamExplosionEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

/**
 * Holds only the static entry point and keeps no state of its own; all progress through the move
 * is stored on the entity's persistent data.
 */
public class LeftkickslamProcedure {
	/**
	 * Each call advances the move by exactly one step, so the tick numbers below count calls and
	 * the caller's call rate sets the real pace. The x, y and z arguments are used only as the
	 * centre of the kick hit box; every other position is taken from the entity itself.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Non-living entities return before the timer is touched, so their stored timer never
		// advances.
		if (!(entity instanceof LivingEntity))
			return;
		// Overwritten from the caster's "alliedteam" key before any hit check reads it.
		String alliedteam = "";
		DamageSource kickdamagetype = null;
		DamageSource firstslamdamagetype = null;
		DamageSource pistoldamagetype = null;
		DamageSource mobdamagetype = null;
		double kickdamagevalue = 0;
		double firstslamdamagevalue = 0;
		double firstslamrange = 0;
		double yawrotatevariable = 0;
		double pistoldamage = 0;
		double mobdamage = 0;
		// Effect amplifier for the three ring blasts; it is set from the difficulty key below.
		double impendingdoomstackfinisher = 0;
		// Stays 0, so the tick-51 slam always applies its effect at amplifier 0.
		double impendingdoomstackfirststrike = 0;
		double playermaxhploss = 0;
		double mobmaxhploss = 0;
		boolean allied = false;
		// The increment comes first, so the first call on an entity with no stored timer (read as
		// 0) runs the tick-1 branch.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		// Damage scales with stored multipliers. For example, with slamaftershockscaleddamage at
		// 1.5, the ring blasts deal 8 × 1.5 = 12 to players, the kick also deals 12, and the first
		// slam deals 7 × 1.5 = 10.5.
		pistoldamage = 8 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage");
		// Ring damage against non-players uses its own multiplier; a stored value of 2 gives 12 ×
		// 2 = 24.
		mobdamage = 12 * entity.getPersistentData().m_128459_("mobslamaftershockscaleddamage");
		// Fractions of max health removed by the ring blasts. A stored value of 1 gives 0.4 for
		// players and 0.1 for other mobs, and the mob fraction is cut further by max-health tier
		// at the hit site.
		playermaxhploss = 0.4 * entity.getPersistentData().m_128459_("slamaftershockmaxhploss");
		mobmaxhploss = 0.1 * entity.getPersistentData().m_128459_("mobslamaftershockmaxhploss");
		// All four sources are built the same way, as a mob-attack source credited to the caster,
		// so they hold identical sources.
		kickdamagetype = entity.m_269291_().m_269333_((entity instanceof LivingEntity _livEnt ? _livEnt : null));
		firstslamdamagetype = entity.m_269291_().m_269333_((entity instanceof LivingEntity _livEnt ? _livEnt : null));
		pistoldamagetype = entity.m_269291_().m_269333_((entity instanceof LivingEntity _livEnt ? _livEnt : null));
		mobdamagetype = entity.m_269291_().m_269333_((entity instanceof LivingEntity _livEnt ? _livEnt : null));
		firstslamdamagevalue = 7 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage");
		kickdamagevalue = 8 * entity.getPersistentData().m_128459_("slamaftershockscaleddamage");
		// Full width of the tick-51 box; the box is grown by half of this, 9 blocks, on every side
		// of the caster.
		firstslamrange = 18;
		impendingdoomstackfirststrike = 0;
		// Picks the ring-blast amplifier: "vanilla" gives 0, "hard" gives 1, and any other value
		// gives 2.
		if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
			impendingdoomstackfinisher = 0;
		} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
			impendingdoomstackfinisher = 1;
		} else {
			impendingdoomstackfinisher = 2;
		}
		alliedteam = entity.getPersistentData().m_128461_("alliedteam");
		// Setting the animations
		if (entity instanceof HeadHunterEntity animatable)
			animatable.setAnimation("animation.model.leftkickslam");
		// The branches are disjoint, so their order does not change which one runs (17–22 is
		// tested before 16 and 15, and 52–69 before 31). Ticks with no branch, such as 24–30,
		// 32–46 or 91–102, only advance the timer.
		if (entity.getPersistentData().m_128459_("timer") == 1) {
			if (entity instanceof HeadHunterEntity animatable)
				animatable.overrideAnimation("animation.model.leftkickslam");
			// Added on the server side only. At 104 ticks it outlasts the reset at tick 103 when
			// the move is called once per tick.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 104, 10, false, false));
			// Only a mob with a current target turns toward it, aiming at a point 1.5 blocks above
			// the target's feet.
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5,
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
			}
			// The 23-tick lock matches tick 23, where the lock is also removed explicitly.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 23, 1, false, false));
		} else if (entity.getPersistentData().m_128459_("timer") >= 2 && entity.getPersistentData().m_128459_("timer") <= 14) {
			// Ticks 2–14 keep re-aiming at the target every call, both through a teleport command
			// and through a direct look call.
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				// Server side only, and only when a server is present. The command runs as the
				// caster, found by its UUID, with permission level 4, and teleports it to its own
				// position facing the target's UUID, which turns its body as well as its head.
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
							entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "execute as " + (entity.m_20149_()) + " at @s run tp @s ~ ~ ~ facing entity "
									+ ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20149_()));
				// This look call runs on both sides, even when the command above is skipped on the
				// client.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5,
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
			}
		} else if (entity.getPersistentData().m_128459_("timer") >= 17 && entity.getPersistentData().m_128459_("timer") <= 22) {
			// The kick box is centred on the passed coordinates and grown 1.5 blocks each way, a
			// 3-block cube. Targets are visited nearest first.
			Vec3 _center = new Vec3(x, y, z);
			for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
				// Alliance is computed for every entity in the box before the living and game-mode
				// filters run.
				allied = entity.m_7307_(entityiterator);
				// Skips non-living entities, players whose abilities allow instant building, and
				// spectators.
				if (entityiterator instanceof LivingEntity && !((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
					// On the server, reads the player's game mode directly. On the client, looks
					// the player up in the connection's player info by profile id, and a missing
					// entry counts as not spectating.
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer)
							return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
						else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
							return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
									&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
						// Anything that is neither a server player nor a client-side player is
						// never treated as a spectator.
						return false;
					}
				}.checkGamemode(entityiterator)))) {
					// Team-mates are skipped by tag or by allied. The caster carries its own tag,
					// so it always matches and skips itself.
					if (entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied == true) {
					} else {
						// Runs on each of ticks 17–22, so a target that stays in the box is hit
						// once per tick of that range.
						entityiterator.m_6469_(kickdamagetype, (float) kickdamagevalue);
						// Replaces the target's velocity with the caster's velocity times 1.5,
						// carrying it along with the lunge. For example, a caster moving at (2,
						// 0.2, 0) gives the target (3, 0.3, 0).
						entityiterator.m_20256_(new Vec3(entity.m_20184_().m_7096_() * 1.5, entity.m_20184_().m_7098_() * 1.5, entity.m_20184_().m_7094_() * 1.5));
					}
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 16) {
			// Lunge: a ray is cast 5 blocks from the eyes along the view, stopping at block
			// outlines and ignoring fluids. The direction from the caster's feet to the result's
			// block position is normalised, its x and z are doubled, and y is fixed at 0.2. For
			// example, an offset of (3, 0, 4) normalises to (0.6, 0, 0.8), giving velocity (1.2,
			// 0.2, 1.6). A large vertical offset shrinks the horizontal speed, because y is part
			// of the normalisation. The same ray is cast six times with the same inputs.
			entity.m_20256_(new Vec3((new Vec3((entity.m_9236_()
					.m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
					.m_82425_().m_123341_())
					- (entity.m_20185_()),
					(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_())
							- (entity.m_20186_()),
					(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_())
							- (entity.m_20189_()))
					.m_82541_().m_7096_() * 2),
					0.2,
					new Vec3((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123341_()) - (entity.m_20185_()),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123342_()) - (entity.m_20186_()),
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_()) - (entity.m_20189_()))
							.m_82541_().m_7094_() * 2));
		} else if (entity.getPersistentData().m_128459_("timer") == 15) {
			// The server broadcasts the sound with no excluded player, while a client plays it
			// locally only.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// The sound is placed at the block containing the caster's position.
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:kicksound")), SoundSource.HOSTILE, 1, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:kicksound")), SoundSource.HOSTILE, 1, 1, false);
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 23) {
			// Ends the windup lock if it is still present, then zeroes velocity to stop the lunge.
			if (entity instanceof LivingEntity _entity && _entity.m_21023_(HeadhunterModModMobEffects.ROTATIONLOCK.get()))
				_entity.m_21195_(HeadhunterModModMobEffects.ROTATIONLOCK.get());
			entity.m_20256_(new Vec3(0, 0, 0));
		} else if (entity.getPersistentData().m_128459_("timer") == 47) {
			// Landing sound at volume 2 in the ambient category, using the same server/client
			// split as tick 15.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:slamswordlandsound")), SoundSource.AMBIENT, 2, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:slamswordlandsound")), SoundSource.AMBIENT, 2, 1, false);
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 51) {
			// The crack sound is played first; the slam hit on everything around the caster
			// follows in the same call.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:slamgroundcracksound")), SoundSource.AMBIENT, 2, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:slamgroundcracksound")), SoundSource.AMBIENT, 2, 1, false);
				}
			}
			// The slam is centred on the caster's current position, not on the passed coordinates.
			Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
			for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((firstslamrange / 2d)), e -> true)
					.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
				allied = entity.m_7307_(entityiterator);
				if (entityiterator instanceof LivingEntity && !((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer)
							return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
						else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
							return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
									&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
						return false;
					}
				}.checkGamemode(entityiterator)))) {
					// Same team filter as the kick: a matching "alliedteam" tag or an alliance
					// skips the target.
					if (entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied == true) {
					} else {
						// Players lose 15% of max health, once per set "notmaxhpimmune" flag,
						// floored at 1.
						if (entityiterator instanceof Player) {
							// The flag is cleared before the health check, so a player at 1 health
							// loses the flag without losing health. For example, with max 20 and
							// health 10: max(10 − 20 × 0.15, 1) = 7; with health 2 the result is
							// max(2 − 3, 1) = 1.
							if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
								entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
									if (entityiterator instanceof LivingEntity _entity)
										_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
												- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.15, 1));
								}
							}
							// The effect is applied only if absent, so an existing instance is
							// never refreshed or upgraded here. It lasts 8 ticks at the
							// first-strike amplifier.
							if (!((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()) : false))) {
								if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 8, (int) impendingdoomstackfirststrike, false, false));
							}
							// Damage lands after the health cut, so it hits the reduced health.
							entityiterator.m_6469_(firstslamdamagetype, (float) firstslamdamagevalue);
						} else {
							// For mobs, health above 1 is checked before the flag is read. A mob
							// at 1 health therefore keeps its flag for a later hit.
							if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
								// Tiers by max health: up to 100 loses 7%, above 100 up to 300
								// loses 5%, and above 300 loses 3.5%. For example, max 200 and
								// health 150 gives 150 − 10 = 140.
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.07, 1));
									}
								} else if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100 && (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300) {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.05, 1));
									}
								} else {
									if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
										entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.035, 1));
									}
								}
							}
							// Mobs take the slam damage whether or not their health was cut.
							entityiterator.m_6469_(firstslamdamagetype, (float) firstslamdamagevalue);
						}
					}
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") >= 52 && entity.getPersistentData().m_128459_("timer") <= 69) {
			// Server only: 25 particles per tick over ticks 52–69, spread 5, 1 and 5 blocks around
			// a point one block below the caster's feet, with speed 0.1.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123744_, (entity.m_20185_()), (entity.m_20186_() - 1), (entity.m_20189_()), 25, 5, 1, 5, 0.1);
		} else if (entity.getPersistentData().m_128459_("timer") == 31) {
			// Re-faces the target and locks rotation for 70 ticks, which with one call per tick
			// runs to about tick 101.
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5,
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 70, 1, false, false));
		} else if (entity.getPersistentData().m_128459_("timer") == 75) {
			// First ring: yaw steps by 45 from 45 to 360, giving 8 points 6 blocks out.
			yawrotatevariable = 0;
			for (int index0 = 0; index0 < 8; index0++) {
				yawrotatevariable = yawrotatevariable + 45;
				new Vec3(20, 0, 0);
				// A rotation with pitch 0 gives a horizontal unit vector; yaw 90 gives (−1, 0, 0),
				// and scaled by 6 that is an offset of (−6, 0, 0).
				Vec3 vectorexplosion = Vec3.m_82498_(0, (float) yawrotatevariable).m_82490_(6);
				if (world instanceof ServerLevel _level) {
					// Helpers are spawned only on a server level, each with a random yaw and the
					// caster's "alliedteam" value copied onto it. The hit loop below runs on
					// either side.
					Entity _shootFrom = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
					_shootFrom.m_7678_(vectorexplosion.m_7096_() + entity.m_20185_(), entity.m_20186_(), vectorexplosion.m_7094_() + entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
					_shootFrom.getPersistentData().m_128359_("alliedteam", alliedteam);
					// Spawn finalisation runs only if the helper is a Mob, using the local
					// difficulty at its block position.
					if (_shootFrom instanceof Mob _entToMob)
						_entToMob.m_6518_(_level, world.m_6436_(_shootFrom.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(_shootFrom);
				}
				// Each point's box sits at the caster's feet height and reaches 4.5 blocks each
				// way. Neighbouring points are about 4.6 blocks apart, so boxes overlap and one
				// entity can be processed for several points in the same tick.
				Vec3 _center = new Vec3(vectorexplosion.m_7096_() + entity.m_20185_(), entity.m_20186_(), vectorexplosion.m_7094_() + entity.m_20189_());
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
					allied = entity.m_7307_(entityiterator);
					if (entityiterator instanceof LivingEntity && !((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
						public boolean checkGamemode(Entity _ent) {
							if (_ent instanceof ServerPlayer _serverPlayer)
								return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
							else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
								return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
							return false;
						}
					}.checkGamemode(entityiterator)))) {
						if (entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied == true) {
						} else {
							// Player health loss uses playermaxhploss. With a stored value of 1
							// (0.4), max 20 and health 18 gives max(18 − 8, 1) = 10.
							if (entityiterator instanceof Player) {
								if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
									entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * playermaxhploss, 1));
									}
								}
								// Amplifier comes from the difficulty setting: 0, 1 or 2.
								if (!((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()) : false))) {
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 8, (int) impendingdoomstackfinisher, false, false));
								}
								// Applied after the health cut, as in the first slam.
								entityiterator.m_6469_(pistoldamagetype, (float) pistoldamage);
							} else {
								// Mob fractions are mobmaxhploss times 1, 0.66 or 0.45 by tier.
								// With a stored value of 1, max 400 and health 300 gives 300 − 400
								// × 0.045 = 282.
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 1, 1));
										}
									} else if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100
											&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 0.66, 1));
										}
									} else {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 0.45, 1));
										}
									}
								}
								// Ring damage for non-players uses the separate mob multiplier.
								entityiterator.m_6469_(mobdamagetype, (float) mobdamage);
							}
							// Replaces velocity with the horizontal unit direction from caster to
							// target, plus 1.5 upward. A target 3 blocks east and 4 south gets
							// (0.6, 1.5, 0.8). Both players and mobs are launched this way.
							entityiterator.m_20256_(new Vec3(new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_())).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7096_(), 1.5,
									new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_())).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7094_()));
						}
					}
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 82) {
			// Second ring: yaw steps by 23 from 23 to 368, giving 16 points. The last point sits
			// at 8 degrees, 15 degrees short of the first.
			yawrotatevariable = 0;
			for (int index1 = 0; index1 < 16; index1++) {
				yawrotatevariable = yawrotatevariable + 23;
				new Vec3(20, 0, 0);
				// Radius 10, four blocks beyond the first ring.
				Vec3 vectorexplosion = Vec3.m_82498_(0, (float) yawrotatevariable).m_82490_(10);
				if (world instanceof ServerLevel _level) {
					Entity _shootFrom = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
					_shootFrom.m_7678_(vectorexplosion.m_7096_() + entity.m_20185_(), entity.m_20186_(), vectorexplosion.m_7094_() + entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
					_shootFrom.getPersistentData().m_128359_("alliedteam", alliedteam);
					if (_shootFrom instanceof Mob _entToMob)
						_entToMob.m_6518_(_level, world.m_6436_(_shootFrom.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(_shootFrom);
				}
				// Same 4.5-block box around each point, at feet height.
				Vec3 _center = new Vec3(vectorexplosion.m_7096_() + entity.m_20185_(), entity.m_20186_(), vectorexplosion.m_7094_() + entity.m_20189_());
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
					// Per-target rules match the first ring; only the ring geometry differs.
					allied = entity.m_7307_(entityiterator);
					if (entityiterator instanceof LivingEntity && !((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
						public boolean checkGamemode(Entity _ent) {
							if (_ent instanceof ServerPlayer _serverPlayer)
								return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
							else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
								return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
							return false;
						}
					}.checkGamemode(entityiterator)))) {
						if (entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied == true) {
						} else {
							if (entityiterator instanceof Player) {
								if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
									entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * playermaxhploss, 1));
									}
								}
								if (!((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()) : false))) {
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 8, (int) impendingdoomstackfinisher, false, false));
								}
								entityiterator.m_6469_(pistoldamagetype, (float) pistoldamage);
							} else {
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 1, 1));
										}
									} else if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100
											&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 0.66, 1));
										}
									} else {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 0.45, 1));
										}
									}
								}
								entityiterator.m_6469_(mobdamagetype, (float) mobdamage);
							}
							entityiterator.m_20256_(new Vec3(new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_())).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7096_(), 1.5,
									new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_())).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7094_()));
						}
					}
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 90) {
			// Third ring: yaw steps by 12 from 12 to 360, giving 30 evenly spaced points.
			yawrotatevariable = 0;
			for (int index2 = 0; index2 < 30; index2++) {
				yawrotatevariable = yawrotatevariable + 12;
				new Vec3(20, 0, 0);
				// At radius 14, neighbouring points are about 2.9 blocks apart, so the 9-block
				// boxes overlap heavily and one entity can be hit for several points.
				Vec3 vectorexplosion = Vec3.m_82498_(0, (float) yawrotatevariable).m_82490_(14);
				if (world instanceof ServerLevel _level) {
					Entity _shootFrom = new HelperSlamExplosionEntity(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), _level);
					_shootFrom.m_7678_(vectorexplosion.m_7096_() + entity.m_20185_(), entity.m_20186_(), vectorexplosion.m_7094_() + entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
					_shootFrom.getPersistentData().m_128359_("alliedteam", alliedteam);
					if (_shootFrom instanceof Mob _entToMob)
						_entToMob.m_6518_(_level, world.m_6436_(_shootFrom.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(_shootFrom);
				}
				Vec3 _center = new Vec3(vectorexplosion.m_7096_() + entity.m_20185_(), entity.m_20186_(), vectorexplosion.m_7094_() + entity.m_20189_());
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
					// Per-target rules match the first two rings.
					allied = entity.m_7307_(entityiterator);
					if (entityiterator instanceof LivingEntity && !((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
						public boolean checkGamemode(Entity _ent) {
							if (_ent instanceof ServerPlayer _serverPlayer)
								return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
							else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
								return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
							return false;
						}
					}.checkGamemode(entityiterator)))) {
						if (entityiterator.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied == true) {
						} else {
							if (entityiterator instanceof Player) {
								if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
									entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
										if (entityiterator instanceof LivingEntity _entity)
											_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
													- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * playermaxhploss, 1));
									}
								}
								if (!((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()) : false))) {
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 8, (int) impendingdoomstackfinisher, false, false));
								}
								entityiterator.m_6469_(pistoldamagetype, (float) pistoldamage);
							} else {
								if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 1) {
									if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 100) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 1, 1));
										}
									} else if ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 100
											&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) <= 300) {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 0.66, 1));
										}
									} else {
										if (entityiterator.getPersistentData().m_128471_("notmaxhpimmune") == true) {
											entityiterator.getPersistentData().m_128379_("notmaxhpimmune", false);
											if (entityiterator instanceof LivingEntity _entity)
												_entity.m_21153_((float) Math.max((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
														- (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * mobmaxhploss * 0.45, 1));
										}
									}
								}
								entityiterator.m_6469_(mobdamagetype, (float) mobdamage);
							}
							// Same outward launch as the earlier rings.
							entityiterator.m_20256_(new Vec3(new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_())).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7096_(), 1.5,
									new Vec3((entityiterator.m_20185_()), 0, (entityiterator.m_20189_())).m_82546_(new Vec3((entity.m_20185_()), 0, (entity.m_20189_()))).m_82541_().m_7094_()));
						}
					}
				}
			}
		} else if (entity.getPersistentData().m_128459_("timer") >= 103) {
			// Uses ">= 103" rather than an exact match, so a timer already past 103 still resets.
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("none"));
			// Cooldown scales with the stored default; for example, defaultcooldown 1.5 gives 40 ×
			// 1.5 = 60.
			entity.getPersistentData().m_128347_("movecooldown", (40 * entity.getPersistentData().m_128459_("defaultcooldown")));
			entity.getPersistentData().m_128379_("moveended", true);
		}
	}
}
