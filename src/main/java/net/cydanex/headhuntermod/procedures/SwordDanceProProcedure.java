/*
 * Runs one tick of a long scripted boss attack for the given entity, driven by a "timer" double in
 * the entity's persistent data that each call raises by one. Many exact-tick and tick-range checks
 * then decide, from that single number, which sounds, animations, facing changes, velocity
 * changes, area hits and spawned sword-wave entities happen on this tick. The checks form several
 * independent if-chains run one after another, so one tick can trigger entries in more than one
 * chain. Persistent keys such as "previous yaw", "homing angle", "swordinsidesafe", "alliedteam"
 * and "pistolscaleddamage", and the ROTATIONLOCKEDYAW attribute, carry state between ticks and
 * into spawned waves. Callers must invoke it once per tick per entity; the move stops early when
 * no target can be found and finishes by resetting the timer and setting "moveended".
 */
package net.cydanex.headhuntermod.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.SwordWaveEntity;
import net.cydanex.headhuntermod.entity.SwordWaveOppositeEntity;
import net.cydanex.headhuntermod.entity.SwordWaveVerticalEntity;
import net.cydanex.headhuntermod.entity.UprightEnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModAttributes;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class SwordDanceProProcedure {
	/**
	 * The x, y, z arguments are used only as the origin of sounds, of the tick-boundary target
	 * search and of the particles shown when the move is cut short. All attack geometry, such as
	 * wave spawn points, strike centres and push directions, is taken from the entity's own
	 * current position instead, so the two can differ if the caller passes a different point.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before the timer is touched, so no tick is counted and nothing
		// else runs.
		if (entity == null)
			return;
		// These locals are scratch values shared by unrelated branches. randomx and randomz serve
		// as random particle offsets, a stepped strike distance and a wave speed factor.
		// scalingabsorbpowerpartvelocity is both a particle speed and a ring radius.
		// scalingturningswordblade is an angle in degrees that the loops keep adding to. None of
		// them keeps its value between calls.
		double randomx = 0;
		double randomy = 0;
		double randomz = 0;
		double scalingabsorbpowerpartvelocity = 0;
		double timer = 0;
		double scalingturningswordblade = 0;
		double homingfactor = 0;
		Vec3 absorbpowerparticlelocation = new Vec3(0, 0, 0);
		Vec3 dir = new Vec3(0, 0, 0);
		double superslashscaleddmg = 0;
		boolean allied = false;
		String teamallied = "";
		// homingfactor doubles the stored "homing angle" each time a swing turns the entity; an
		// angle of 10 degrees turns the yaw by 20 at every swing that uses it.
		homingfactor = 2.0;
		// the whole move is driven by a per-tick counter stored on the entity
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		// The timer is read back after the write, so the first call of a fresh move sees 1, the
		// value the setup branches test for; a reset to 0 at the end makes the next run start from
		// 1 again.
		timer = entity.getPersistentData().m_128459_("timer");
		entity.f_19811_ = true;
		// teamallied stays empty when m_5647_ returns null, and every later "team join" for
		// spawned waves is skipped in that case.
		if ((entity).m_5647_() != null)
			teamallied = (entity).m_5647_().m_5758_();
		// Sound cues keyed to single ticks. Each plays through the level with no excluded player
		// when the level is not client side, otherwise as a local sound on the client. The cues
		// are one else-if chain, so at most one of them plays per tick, although tick 182 and 231
		// also trigger entries in other chains.
		if (timer == 364) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancelonglaughsound")), SoundSource.NEUTRAL, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancelonglaughsound")), SoundSource.NEUTRAL, 3, 1, false);
				}
			}
		} else if (timer == 101) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:gruntsound")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:gruntsound")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
		} else if (timer == 109) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart1")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart1")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
		} else if (timer == 182) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart2")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart2")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
		} else if (timer == 231) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart3")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart3")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
		} else if (timer == 273) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart4")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancepart4")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
		} else if (timer == 31) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddanceabsorbpowersound")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddanceabsorbpowersound")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
		}
		// While the entity has a target and no ROTATIONLOCK effect, it turns to face the target
		// every tick. ROTATIONLOCK, applied at several ticks further down, is what freezes this
		// tracking so swings keep the direction they were given.
		if (null != (entity instanceof Mob _teamEnt ? _teamEnt.m_5448_() : null)) {
			if (!(((entity instanceof LivingEntity _livEnt)
					? _livEnt.m_21023_(HeadhunterModModMobEffects.ROTATIONLOCK.get())
					: false))) {
				// The aim point is the target's position plus one tick of its horizontal velocity,
				// raised 1.5 blocks. A target at x = 10 moving +0.3 per tick is aimed at as x =
				// 10.3.
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(
								((entity instanceof Mob _entGetTarget1 ? _entGetTarget1.m_5448_() : null).m_20185_()
										+ (entity instanceof Mob _entGetTarget12 ? _entGetTarget12.m_5448_() : null)
												.m_20184_().m_7096_()
												* 1.0),
								((entity instanceof Mob _entGetTarget2 ? _entGetTarget2.m_5448_() : null).m_20186_()
										+ 1.5),
								((entity instanceof Mob _entGetTarget3 ? _entGetTarget3.m_5448_() : null).m_20189_()
										+ (entity instanceof Mob _entGetTarget13 ? _entGetTarget13.m_5448_() : null)
												.m_20184_().m_7094_()
												* 1.0)));
				// On the server the entity also runs a tp command on itself that faces the target,
				// named by m_20149_, at permission level 4, which sets its rotation by teleport
				// rather than through the look call above.
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
							entity.m_20182_(), entity.m_20155_(),
							entity.m_9236_() instanceof ServerLevel _level
									? _level
									: null,
							4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
							("execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity "
									+ (entity instanceof Mob _entGetTarget4 ? _entGetTarget4.m_5448_() : null)
											.m_20149_()));
			}
		}
		// The seven phase boundaries, where a new animation segment starts. Each one calls
		// m_21219_ on the entity, searches for a target if it has none, and then either switches
		// to the segment animation or cuts the move short.
		if (timer == 1 || timer == 100 || timer == 182 || timer == 264 || timer == 363 || timer == 425 || timer == 529) {
			if ((entity instanceof LivingEntity _entity))
				_entity.m_21219_();
			// The search runs only when the entity has no target at the boundary; an existing
			// target is kept as it is.
			if (!(null != (entity instanceof Mob _entGetTarget5 ? _entGetTarget5.m_5448_() : null))) {
				Vec3 _center = new Vec3(x, y, z);
				// Candidates are all entities in a box reaching 60 blocks from (x, y, z) on every
				// axis, sorted nearest first. The check at the top of the loop breaks once a
				// target has been set, so the nearest candidate that qualifies wins.
				List<Entity> _entfound = world
						.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_(60), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.collect(Collectors.toList());
				for (Entity entityiterator : _entfound) {
					if ((null != (entity instanceof Mob _entGetTarget6 ? _entGetTarget6.m_5448_() : null))) {
						break;
					}
					// A candidate qualifies if it is a living entity with a different "alliedteam"
					// tag that itself targets this entity, or a player with a different tag who is
					// not spectating and whose abilities flag f_35937_ is not set. The whole test
					// also requires this entity to be a Mob, since only a Mob can hold a target.
					if (((entityiterator instanceof LivingEntity
							&& !entityiterator.getPersistentData().m_128461_("alliedteam")
									.equals(entity.getPersistentData().m_128461_("alliedteam"))
							&& (entity == (entityiterator instanceof Mob _entGetTarget7 ? _entGetTarget7.m_5448_() : null)))
							|| (entityiterator instanceof Player
									&& !entityiterator.getPersistentData().m_128461_("alliedteam")
											.equals(entity.getPersistentData().m_128461_("alliedteam"))
									&& !new Object() {
										// Spectator test: on the server it reads the player's game
										// mode; on the client it looks the player up in the
										// connection's player list, and a missing entry counts as
										// not spectating.
										public boolean checkGamemode(Entity _ent) {
											if (_ent instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
											} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
												return Minecraft.m_91087_().m_91403_()
														.m_104949_((_player).m_36316_().getId()) != null
																&& Minecraft.m_91087_().m_91403_()
																		.m_104949_((_player).m_36316_().getId())
																		.m_105325_() == GameType.SPECTATOR;
											return false;
										}
									}.checkGamemode(entityiterator)
									&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_)))
							&& entity instanceof Mob _entity) {
						if (entityiterator instanceof LivingEntity _livEnt)
							_entity.m_6710_(_livEnt);
					}
				}
			}
			// With a target, each boundary tick forces its own animation segment with
			// overrideAnimation: part1 at tick 1, part2 at 100, and so on up to part7 at 529.
			if (null != (entity instanceof Mob _entGetTarget8 ? _entGetTarget8.m_5448_() : null)) {
				if (timer == 1) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.overrideAnimation("animation.model.sworddancepart1");
				} else if (timer == 100) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.overrideAnimation("animation.model.sworddancepart2");
				} else if (timer == 182) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.overrideAnimation("animation.model.sworddancepart3");
				} else if (timer == 264) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.overrideAnimation("animation.model.sworddancepart4");
				} else if (timer == 363) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.overrideAnimation("animation.model.sworddancepart5");
				} else if (timer == 425) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.overrideAnimation("animation.model.sworddancepart6");
				} else if (timer == 529) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.overrideAnimation("animation.model.sworddancepart7");
				}
				if ((timer > 1) && (timer < 99)) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.setAnimation("animation.model.sworddancepart1");
				} else if ((timer > 100) && (timer < 181)) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.setAnimation("animation.model.sworddancepart2");
				} else if ((timer > 182) && (timer < 263)) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.setAnimation("animation.model.sworddancepart3");
				} else if ((timer > 264) && (timer < 362)) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.setAnimation("animation.model.sworddancepart4");
				} else if ((timer > 363) && (timer < 424)) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.setAnimation("animation.model.sworddancepart5");
				} else if ((timer > 425) && (timer < 528)) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.setAnimation("animation.model.sworddancepart6");
				} else if ((timer > 529)) {
					if (entity instanceof HeadHunterEntity _datEntH)
						_datEntH.setAnimation("animation.model.sworddancepart7");
				}
			} else {
				// No target was found, so the move is cut short: the entity shows the idle
				// animation, 50 particles appear at (x, y, z), and the timer is set to 693.
				if (entity instanceof HeadHunterEntity animatable)
					animatable.overrideAnimation("animation.model.idle");
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 50, 1, 1, 1, 0.2);
				// The next call raises 693 to 694, which lands in the closing branch at the end.
				// The rest of this call still uses the local timer read earlier, so at tick 1 the
				// announcement and speed change below still happen.
				entity.getPersistentData().m_128347_("timer", 693);
			}
		} else if ((timer == 443 || (timer <= 468 && timer >= 444) || timer <= 469)
				&& null != (entity instanceof Mob _entGetTarget9 ? _entGetTarget9.m_5448_() : null)) {
			// leap towards the target's predicted position
			absorbpowerparticlelocation = new Vec3(
					(entity instanceof Mob _entGetTarget14 ? _entGetTarget14.m_5448_() : null).m_20185_()
							+ (entity instanceof Mob _entGetTarget15 ? _entGetTarget15.m_5448_() : null).m_20184_()
									.m_7096_() * 1.0
							- entity.m_20185_(),
					(entity instanceof Mob _entGetTarget16 ? _entGetTarget16.m_5448_() : null).m_20186_()
							- entity.m_20186_(),
					(entity instanceof Mob _entGetTarget17 ? _entGetTarget17.m_5448_() : null).m_20189_()
							+ (entity instanceof Mob _entGetTarget18 ? _entGetTarget18.m_5448_() : null).m_20184_()
									.m_7094_() * 1.0
							- entity.m_20189_())
					.m_82490_(0.1);
			// absorbpowerparticlelocation holds a tenth of the horizontal offset to the target's
			// predicted position, plus a tenth of the vertical offset. The guard above holds for
			// every tick up to 469 while there is a target, but only ticks 443 to 469 change
			// velocity. A target 20 blocks east moving 0.5 east per tick gives an x component of
			// (20 + 0.5) × 0.1 = 2.05.
			if (timer == 443) {
				// ROTATIONLOCK for 76 ticks stops the per-tick target tracking from tick 443 up to
				// tick 519, covering the leap and the ring attack that follows.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 76, 0, false, false));
				// Launch: the horizontal speed comes from the scaled offset and the vertical speed
				// is a fixed 1.5, so the jump height does not depend on where the target is.
				entity.m_20256_(new Vec3(absorbpowerparticlelocation.m_7096_(), 1.5, absorbpowerparticlelocation.m_7094_()));
			} else if (timer <= 468 && timer >= 444) {
				// Ticks 444 to 468 take 0.12 off the vertical speed each tick on top of normal
				// physics; over those 25 ticks that removes 3.0, so the arc peaks and falls
				// sooner.
				entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), entity.m_20184_().m_7098_() - 0.12,
						entity.m_20184_().m_7094_()));
			} else if (timer == 469) {
				// At tick 469 velocity is replaced by a straight drop at 1 per tick, cancelling
				// any horizontal drift before the ring attack starts at 470.
				entity.m_20256_(new Vec3(0, -1, 0));
			}
		}
		// Absorb-power particles in two windows, ticks 21 to 89 and 560 to 616. The centre is 2
		// blocks above the entity's feet, and each particle starts at a random point around it and
		// moves toward it.
		if ((timer >= 21 && timer < 90) || (timer >= 560 && timer < 617)) {
			scalingabsorbpowerpartvelocity = 0.5;
			{
				// The particle command runs once for each entry of m_6907_, executed as that
				// entry; four particles per entry per tick, so two entries mean eight commands
				// each tick and none means no particles.
				List<Entity> _ents = new ArrayList<>(world.m_6907_());
				for (Entity entityiterator : _ents) {
					for (int index1 = 0; index1 < 4; index1++) {
						// Offsets are drawn between the given bounds: x and z within 5 of the
						// entity, y from 4 below to 5 above the centre.
						randomx = (entity.m_20185_() + Mth.m_216263_(RandomSource.m_216327_(), -5, 5));
						randomy = ((entity.m_20186_() + 2) + Mth.m_216263_(RandomSource.m_216327_(), -4, 5));
						randomz = (entity.m_20189_() + Mth.m_216263_(RandomSource.m_216327_(), -5, 5));
						// The velocity is the unit vector from the random point back to the
						// centre, times 0.5; a point 3 blocks east of the centre gives (-0.5, 0,
						// 0).
						Vec3 particleVelocity = new Vec3(entity.m_20185_() - randomx,
								(entity.m_20186_() + 2) - randomy, entity.m_20189_() - randomz).m_82541_()
								.m_82490_(scalingabsorbpowerpartvelocity);
						// In the particle command, a count of 0 makes the three numbers after the
						// position a direction and the following 1 its speed, which is how each
						// particle gets its own motion.
						if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
							entityiterator.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
											entityiterator.m_20155_(),
											entityiterator.m_9236_() instanceof ServerLevel _level
													? _level
													: null,
											4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(),
											entityiterator.m_9236_().m_7654_(), entityiterator),
									("/particle headhunter_mod:swordwavepart_1 " + randomx + " " + randomy + " "
											+ randomz + " " + particleVelocity.m_7096_() + " "
											+ particleVelocity.m_7098_() + " " + particleVelocity.m_7094_()
											+ " 1 0"));
					}
				}
			}
		} else if ((timer >= 530 && timer <= 544)) {
			// Ticks 530 to 544 lift the entity at 1.5 per tick for 15 ticks, raising it for the
			// hover that ticks 560 to 643 hold in place.
			entity.m_20256_(new Vec3(0, 1.5, 0));
		} else if (timer == 559) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancechargeup")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancechargeup")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
		}
		// Second chain: a laugh at volume 6 and a stop at 625, a lock at 640, a slam from 644 to
		// 657, holding still from 560 to 643, the strikes at 658, and locked yaw through 700.
		// Ticks 625 and 640 are tested first, so on those two ticks the hold-still branch does not
		// run.
		if (timer == 625) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:counterattacklaugh")), SoundSource.HOSTILE, 6, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:counterattacklaugh")), SoundSource.HOSTILE, 6, 1, false);
				}
			}
			entity.m_20256_(new Vec3(0, 0, 0));
		} else if (timer == 640) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 50, 1, false, false));
		} else if (timer >= 644 && timer <= 657) {
			// The slam drops the entity at 3 per tick while yaw is pinned to the ROTATIONLOCKEDYAW
			// attribute value and pitch to zero. The value is copied into the other rotation
			// fields and setters so none of them shows a turn.
			entity.m_20256_(new Vec3(0, -3, 0));
			entity.m_146922_((float) (((LivingEntity) entity)
					.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()).m_22135_()));
			entity.m_146926_(0);
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
		} else if (timer >= 560 && timer <= 643) {
			// Ticks 560 to 643, other than 625 and 640, zero the velocity every tick, holding the
			// entity in the air after the rise.
			entity.m_20256_(new Vec3(0, 0, 0));
		} else if (timer == 658) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:jumpstartsound")), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:jumpstartsound")), SoundSource.HOSTILE, 3, 1, false);
				}
			}
			// randomx starts at -2 and gains 3.5 before each strike, giving centres 1.5, 5, 8.5,
			// 12, 15.5, 19, 22.5 and 26 blocks ahead.
			randomx = -2;
			entity.m_146922_((float) (((LivingEntity) entity)
					.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()).m_22135_()));
			entity.m_146926_(0);
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
			// launchvector is the horizontal unit direction of the locked yaw with pitch 0. The
			// last write to ROTATIONLOCKEDYAW before this tick happens at 464, so the line follows
			// the facing of the final leap swing, not the current look.
			Vec3 launchvector = Vec3.m_82498_(
					0,
					(float) (((LivingEntity) entity)
							.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()).m_22135_()))
					.m_82541_();
			// strike along a line in front of the locked facing
			for (int index2 = 0; index2 < 8; index2++) {
				randomx = randomx + 3.5;
				{
					// Each centre is 1 block above the entity's feet, and the search box reaches 4
					// blocks each way. Neighbouring centres are 3.5 apart, so the boxes overlap
					// and an entity in an overlap reaches the damage call more than once.
					Vec3 _center = new Vec3(entity.m_20185_() + launchvector.m_82490_(randomx).m_7096_(),
							entity.m_20186_() + 1,
							entity.m_20189_() + launchvector.m_82490_(randomx).m_7094_());
					List<Entity> _entfound = world
							.m_6443_(Entity.class,
									new AABB(_center, _center).m_82400_(4), e -> true)
							.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(
									Collectors.toList());
					for (Entity entityiterator : _entfound) {
						// allied is reset for each candidate from m_7307_, so one allied candidate
						// does not affect the next one.
						if (entity.m_7307_(entityiterator)) {
							allied = true;
						} else {
							allied = false;
						}
						// A candidate is hit only when it is living, not a player with f_35937_
						// set, not spectating, has a different "alliedteam" tag and is not allied
						// by m_7307_.
						if (entityiterator instanceof LivingEntity
								&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_)
								&& !new Object() {
									public boolean checkGamemode(Entity _ent) {
										if (_ent instanceof ServerPlayer _serverPlayer) {
											return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
										} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
											return Minecraft.m_91087_().m_91403_()
													.m_104949_(_player.m_36316_().getId()) != null
															&& Minecraft.m_91087_().m_91403_()
																	.m_104949_(_player.m_36316_().getId())
																	.m_105325_() == GameType.SPECTATOR;
										return false;
									}
								}.checkGamemode(entityiterator)
								&& !entityiterator.getPersistentData().m_128461_("alliedteam").equals(
										entity.getPersistentData().m_128461_("alliedteam"))
								&& !allied) {
							// Players take (m_21233_ × 1.3 + m_6103_) × "pistolscaleddamage";
							// values of 20, 4 and 1.0 give 30. Other living entities take m_21233_
							// × 0.25 × the same factor, so 200 and 1.0 give 50. Both use the
							// "sworddancefinalblow" damage type from the mod's namespace.
							if ((entityiterator instanceof Player)) {
								entityiterator.m_6469_(entity.m_269291_().m_269079_(
										ResourceKey.m_135785_(Registries.f_268580_,
												new ResourceLocation("headhunter_mod", "sworddancefinalblow"))),
										(float) (((entityiterator instanceof LivingEntity _livEnt
												? _livEnt.m_21233_()
												: -1) * 1.3
												+ (entityiterator instanceof Player _plrHP ? _plrHP.m_6103_() : 0) * 1.0F)
												* entity.getPersistentData().m_128459_("pistolscaleddamage")));
							} else {
								entityiterator.m_6469_(entity.m_269291_().m_269079_(
										ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
												"headhunter_mod", "sworddancefinalblow"))),
										(float) ((entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_() : -1)
												* 0.25 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
							}
						}
					}
					// Each strike centre is marked with 40 particles spread 2, 0.5 and 2 blocks,
					// whether or not anything was hit.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123756_,
								entity.m_20185_() + launchvector.m_82490_(randomx).m_7096_(), entity.m_20186_() + 1,
								entity.m_20189_() + launchvector.m_82490_(randomx).m_7094_(), 40, 2, 0.5, 2, 1);
				}
			}
			// strike in a ring around the entity
			for (int index3 = 0; index3 < 6; index3++) {
				// The ring uses angles 60, 120, up to 360 degrees at a radius of 5 blocks; with
				// the 4-block search boxes, the six strikes cover the area around the entity in
				// every direction.
				scalingturningswordblade = scalingturningswordblade + 60;
				launchvector = Vec3.m_82498_(0, (float) (scalingturningswordblade)).m_82541_()
						.m_82490_(5);
				{
					Vec3 _center = new Vec3(launchvector.m_7096_() + entity.m_20185_(), entity.m_20186_() + 1,
							launchvector.m_7094_() + entity.m_20189_());
					List<Entity> _entfound = world
							.m_6443_(Entity.class,
									new AABB(_center, _center).m_82400_(4), e -> true)
							.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(
									Collectors.toList());
					// Same filter, damage formulas and damage type as the line of strikes above.
					for (Entity entityiterator : _entfound) {
						if (entity.m_7307_(entityiterator)) {
							allied = true;
						} else {
							allied = false;
						}
						if (entityiterator instanceof LivingEntity
								&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_)
								&& !new Object() {
									public boolean checkGamemode(Entity _ent) {
										if (_ent instanceof ServerPlayer _serverPlayer) {
											return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
										} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
											return Minecraft.m_91087_().m_91403_()
													.m_104949_(_player.m_36316_().getId()) != null
															&& Minecraft.m_91087_().m_91403_()
																	.m_104949_(_player.m_36316_().getId())
																	.m_105325_() == GameType.SPECTATOR;
										return false;
									}
								}.checkGamemode(entityiterator)
								&& !entityiterator.getPersistentData().m_128461_("alliedteam").equals(
										entity.getPersistentData().m_128461_("alliedteam"))
								&& !allied) {
							if ((entityiterator instanceof Player)) {
								entityiterator.m_6469_(entity.m_269291_().m_269079_(
										ResourceKey.m_135785_(Registries.f_268580_,
												new ResourceLocation("headhunter_mod", "sworddancefinalblow"))),
										(float) (((entityiterator instanceof LivingEntity _livEnt
												? _livEnt.m_21233_()
												: -1) * 1.3
												+ (entityiterator instanceof Player _plrHP ? _plrHP.m_6103_() : 0) * 1.0F)
												* entity.getPersistentData().m_128459_("pistolscaleddamage")));
							} else {
								entityiterator.m_6469_(entity.m_269291_().m_269079_(
										ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
												"headhunter_mod", "sworddancefinalblow"))),
										(float) ((entityiterator instanceof LivingEntity _livEnt14 ? _livEnt14.m_21233_() : -1)
												* 0.25 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
							}
						}
					}
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123756_, launchvector.m_7096_() + entity.m_20185_(),
								entity.m_20186_() + 1, launchvector.m_7094_() + entity.m_20189_(), 40, 2, 0.5, 2, 1);
				}
			}
			{
				// After the strikes, every player within a box reaching 30 blocks from the entity
				// gets SCREENSHAKE for 10 ticks.
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				List<Entity> _entfound = world
						.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_(30), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.collect(Collectors.toList());
				for (Entity entityiterator : _entfound) {
					// The Player test is what limits this to players; the LivingEntity pattern
					// only binds the variable for the effect call.
					if (((entityiterator instanceof Player) && (entityiterator instanceof LivingEntity _entity))) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SCREENSHAKE.get(), 10, 0, false,
									false));
					}
				}
			}
		} else if ((timer >= 658 && timer <= 700)) {
			// Ticks 659 to 700 keep rewriting yaw from the attribute and pitch to zero, so nothing
			// turns the entity after the strikes, even once the ROTATIONLOCK from 640 runs out at
			// 690.
			entity.m_146922_((float) (((LivingEntity) entity)
					.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()).m_22135_()));
			entity.m_146926_(0);
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
		}
		// Third chain, the homing setup. At each of seven ticks the current yaw is recorded, four
		// ticks later the turn made since then is stored, and a separate set of ticks removes
		// ROTATIONLOCK. A negative yaw is shifted by 360, so yaws between -360 and 360 are stored
		// in the range 0 to 360.
		if (timer == 103 || timer == 179 || timer == 227 || timer == 268 || timer == 385 || timer == 438 || timer == 600) {
			if (entity.m_146908_() < 0.0) {
				entity.getPersistentData().m_128347_("previous yaw", 360 + entity.m_146908_());
			} else {
				entity.getPersistentData().m_128347_("previous yaw", entity.m_146908_());
			}
		} else if (timer == 107 || timer == 183 || timer == 231 || timer == 272 || timer == 389 || timer == 442
				|| timer == 604) {
			// "homing angle" is the current yaw, shifted the same way, minus the recorded one. Yaw
			// 30 at tick 103 and 40 at tick 107 give 10, which homingfactor turns into an extra 20
			// degrees at each swing of the next group. The yaw read here already includes this
			// tick's target tracking.
			if (entity.m_146908_() < 0.0) {
				entity.getPersistentData().m_128347_("homing angle",
						((360 + entity.m_146908_()) - entity.getPersistentData().m_128459_("previous yaw")));
			} else {
				entity.getPersistentData().m_128347_("homing angle",
						(entity.m_146908_() - entity.getPersistentData().m_128459_("previous yaw")));
			}
			// ROTATIONLOCK for 80 ticks then stops the target tracking, so the swings that follow
			// turn only by the stored homing angle.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 80, 0, false, false));
		} else if (timer == 91 || timer == 166 || timer == 218 || timer == 265 || timer == 348 || timer == 426
				|| timer == 617) {
			// On these ticks ROTATIONLOCK is removed so the entity tracks its target again between
			// swing groups.
			if ((entity instanceof LivingEntity _livEnt))
				_livEnt.m_21195_(HeadhunterModModMobEffects.ROTATIONLOCK.get());
		}
		// Fourth chain: the setup at tick 1, the ring attack from 470 to 505, and all the swing
		// and volley ticks.
		if (timer == 1) {
			{
				List<Entity> _players = new ArrayList<>(world.m_6907_());
				for (Entity entityiterator : _players) {
					// Each entry of m_6907_ within 40 blocks, by straight-line distance, is told
					// about the move: the first message shows above the hotbar (true), the second
					// goes to chat (false).
					if (new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
							.m_82554_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(),
									entityiterator.m_20189_())) <= 40) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00a74The HeadHunter prepares a lethal move: Sword Dance!"), true);
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Hit sword waves to deflect them or dodge out of the way, use defensive maneuvers to survive!"), false);
					}
				}
			}
			// "swordinsidesafe" starts as true here and may be cleared at tick 470. The base of
			// attribute f_22279_ is set to 0 and is set back to 0.25 only in the closing branch.
			entity.getPersistentData().m_128379_("swordinsidesafe", true);
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0);
		} else if (timer >= 470 && timer < 506) {
			// At tick 470 the flag is cleared half the time. When it is not cleared, nothing else
			// happens this tick, since 470 % 6 is 2 and 470 is not 505.
			if (timer == 470 && Math.random() > 0.5) {
				entity.getPersistentData().m_128379_("swordinsidesafe", false);
			} else if (timer % 6 == 3) {
				// telegraph the safe ring with particles
				if (entity.getPersistentData().m_128471_("swordinsidesafe")) {
					// Ticks 471, 477, 483, 489, 495 and 501 show the rings. The inner ring has a
					// radius of 4 while the flag is set and 15 once cleared, with 16 points 22.5
					// degrees apart; the outer ring always has a radius of 22, with 20 points 18
					// degrees apart. The angle keeps growing across both loops, ending at 720,
					// which gives the same directions as starting from 0.
					scalingabsorbpowerpartvelocity = 4;
				} else {
					scalingabsorbpowerpartvelocity = 15;
				}
				for (int index4 = 0; index4 < 16; index4++) {
					scalingturningswordblade = scalingturningswordblade + 22.5;
					dir = Vec3.m_82498_(0, (float) (scalingturningswordblade)).m_82541_()
							.m_82490_(scalingabsorbpowerpartvelocity);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123746_, (dir.m_7096_() + entity.m_20185_()), dir.m_7098_() + entity.m_20186_(),
								(dir.m_7094_() + entity.m_20189_()), 25, 2, 0.2, 2, 0.01);
				}
				for (int index5 = 0; index5 < 20; index5++) {
					scalingturningswordblade = scalingturningswordblade + 18;
					dir = Vec3.m_82498_(0, (float) (scalingturningswordblade)).m_82541_().m_82490_(22);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123746_, (dir.m_7096_() + entity.m_20185_()), dir.m_7098_() + entity.m_20186_(),
								(dir.m_7094_() + entity.m_20189_()), 25, 2, 0.2, 2, 0.01);
				}
			} else if (timer == 505) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancecircularattacksound")), SoundSource.HOSTILE,
								2, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancecircularattacksound")),
								SoundSource.HOSTILE, 2, 1, false);
					}
				}
				// Tick 505 (505 % 6 is 1, so it reaches this branch) turns the rings into waves.
				// randomz is the horizontal speed factor: a radius of 4 × 0.195 moves 0.78 outward
				// while the flag is set, and a radius of 15 × -0.05 moves 0.75 inward once it is
				// cleared.
				if (entity.getPersistentData().m_128471_("swordinsidesafe")) {
					scalingabsorbpowerpartvelocity = 4;
					randomz = 0.195;
				} else {
					scalingabsorbpowerpartvelocity = 15;
					randomz = -0.05;
				}
				for (int index6 = 0; index6 < 16; index6++) {
					scalingturningswordblade = scalingturningswordblade + 22.5;
					dir = Vec3.m_82498_(0, (float) (scalingturningswordblade)).m_82541_()
							.m_82490_(scalingabsorbpowerpartvelocity);
					if (world instanceof ServerLevel _level) {
						// Each inner wave spawns on the ring at the entity's foot height. The
						// random yaw given at placement is replaced a few lines down by yaw 0 and
						// pitch 90.
						Entity entityToSpawn = new UprightEnhancedSwordWaveEntity(
								(EntityType) HeadhunterModModEntities.UPRIGHT_ENHANCED_SWORD_WAVE.get(), _level);
						entityToSpawn.m_7678_((dir.m_7096_() + entity.m_20185_()), entity.m_20186_(),
								(dir.m_7094_() + entity.m_20189_()), world.m_213780_().m_188501_() * 360, 0);
						// The wave takes the caster's "alliedteam" tag and "pistolscaleddamage"
						// factor, so its own hits follow the same ally rules and damage scale.
						entityToSpawn.getPersistentData().m_128359_("alliedteam",
								entity.getPersistentData().m_128461_("alliedteam"));
						entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
								entity.getPersistentData().m_128459_("pistolscaleddamage"));
						// "team join" is run as the wave itself at permission level 4, so it joins
						// the caster's scoreboard team; with no caster team nothing is run.
						if (((teamallied).equals("")) == false) {
							if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
								entityToSpawn.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(),
												entityToSpawn.m_20155_(),
												entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel ? _spawnLevel
														: null,
												4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
												entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
										("team join " + teamallied));
						}
						// Yaw 0 and pitch 90 are copied into the other rotation fields so the wave
						// shows no turn from the random placement yaw.
						entityToSpawn.m_146922_(0);
						entityToSpawn.m_146926_(90);
						entityToSpawn.m_5618_(entityToSpawn.m_146908_());
						entityToSpawn.m_5616_(entityToSpawn.m_146908_());
						entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
						entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
						if (entityToSpawn instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						// While the flag is set, a ring point at dir (4, 0, 0) gets velocity
						// (0.78, 1.2, 0); once cleared, dir (15, 0, 0) gets (-0.75, 1.2, 0).
						entityToSpawn.m_20256_(new Vec3((dir.m_7096_() * randomz), 1.2, (dir.m_7094_() * randomz)));
						// m_6518_ runs on a Mob wave before m_7967_ adds it to the level, so the
						// wave is fully set up before it is added.
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
									MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
				}
				// The outer 20 waves at a radius of 22 rise straight up at 1.2 with no horizontal
				// speed, whatever the flag is.
				for (int index7 = 0; index7 < 20; index7++) {
					scalingturningswordblade = scalingturningswordblade + 18;
					dir = Vec3.m_82498_(0, (float) (scalingturningswordblade)).m_82541_().m_82490_(22);
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new UprightEnhancedSwordWaveEntity(
								(EntityType) HeadhunterModModEntities.UPRIGHT_ENHANCED_SWORD_WAVE.get(), _level);
						entityToSpawn.m_7678_((dir.m_7096_() + entity.m_20185_()), entity.m_20186_(),
								(dir.m_7094_() + entity.m_20189_()), world.m_213780_().m_188501_() * 360, 0);
						entityToSpawn.getPersistentData().m_128359_("alliedteam",
								entity.getPersistentData().m_128461_("alliedteam"));
						entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
								entity.getPersistentData().m_128459_("pistolscaleddamage"));
						entityToSpawn.m_146922_(0);
						entityToSpawn.m_146926_(90);
						entityToSpawn.m_5618_(entityToSpawn.m_146908_());
						entityToSpawn.m_5616_(entityToSpawn.m_146908_());
						entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
						entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
						if (entityToSpawn instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.m_146908_();
							_entity.f_20886_ = _entity.m_146908_();
						}
						entityToSpawn.m_20256_(new Vec3(0, 1.2, 0));
						if (((teamallied).equals("")) == false) {
							if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
								entityToSpawn.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(),
												entityToSpawn.m_20155_(),
												entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel ? _spawnLevel
														: null,
												4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
												entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
										("team join " + teamallied));
						}
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
									MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
				}
			}
		} else if (timer == 111 || timer == 189 || timer == 193 || timer == 197 || timer == 201 || timer == 205
				|| timer == 209 || timer == 213 || timer == 217) {
			// Swing ticks for the opposite-wave group. Each one adds homing angle × 2 to the yaw,
			// for example yaw 40 with an angle of 10 becomes 60. The result is also stored as the
			// ROTATIONLOCKEDYAW base value that the later locked-yaw phases read.
			entity.m_146922_((float) (entity.m_146908_()
					+ (entity.getPersistentData().m_128459_("homing angle") * homingfactor)));
			entity.m_146926_(entity.m_146909_());
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
			((LivingEntity) entity).m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get())
					.m_22100_(entity.m_146908_());
			// dir is the horizontal direction of the new yaw scaled to 0.7. The wave spawns 3 ×
			// 0.7 = 2.1 blocks ahead at body height plus 1, and moves 0.7 per tick that way.
			dir = Vec3.m_82498_(0, entity.m_146908_()).m_82541_().m_82490_(0.7);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new SwordWaveOppositeEntity(
						(EntityType) HeadhunterModModEntities.SWORD_WAVE_OPPOSITE.get(), _level);
				entityToSpawn.m_7678_((dir.m_7096_() * 3) + entity.m_20185_(), (entity.m_20186_() + 1),
						(dir.m_7094_() * 3) + entity.m_20189_(), world.m_213780_().m_188501_() * 360, 0);
				entityToSpawn.getPersistentData().m_128359_("alliedteam",
						entity.getPersistentData().m_128461_("alliedteam"));
				if (((teamallied).equals("")) == false) {
					if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
						entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
								entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
										? _spawnLevel
										: null,
								4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
								entityToSpawn.m_9236_().m_7654_(), entityToSpawn), ("team join " + teamallied));
				}
				// A spawned wave inherits the caster's target.
				if (null != (entity instanceof Mob _teamEnt7 ? _teamEnt7.m_5448_() : null)) {
					// The target is passed on only when the caster's target is a LivingEntity and
					// the spawned wave is a Mob.
					if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt10 ? (Entity) _teamEnt10.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
						_sptEnt.m_6710_(_enemyEnt);
					}
				}
				entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
						entity.getPersistentData().m_128459_("pistolscaleddamage"));
				// The velocity is set after the team join, and the look call below only sets
				// rotation, so the wave moves along dir whatever way it faces.
				entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), dir.m_7098_(), dir.m_7094_()));
				// The wave looks at the block hit by a 5-block ray from the caster's eyes along
				// its view, tested against block outlines and ignoring fluids. The aim uses that
				// block's integer coordinates.
				entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_(),
								(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_()),
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_()));
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
							MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
			{
				// Close-range hit around a point 1 block above the caster's feet, reaching 2.5
				// blocks each way, with the same filter as the strikes.
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
				List<Entity> _entfound = world
						.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_(2.5), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(
								Collectors.toList());
				for (Entity entityiterator : _entfound) {
					if (entity.m_7307_(entityiterator)) {
						allied = true;
					} else {
						allied = false;
					}
					if (entityiterator instanceof LivingEntity
							&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_)
							&& !new Object() {
								public boolean checkGamemode(Entity _ent) {
									if (_ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
										return Minecraft.m_91087_().m_91403_()
												.m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_()
																.m_104949_(_player.m_36316_().getId())
																.m_105325_() == GameType.SPECTATOR;
									return false;
								}
							}.checkGamemode(entityiterator)
							&& !entityiterator.getPersistentData().m_128461_("alliedteam").equals(
									entity.getPersistentData().m_128461_("alliedteam"))
							&& !allied) {
						// Players take 7 × "pistolscaleddamage" under the "swordwave" type. Others
						// take (m_21233_ × 0.025 + 7) × the factor under "sworddancefinalblow";
						// with 200 and 1.0 that is 12.
						if ((entityiterator instanceof Player)) {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_,
											new ResourceLocation("headhunter_mod", "swordwave"))),
									(float) (7 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
						} else {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
											"headhunter_mod", "sworddancefinalblow"))),
									(float) (((entityiterator instanceof LivingEntity _livEnt7
											? _livEnt7.m_21233_()
											: -1) * 0.025 + 7)
											* entity.getPersistentData().m_128459_("pistolscaleddamage")));
						}
						// The push direction is the horizontal unit vector from caster to victim.
						// A victim standing exactly on the caster's x and z gives a zero vector,
						// and so no horizontal push.
						dir = new Vec3(entityiterator.m_20185_(), 0, entityiterator.m_20189_()).m_82546_(
								new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_();
						// f_19802_ is set to 4 right after the hit, and the velocity set next
						// pushes the victim 3 blocks per tick outward and 0.1 up.
						if (entityiterator instanceof LivingEntity _entity)
							_entity.f_19802_ = 4;
						entityiterator.m_20256_(new Vec3((dir.m_7096_() * 3), 0.1, (dir.m_7094_() * 3)));
					}
				}
			}
		} else if (timer == 276 || timer == 289 || timer == 303) {
			// Ticks 276, 289 and 303 repeat the opposite-wave swing and close-range hit above,
			// including the homing turn and the locked-yaw write.
			entity.m_146922_((float) (entity.m_146908_()
					+ (entity.getPersistentData().m_128459_("homing angle") * homingfactor)));
			entity.m_146926_(entity.m_146909_());
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
			((LivingEntity) entity).m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get())
					.m_22100_(entity.m_146908_());
			dir = Vec3.m_82498_(0, entity.m_146908_()).m_82541_().m_82490_(0.7);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new SwordWaveOppositeEntity(
						(EntityType) HeadhunterModModEntities.SWORD_WAVE_OPPOSITE.get(), _level);
				entityToSpawn.m_7678_((dir.m_7096_() * 3) + entity.m_20185_(), (entity.m_20186_() + 1),
						(dir.m_7094_() * 3) + entity.m_20189_(), world.m_213780_().m_188501_() * 360, 0);
				entityToSpawn.getPersistentData().m_128359_("alliedteam",
						entity.getPersistentData().m_128461_("alliedteam"));
				if (null != (entity instanceof Mob _teamEnt7 ? _teamEnt7.m_5448_() : null)) {
					if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt10 ? (Entity) _teamEnt10.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
						_sptEnt.m_6710_(_enemyEnt);
					}
				}
				entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
						entity.getPersistentData().m_128459_("pistolscaleddamage"));
				if (((teamallied).equals("")) == false) {
					if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
						entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
								entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
										? _spawnLevel
										: null,
								4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
								entityToSpawn.m_9236_().m_7654_(), entityToSpawn), ("team join " + teamallied));
				}
				entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), dir.m_7098_(), dir.m_7094_()));
				entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_(),
								(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_()),
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_()));
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
							MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
			{
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
				List<Entity> _entfound = world
						.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_(2.5), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(
								Collectors.toList());
				for (Entity entityiterator : _entfound) {
					if (entity.m_7307_(entityiterator)) {
						allied = true;
					} else {
						allied = false;
					}
					if (entityiterator instanceof LivingEntity
							&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_)
							&& !new Object() {
								public boolean checkGamemode(Entity _ent) {
									if (_ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
										return Minecraft.m_91087_().m_91403_()
												.m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_()
																.m_104949_(_player.m_36316_().getId())
																.m_105325_() == GameType.SPECTATOR;
									return false;
								}
							}.checkGamemode(entityiterator)
							&& !entityiterator.getPersistentData().m_128461_("alliedteam").equals(
									entity.getPersistentData().m_128461_("alliedteam"))
							&& !allied) {
						if ((entityiterator instanceof Player)) {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_,
											new ResourceLocation("headhunter_mod", "swordwave"))),
									(float) (7 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
						} else {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
											"headhunter_mod", "sworddancefinalblow"))),
									(float) (((entityiterator instanceof LivingEntity _livEnt7
											? _livEnt7.m_21233_()
											: -1) * 0.025 + 7)
											* entity.getPersistentData().m_128459_("pistolscaleddamage")));
						}
						dir = new Vec3(entityiterator.m_20185_(), 0, entityiterator.m_20189_()).m_82546_(
								new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_();
						if (entityiterator instanceof LivingEntity _entity)
							_entity.f_19802_ = 4;
						entityiterator.m_20256_(new Vec3((dir.m_7096_() * 3), 0.1, (dir.m_7094_() * 3)));
					}
				}
			}
		} else if (timer == 121 || timer == 125 || timer == 129 || timer == 133 || timer == 137 || timer == 141
				|| timer == 235 || timer == 239 || timer == 243 || timer == 246 || timer == 250 || timer == 253
				|| timer == 257 || timer == 260 || timer == 264) {
			// Swing ticks for the plain sword-wave group, with the same turn, spawn and
			// close-range hit as above. Tick 264 is also a phase boundary, so that tick both
			// starts animation part4 and fires this swing.
			entity.m_146922_((float) (entity.m_146908_()
					+ (entity.getPersistentData().m_128459_("homing angle") * homingfactor)));
			entity.m_146926_(entity.m_146909_());
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
			((LivingEntity) entity).m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get())
					.m_22100_(entity.m_146908_());
			dir = Vec3.m_82498_(0, entity.m_146908_()).m_82541_().m_82490_(0.7);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new SwordWaveEntity((EntityType) HeadhunterModModEntities.SWORD_WAVE.get(),
						_level);
				entityToSpawn.m_7678_((dir.m_7096_() * 3) + entity.m_20185_(), (entity.m_20186_() + 1),
						(dir.m_7094_() * 3) + entity.m_20189_(), world.m_213780_().m_188501_() * 360, 0);
				entityToSpawn.getPersistentData().m_128359_("alliedteam",
						entity.getPersistentData().m_128461_("alliedteam"));
				if (null != (entity instanceof Mob _teamEnt8 ? _teamEnt8.m_5448_() : null)) {
					if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt11 ? (Entity) _teamEnt11.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
						_sptEnt.m_6710_(_enemyEnt);
					}
				}
				entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
						entity.getPersistentData().m_128459_("pistolscaleddamage"));
				if (((teamallied).equals("")) == false) {
					if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
						entityToSpawn
								.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_,
												entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
												entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel ? _spawnLevel
														: null,
												4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
												entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
										("team join " + teamallied));
				}
				entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), dir.m_7098_(), dir.m_7094_()));
				// The look point is 10 × 0.7 = 7 blocks from the caster along dir, plus 1 up,
				// rather than a ray-hit block; it is measured from the caster, not from the wave's
				// spawn point.
				entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity.m_20185_() + (dir.m_7096_() * 10)),
								(entity.m_20186_() + (dir.m_7098_() * 10) + 1),
								(entity.m_20189_() + (dir.m_7094_() * 10))));
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
							MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
			{
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
				List<Entity> _entfound = world
						.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_(2.5), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(
								Collectors.toList());
				for (Entity entityiterator : _entfound) {
					if (entity.m_7307_(entityiterator)) {
						allied = true;
					} else {
						allied = false;
					}
					if (entityiterator instanceof LivingEntity
							&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_)
							&& !new Object() {
								public boolean checkGamemode(Entity _ent) {
									if (_ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
										return Minecraft.m_91087_().m_91403_()
												.m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_()
																.m_104949_(_player.m_36316_().getId())
																.m_105325_() == GameType.SPECTATOR;
									return false;
								}
							}.checkGamemode(entityiterator)
							&& !entityiterator.getPersistentData().m_128461_("alliedteam").equals(
									entity.getPersistentData().m_128461_("alliedteam"))
							&& !allied) {
						if ((entityiterator instanceof Player)) {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_,
											new ResourceLocation("headhunter_mod", "swordwave"))),
									(float) (7 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
						} else {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
											"headhunter_mod", "sworddancefinalblow"))),
									(float) (((entityiterator instanceof LivingEntity _livEnt7 ? _livEnt7.m_21233_()
											: -1) * 0.025 + 7)
											* entity.getPersistentData().m_128459_("pistolscaleddamage")));
						}
						dir = new Vec3(entityiterator.m_20185_(), 0, entityiterator.m_20189_()).m_82546_(
								new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_();
						if (entityiterator instanceof LivingEntity _entity)
							_entity.f_19802_ = 4;
						entityiterator.m_20256_(new Vec3((dir.m_7096_() * 3), 0.1, (dir.m_7094_() * 3)));
					}
				}
			}
		} else if (timer == 285 || timer == 296) {
			// Ticks 285 and 296 fire one enhanced wave marked "superswingswordwave"; this branch
			// has no close-range hit.
			entity.m_146922_((float) (entity.m_146908_()
					+ (entity.getPersistentData().m_128459_("homing angle") * homingfactor)));
			entity.m_146926_(entity.m_146909_());
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
			((LivingEntity) entity).m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get())
					.m_22100_(entity.m_146908_());
			dir = Vec3.m_82498_(0, entity.m_146908_()).m_82541_().m_82490_(0.7);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new EnhancedSwordWaveEntity(
						(EntityType) HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _level);
				entityToSpawn.m_7678_((dir.m_7096_() * 3) + entity.m_20185_(), (entity.m_20186_() + 1),
						(dir.m_7094_() * 3) + entity.m_20189_(), world.m_213780_().m_188501_() * 360, 0);
				entityToSpawn.getPersistentData().m_128359_("alliedteam",
						entity.getPersistentData().m_128461_("alliedteam"));
				if (null != (entity instanceof Mob _teamEnt7 ? _teamEnt7.m_5448_() : null)) {
					if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt10 ? (Entity) _teamEnt10.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
						_sptEnt.m_6710_(_enemyEnt);
					}
				}
				entityToSpawn.getPersistentData().m_128379_("superswingswordwave", true);
				if (((teamallied).equals("")) == false) {
					if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
						entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
								entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
										? _spawnLevel
										: null,
								4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
								entityToSpawn.m_9236_().m_7654_(), entityToSpawn), ("team join " + teamallied));
				}
				entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
						entity.getPersistentData().m_128459_("pistolscaleddamage"));
				entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), dir.m_7098_(), dir.m_7094_()));
				entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_(),
								(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_()),
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_()));
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
							MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
		} else if ((timer == 449 || timer == 456 || timer == 464)) {
			// Ticks 449, 456 and 464 fall inside the leap from 443 to 469. Each plays a swing
			// sound, turns by the homing angle, and drops a vertical wave from 6 blocks above.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddanceswing")), SoundSource.HOSTILE,
							3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddanceswing")), SoundSource.HOSTILE,
							3, 1, false);
				}
			}
			entity.m_146922_((float) (entity.m_146908_()
					+ (entity.getPersistentData().m_128459_("homing angle") * homingfactor)));
			entity.m_146926_(entity.m_146909_());
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
			((LivingEntity) entity).m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get())
					.m_22100_(entity.m_146908_());
			// dir is scaled to 1 here, so the wave spawns 3 blocks ahead and moves 1 block per
			// tick horizontally.
			dir = Vec3.m_82498_(0, entity.m_146908_()).m_82541_().m_82490_(1);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new SwordWaveVerticalEntity(
						(EntityType) HeadhunterModModEntities.SWORD_WAVE_VERTICAL.get(), _level);
				entityToSpawn.m_7678_((dir.m_7096_() * 3) + entity.m_20185_(), (entity.m_20186_() + 6),
						(dir.m_7094_() * 3) + entity.m_20189_(), world.m_213780_().m_188501_() * 360, 0);
				entityToSpawn.getPersistentData().m_128359_("alliedteam",
						entity.getPersistentData().m_128461_("alliedteam"));
				// With a target, the vertical speed is -2 / (0.1 + √distance): 16 blocks give
				// about -0.49 and 1 block about -1.82. With no target it is a fixed -3.
				if (null != (entity instanceof Mob _teamEnt7 ? _teamEnt7.m_5448_() : null)) {
					if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt10 ? (Entity) _teamEnt10.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
						_sptEnt.m_6710_(_enemyEnt);
					}
					// falls faster the closer the target is
					entityToSpawn.m_20256_(new Vec3(dir.m_7096_(),
							-2 / (0.1 + Math.pow(new Vec3(
									((entity instanceof Mob _entGetTarget11 ? _entGetTarget11.m_5448_() : null)
											.m_20185_()),
									((entity instanceof Mob _entGetTarget12 ? _entGetTarget12.m_5448_() : null)
											.m_20186_()),
									((entity instanceof Mob _entGetTarget13 ? _entGetTarget13.m_5448_() : null)
											.m_20189_()))
									.m_82554_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())),
									0.5)),
							dir.m_7094_()));
				} else {
					entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), -3, dir.m_7094_()));
				}
				if (((teamallied).equals("")) == false) {
					if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
						entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								entityToSpawn.m_20182_(), entityToSpawn.m_20155_(),
								entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
										? _spawnLevel
										: null,
								4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
								entityToSpawn.m_9236_().m_7654_(), entityToSpawn), ("team join " + teamallied));
				}
				entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
						entity.getPersistentData().m_128459_("pistolscaleddamage"));
				// The wave looks at a point 5 blocks below the ray-hit block, which tilts it
				// downward.
				entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_(),
								(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1),
										entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_()) - 5,
								entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1),
												entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(5)),
												ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_()));
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
							MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
			{
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
				List<Entity> _entfound = world
						.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_(2.5), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(
								Collectors.toList());
				for (Entity entityiterator : _entfound) {
					if (entity.m_7307_(entityiterator)) {
						allied = true;
					} else {
						allied = false;
					}
					if (entityiterator instanceof LivingEntity
							&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_)
							&& !new Object() {
								public boolean checkGamemode(Entity _ent) {
									if (_ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
										return Minecraft.m_91087_().m_91403_()
												.m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_()
																.m_104949_(_player.m_36316_().getId())
																.m_105325_() == GameType.SPECTATOR;
									return false;
								}
							}.checkGamemode(entityiterator)
							&& !entityiterator.getPersistentData().m_128461_("alliedteam").equals(
									entity.getPersistentData().m_128461_("alliedteam"))
							&& !allied) {
						// Here players take 7 × "pistolscaleddamage" under "sworddancefinalblow"
						// rather than "swordwave"; others use the same formula as the other
						// close-range hits.
						if ((entityiterator instanceof Player)) {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_,
											new ResourceLocation("headhunter_mod", "sworddancefinalblow"))),
									(float) (7 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
						} else {
							entityiterator.m_6469_(entity.m_269291_().m_269079_(
									ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
											"headhunter_mod", "sworddancefinalblow"))),
									(float) (((entityiterator instanceof LivingEntity _livEnt7
											? _livEnt7.m_21233_()
											: -1) * 0.025 + 7)
											* entity.getPersistentData().m_128459_("pistolscaleddamage")));
						}
						dir = new Vec3(entityiterator.m_20185_(), 0, entityiterator.m_20189_()).m_82546_(
								new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_();
						if (entityiterator instanceof LivingEntity _entity)
							_entity.f_19802_ = 4;
						// The push is weaker than in the other swings, 1 outward and 0.5 up, since
						// dir is not scaled here.
						entityiterator.m_20256_(new Vec3(dir.m_7096_(), 0.5, dir.m_7094_()));
					}
				}
			}
		} else if (timer == 158 || timer == 332 || timer == 347 || timer == 675 || timer == 683) {
			// Spin ticks 158, 332, 347, 675 and 683 play a spin sound and fire eight enhanced
			// waves outward from the caster's centre at body height plus 1. Ticks 675 and 683 fall
			// inside the locked-yaw window, and the ring's directions do not depend on facing in
			// any case.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancespinswingsound")), SoundSource.HOSTILE,
							3, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancespinswingsound")),
							SoundSource.HOSTILE, 3, 1, false);
				}
			}
			// Starting at -45 means the first step yields 0, so the 8 waves point at 0, 45 and so
			// on up to 315 degrees.
			scalingturningswordblade = -45;
			// eight waves spread evenly around the entity
			for (int index11 = 0; index11 < 8; index11++) {
				scalingturningswordblade = scalingturningswordblade + 45;
				// The direction from m_82498_ is used as it is, without the normalize and scale of
				// the other branches, so each wave moves one block per tick.
				dir = Vec3.m_82498_(0, (float) (scalingturningswordblade));
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new EnhancedSwordWaveEntity(
							(EntityType) HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_(),
							world.m_213780_().m_188501_() * 360, 0);
					entityToSpawn.getPersistentData().m_128359_("alliedteam",
							entity.getPersistentData().m_128461_("alliedteam"));
					if (((teamallied).equals("")) == false) {
						if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
							entityToSpawn.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(),
											entityToSpawn.m_20155_(),
											entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
													? _spawnLevel
													: null,
											4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
											entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
									("team join " + teamallied));
					}
					if (null != (entity instanceof Mob _teamEnt9 ? _teamEnt9.m_5448_() : null)) {
						if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt12 ? (Entity) _teamEnt12.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
							_sptEnt.m_6710_(_enemyEnt);
						}
					}
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage",
							entity.getPersistentData().m_128459_("pistolscaleddamage"));
					// Vertical speed is zero, so each wave travels flat at its spawn height.
					entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), 0, dir.m_7094_()));
					entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_() + dir.m_7096_()), (entity.m_20186_() + 1),
									(entity.m_20189_() + dir.m_7094_())));
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
								MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(entityToSpawn);
				}
			}
		} else if (timer == 402) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancechargedswing")), SoundSource.HOSTILE,
							3, 1);
				} else {
					_level.m_7785_(x, y, z,
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancechargedswing")), SoundSource.HOSTILE, 3, 1,
							false);
				}
			}
			// Tick 402: the charged swing turns by the homing angle and stores the locked yaw like
			// the other swings before its fan of waves.
			entity.m_146922_((float) (entity.m_146908_()
					+ (entity.getPersistentData().m_128459_("homing angle") * homingfactor)));
			entity.m_146926_(entity.m_146909_());
			entity.m_5618_(entity.m_146908_());
			entity.m_5616_(entity.m_146908_());
			entity.f_19859_ = entity.m_146908_();
			entity.f_19860_ = entity.m_146909_();
			if (entity instanceof LivingEntity _entity) {
				_entity.f_20884_ = _entity.m_146908_();
				_entity.f_20886_ = _entity.m_146908_();
			}
			((LivingEntity) entity).m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get())
					.m_22100_(entity.m_146908_());
			// The first step gives -31.25 + 6.25 = -25, so the eight waves run from -25 to 18.75
			// degrees around the yaw, 6.25 apart, each spawned 2 blocks out at body height plus 1.
			scalingturningswordblade = -31.25;
			// Super-slash damage factor: "pistolscaleddamage" × 0.4 when "headhunterdifficulty" is
			// "vanilla", × 0.6 on "hard", and unchanged for any other value. A factor of 10 on
			// "vanilla" gives 4.
			if (((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("vanilla"))) {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.4;
			} else if (((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("hard"))) {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.6;
			} else {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 1;
			}
			for (int index8 = 0; index8 < 8; index8++) {
				scalingturningswordblade = scalingturningswordblade + 6.25;
				dir = Vec3.m_82498_(0, (float) (entity.m_146908_() + scalingturningswordblade))
						.m_82541_().m_82490_(1);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new EnhancedSwordWaveEntity(
							(EntityType) HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _level);
					entityToSpawn.m_7678_(
							(dir.m_7096_() * 2 + entity.m_20185_()), (entity.m_20186_() + 1),
							(dir.m_7094_() * 2 + entity.m_20189_()), world.m_213780_().m_188501_() * 360, 0);
					entityToSpawn.getPersistentData().m_128359_("alliedteam",
							entity.getPersistentData().m_128461_("alliedteam"));
					entityToSpawn.getPersistentData().m_128379_("superswingswordwave", true);
					// Fan waves take this reduced factor, while the waves from the other branches
					// copy the raw "pistolscaleddamage".
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", superslashscaleddmg);
					if (((teamallied).equals("")) == false) {
						if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
							entityToSpawn.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(),
											entityToSpawn.m_20155_(),
											entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
													? _spawnLevel
													: null,
											4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
											entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
									("team join " + teamallied));
					}
					if (null != (entity instanceof Mob _teamEnt9 ? _teamEnt9.m_5448_() : null)) {
						if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt12 ? (Entity) _teamEnt12.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
							_sptEnt.m_6710_(_enemyEnt);
						}
					}
					entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), 0, dir.m_7094_()));
					entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_() + dir.m_7096_()), (entity.m_20186_() + 1),
									(entity.m_20189_() + dir.m_7094_())));
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
								MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(entityToSpawn);
				}
			}
		} else if (timer == 406) {
			// Fan of 8 waves at -35 to 26.25 degrees, 8.75 apart. This volley also hits everything
			// within 2.5 blocks.
			scalingturningswordblade = -43.75;
			if (((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("vanilla"))) {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.4;
			} else if (((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("hard"))) {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.6;
			} else {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 1;
			}
			{
				// Tick 406 close-range hit: same filter and damage as the swing hits, with m_7307_
				// tested inline, but f_19802_ is set to 1 and the push is 2 outward and 0.5 up.
				Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.collect(Collectors.toList());
				for (Entity entityiterator : _entfound) {
					if (((entityiterator instanceof LivingEntity
							&& !((entityiterator instanceof Player _plr) && _plr.m_150110_().f_35937_))
							&& !(new Object() {
								public boolean checkGamemode(Entity _ent) {
									if (_ent instanceof ServerPlayer _serverPlayer) {
										return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
									} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player)
										return Minecraft.m_91087_().m_91403_()
												.m_104949_(_player.m_36316_().getId()) != null
														&& Minecraft.m_91087_().m_91403_()
																.m_104949_(_player.m_36316_().getId())
																.m_105325_() == GameType.SPECTATOR;
									return false;
								}
							}.checkGamemode(entityiterator))
							&& !entityiterator.getPersistentData().m_128461_("alliedteam")
									.equals(entity.getPersistentData().m_128461_("alliedteam"))
							&& !entity.m_7307_(entityiterator))) {
						if ((entityiterator instanceof Player)) {
							entityiterator.m_6469_(entity.m_269291_()
									.m_269079_(ResourceKey.m_135785_(Registries.f_268580_,
											new ResourceLocation("headhunter_mod", "swordwave"))),
									(float) (7 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
						} else {
							entityiterator.m_6469_(entity.m_269291_()
									.m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
											"headhunter_mod", "sworddancefinalblow"))),
									(float) (((entityiterator instanceof LivingEntity _livEnt7
											? _livEnt7.m_21233_()
											: -1) * 0.025 + 7)
											* entity.getPersistentData().m_128459_("pistolscaleddamage")));
						}
						dir = new Vec3(entityiterator.m_20185_(), 0, entityiterator.m_20189_())
								.m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_();
						if (entityiterator instanceof LivingEntity _entity)
							_entity.f_19802_ = 1;
						entityiterator.m_20256_(new Vec3((dir.m_7096_() * 2), 0.5, (dir.m_7094_() * 2)));
					}
				}
			}
			// Tick 406 does not apply the homing turn, so this fan is centred on the yaw left
			// after tick 402.
			for (int index9 = 0; index9 < 8; index9++) {
				scalingturningswordblade = scalingturningswordblade + 8.75;
				dir = Vec3.m_82498_(0, (float) (entity.m_146908_() + scalingturningswordblade))
						.m_82541_().m_82490_(1);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new EnhancedSwordWaveEntity(
							(EntityType) HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _level);
					entityToSpawn.m_7678_(
							(dir.m_7096_() * 2 + entity.m_20185_()), (entity.m_20186_() + 1),
							(dir.m_7094_() * 2 + entity.m_20189_()), world.m_213780_().m_188501_() * 360, 0);
					entityToSpawn.getPersistentData().m_128359_("alliedteam",
							entity.getPersistentData().m_128461_("alliedteam"));
					entityToSpawn.getPersistentData().m_128379_("superswingswordwave", true);
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", superslashscaleddmg);
					if (((teamallied).equals("")) == false) {
						if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
							entityToSpawn.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(),
											entityToSpawn.m_20155_(),
											entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
													? _spawnLevel
													: null,
											4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
											entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
									("team join " + teamallied));
					}
					if (null != (entity instanceof Mob _teamEnt11 ? _teamEnt11.m_5448_() : null)) {
						if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt14 ? (Entity) _teamEnt14.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
							_sptEnt.m_6710_(_enemyEnt);
						}
					}
					entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), 0, dir.m_7094_()));
					entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_() + dir.m_7096_()), (entity.m_20186_() + 1),
									(entity.m_20189_() + dir.m_7094_())));
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
								MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(entityToSpawn);
				}
			}
		} else if (timer == 412) {
			// Tick 412: ten waves from -45 to 36 degrees, 9 apart. They spawn 1.5 above the feet
			// but look at points only 1 block above, which tilts them slightly down.
			scalingturningswordblade = -54;
			if (((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("vanilla"))) {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.4;
			} else if (((entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("hard"))) {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.6;
			} else {
				superslashscaleddmg = entity.getPersistentData().m_128459_("pistolscaleddamage") * 1;
			}
			for (int index10 = 0; index10 < 10; index10++) {
				scalingturningswordblade = scalingturningswordblade + 9;
				dir = Vec3.m_82498_(0, (float) (entity.m_146908_() + scalingturningswordblade))
						.m_82541_().m_82490_(1);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new EnhancedSwordWaveEntity(
							(EntityType) HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _level);
					entityToSpawn.m_7678_(
							(dir.m_7096_() * 2 + entity.m_20185_()), (entity.m_20186_() + 1.5),
							(dir.m_7094_() * 2 + entity.m_20189_()), world.m_213780_().m_188501_() * 360, 0);
					entityToSpawn.getPersistentData().m_128359_("alliedteam",
							entity.getPersistentData().m_128461_("alliedteam"));
					entityToSpawn.getPersistentData().m_128379_("superswingswordwave", true);
					entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", superslashscaleddmg);
					if (((teamallied).equals("")) == false) {
						if (((entityToSpawn.m_9236_().m_5776_())) == false && (entityToSpawn.m_20194_() != null))
							entityToSpawn.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(),
											entityToSpawn.m_20155_(),
											entityToSpawn.m_9236_() instanceof ServerLevel _spawnLevel
													? _spawnLevel
													: null,
											4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(),
											entityToSpawn.m_9236_().m_7654_(), entityToSpawn),
									("team join " + teamallied));
					}
					if (null != (entity instanceof Mob _teamEnt12 ? _teamEnt12.m_5448_() : null)) {
						if ((entityToSpawn instanceof Mob _sptEnt) && ((entity instanceof Mob _teamEnt15 ? (Entity) _teamEnt15.m_5448_() : null) instanceof LivingEntity _enemyEnt)) {
							_sptEnt.m_6710_(_enemyEnt);
						}
					}
					entityToSpawn.m_20256_(new Vec3(dir.m_7096_(), 0, dir.m_7094_()));
					entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((entity.m_20185_() + dir.m_7096_()), (entity.m_20186_() + 1),
									(entity.m_20189_() + dir.m_7094_())));
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()),
								MobSpawnType.MOB_SUMMONED, null, null);
					world.m_7967_(entityToSpawn);
				}
			}
		} else if (timer >= 694) {
			// end of the move: reset state and hand control back
			if ((entity instanceof LivingEntity _livEnt))
				_livEnt.m_21195_(HeadhunterModModMobEffects.ROTATIONLOCK.get());
			// The closing tick, reached normally at 694 or after the early stop that sets 693. It
			// removes ROTATIONLOCK and sets "moveended".
			entity.getPersistentData().m_128379_("moveended", true);
			// HeadHunterEntity instances switch to the "headhunterexperimentaltexture" texture.
			if (entity instanceof HeadHunterEntity animatable)
				animatable.setTexture("headhunterexperimentaltexture");
			// Timer 0 makes any further call begin the move again from tick 1. "movecooldown" is
			// set to 40 and "headhuntercurrentmove" to "none" for whatever reads them.
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128347_("movecooldown", 40);
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.25);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
		}
	}
}
