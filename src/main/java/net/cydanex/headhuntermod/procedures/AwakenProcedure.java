/*
 * Runs one step of a boss awakening sequence on each call to execute, counting calls in the
 * entity's persistent "timer" value and choosing what to do from that count. Early ticks lock the
 * entity in place, stop record music for nearby players and stream particles toward it. Tick 97
 * swaps its texture and roars, and ticks 98 to 156 fire lightning, blasts and burst particles.
 * Tick 172 assigns battle music per player from the "headhunterdifficulty" string, and tick 201 or
 * later restores movement and moves on to "sworddance". The only state shared with other code is
 * the entity's persistent data and each player's variables capability, and the tick counts line up
 * with the effect durations only if execute runs once per game tick.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.cydanex.headhuntermod.init.HeadhunterModModParticleTypes;
import net.cydanex.headhuntermod.network.HeadhunterModModVariables;

/**
 * Holds no fields, so one entity's awakening never affects another's; all progress lives in that
 * entity's persistent data.
 */
public class AwakenProcedure {
	/**
	 * x, y and z are the centre used for sounds, lightning and the player search, while particle
	 * spawn points follow the entity's live position; a null entity returns before the counter is
	 * touched.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double timer = 0;
		double randomx = 0;
		double randomz = 0;
		Vec3 particleMoveVector = new Vec3(0, 0, 0);
		// The awakening sequence is driven by a per-entity tick counter
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		// The counter is incremented before it is read, so the first call after a reset sees 1,
		// which is why the setup branch tests timer == 1.
		timer = entity.getPersistentData().m_128459_("timer");
		// The awaken animation is requested on every call, while overrideAnimation below runs only
		// on tick 1 to restart it.
		if (entity instanceof HeadHunterEntity) {
			((HeadHunterEntity) entity).setAnimation("animation.model.awaken");

		}
		// The else-if order matters: tick 68 is tested before the 16 to 80 range, so no particles
		// are emitted on tick 68. Ticks that match no branch only advance the counter.
		if (timer == 1) {
			if (entity instanceof HeadHunterEntity) {
				((HeadHunterEntity) entity).overrideAnimation("animation.model.awaken");
			}
			{
				// The search box is a cube reaching 50 blocks each way from the centre, not a
				// sphere; sorting by squared distance only changes the order in which entities are
				// handled.
				Vec3 _center = new Vec3(x, y, z);
				for (Entity entityiterator : world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(50), e -> true).stream()
						.sorted(Comparator.comparingDouble(entityCandidate -> entityCandidate.m_20238_(_center)))
						.toList()) {
					// Only players whose HHLockedMusic is empty have their records stopped, so a
					// player already locked to boss music keeps it. The command runs from the
					// player's own position at permission level 4, so @p resolves to the player
					// nearest that spot.
					if (entityiterator instanceof Player && (entityiterator
							.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHLockedMusic.equals("")
							&& !entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
						entityiterator.m_20194_().m_129892_()
								.m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
												entityiterator.m_20155_(),
												entityiterator.m_9236_() instanceof ServerLevel
														? (ServerLevel) entityiterator.m_9236_()
														: null,
												4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(),
												entityiterator.m_9236_().m_7654_(), entityiterator),
										"/stopsound @p record");
				}
			}
			// Stores a height one block below the entity; the particles later spawn at this height
			// and are aimed upward from it.
			entity.getPersistentData().m_128347_("headhuntersavedylocation", (entity.m_20186_() - 1));
			// Existing effects are cleared first, so the effects added next are the only ones in
			// force.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21219_();
			// Its 68-tick duration matches the tick-68 branch that removes it.
			if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
				_livEnt1.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 68, 1, false, false));
			// ROTATIONLOCK lasts 200 ticks, running close to the tick-201 reset.
			if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
				_livEnt1.m_7292_(
						new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 200, 1, false, false));
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.0);
		} else if (timer == 68) {
			// Tick 68 swaps the first effect for POSITIONLOCK. Its 90-tick duration gives 68 + 90
			// = 158, the tick whose branch removes it.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19620_);
			if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.m_9236_().m_5776_())
				_livEnt1.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.POSITIONLOCK.get(), 90, 0, false, false));
		} else if ((timer >= 16) && (timer <= 80)) {
			// Particles are emitted on even ticks only: 33 even ticks from 16 to 80, less tick 68,
			// give 32 bursts.
			if (timer % 2 == 0) {
				// Loops over every player in the level, and each player's command source spawns 8
				// particles, so each burst holds 8 times the number of players.
				for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
					for (int index0 = 0; index0 < 8; index0++) {
						// Offsets are integers from -9 to 9 inclusive, so the spawn points fall on
						// a 19 by 19 grid around the entity at the saved height.
						randomx = entity.m_20185_() + Mth.m_216271_(RandomSource.m_216327_(), -9, 9);
						randomz = entity.m_20189_() + Mth.m_216271_(RandomSource.m_216327_(), -9, 9);
						// The vector points from the spawn point toward 1.5 blocks above the
						// entity, then is normalised and scaled to length 0.3. Example: x offset
						// -9, z offset 0, entity at its tick-1 height: the saved height is y - 1,
						// so the raw vector is (9, 2.5, 0), its length is about 9.34, and the
						// result is about (0.289, 0.080, 0).
						particleMoveVector = new Vec3((entity.m_20185_() - randomx),
								((entity.m_20186_() + 1.5) - entity.getPersistentData().m_128459_("headhuntersavedylocation")),
								(entity.m_20189_() - randomz)).m_82541_();
						particleMoveVector = particleMoveVector.m_82490_(0.3);
						// With a count of 0, the particle command takes the three delta values as
						// a motion direction and 2 as the speed, which is why the vector fills
						// those slots.
						if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
							entityiterator.m_20194_().m_129892_()
									.m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
													entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel
															? (ServerLevel) entityiterator.m_9236_()
															: null,
													4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(),
													entityiterator.m_9236_().m_7654_(), entityiterator),
											"/particle headhunter_mod:awaken_particle " + randomx + " "
													+ entity.getPersistentData().m_128459_("headhuntersavedylocation") + " " + randomz
													+ " " + particleMoveVector.m_7096_() + " " + particleMoveVector.m_7098_() + " "
													+ particleMoveVector.m_7094_() + " " + 2 + " " + 0);
					}
				}
			}
		} else if (timer == 158) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(HeadhunterModModMobEffects.POSITIONLOCK.get());
		} else if (timer == 97) {
			// Tick 97 switches the texture once and plays the roar at volume 3 from the centre
			// point.
			if (entity instanceof HeadHunterEntity) {
				((HeadHunterEntity) entity).changeTextureToExperimental();
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// A null player means nobody is excluded from hearing the server-side sound;
					// the else branch plays it on the local client only.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("headhunter_mod:awakeningroarsound")),
							SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z,
							ForgeRegistries.SOUND_EVENTS
									.getValue(new ResourceLocation("headhunter_mod:awakeningroarsound")),
							SoundSource.HOSTILE, 3, 1, false);
				}
			}
		} else if ((timer >= 98) && (timer <= 156)) {
			// (timer - 98) % 19 == 0 hits ticks 98, 117, 136 and 155. Of those, offsets 0 and 38
			// are even, so ticks 98 and 136 use the second burst particle, and ticks 117 and 155
			// fall to the next branch.
			if (((timer - 98) % 19 == 0) && ((timer - 98) % 2 == 0)) {
				if (world instanceof Level _level2) {
					if (!_level2.m_5776_()) {
						_level2.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("entity.firework_rocket.large_blast_far")),
								SoundSource.NEUTRAL, 1, 1);
					} else {
						_level2.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("entity.firework_rocket.large_blast_far")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// Spawns 100 particles 1.5 above the centre with zero spread and speed 0.5.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(HeadhunterModModParticleTypes.AWAKEN_RELEASE_2_PARTICLE.get(), (x),
							(y + 1.5), (z), 100, 0, 0, 0, 0.5);
				if (world instanceof ServerLevel _level) {
					LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
					// The bolt is placed at the middle of the block one above y.
					entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y + 1, z)));
					entityToSpawn.m_20874_(true);
					_level.m_7967_(entityToSpawn);
				}
			} else if ((timer - 98) % 19 == 0) {
				if (world instanceof Level _level3) {
					if (!_level3.m_5776_()) {
						_level3.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("entity.firework_rocket.large_blast_far")),
								SoundSource.NEUTRAL, 1, 1);
					} else {
						_level3.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS
										.getValue(new ResourceLocation("entity.firework_rocket.large_blast_far")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(HeadhunterModModParticleTypes.AWAKEN_RELEASE_PARTICLE.get(), (x),
							(y + 1.5), (z), 100, 0, 0, 0, 0.5);
				if (world instanceof ServerLevel _level) {
					LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
					entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y + 1, z)));
					entityToSpawn.m_20874_(true);
					_level.m_7967_(entityToSpawn);
				}
			} else if (timer % 3 == 0) {
				if (world instanceof ServerLevel _level) {
					LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
					entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y + 1, z)));
					entityToSpawn.m_20874_(true);
					_level.m_7967_(entityToSpawn);
				}
			}
		} else if (timer == 172) {
			// Tick 172 marks the awakening finished before any music is assigned.
			entity.getPersistentData().m_128379_("headhunterfinishedawakening", true);
			{
				Vec3 _center = new Vec3(x, y, z);
				for (Entity entityiterator : world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(50), e -> true).stream()
						.sorted(Comparator.comparingDouble(entityCandidate -> entityCandidate.m_20238_(_center)))
						.collect(Collectors.toList())) {
					// Unlike tick 1, the empty-lock check here covers the whole block, so the
					// music setup below also skips players who already have locked music.
					if (entityiterator instanceof Player && (entityiterator
							.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHLockedMusic.equals("")) {
						if (!entityiterator.m_9236_().m_5776_() && entityiterator.m_20194_() != null)
							entityiterator.m_20194_().m_129892_()
									.m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(),
													entityiterator.m_20155_(),
													entityiterator.m_9236_() instanceof ServerLevel
															? (ServerLevel) entityiterator.m_9236_()
															: null,
													4, entityiterator.m_7755_().getString(), entityiterator.m_5446_(),
													entityiterator.m_9236_().m_7654_(), entityiterator),
											"/stopsound @p record");
						// Difficulty picks the track and its length: vanilla and hard give
						// MonarchLowDef with 2880, vhard gives IlliakanLowDef with 4425, and true
						// gives BrelOperaFullLowDef with 6615. Any other value only stops the
						// records.
						if ("vanilla".equals((entity.getPersistentData().m_128461_("headhunterdifficulty")))) {
							// The track name is also written to the boss entity, once for each
							// qualifying player, always with the same value.
							entity.getPersistentData().m_128359_("HHMusicType", "MonarchLowDef");
							// Each field is written through its own capability lookup and synced
							// right after, so a player gets four syncs. Numbers pass through
							// strings: "" + (double) 0 is "0.0", which parses back to 0.0.
							String setval = "" + 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicMaster = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "MonarchLowDef";
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHLockedMusic = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "" + (double) 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicTimer = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "" + (double) 2880;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicLength = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
						} else if ("hard".equals((entity.getPersistentData().m_128461_("headhunterdifficulty")))) {
							entity.getPersistentData().m_128359_("HHMusicType", "MonarchLowDef");
							String setval = "" + 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicMaster = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "MonarchLowDef";
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHLockedMusic = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "" + (double) 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicTimer = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "" + (double) 2880;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicLength = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
						} else if ("vhard".equals((entity.getPersistentData().m_128461_("headhunterdifficulty")))) {
							entity.getPersistentData().m_128359_("HHMusicType", "IlliakanLowDef");
							String setval = "" + 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicMaster = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "IlliakanLowDef";
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHLockedMusic = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "" + (double) 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicTimer = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "" + (double) 4425;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicLength = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
						} else if ("true".equals((entity.getPersistentData().m_128461_("headhunterdifficulty")))) {
							entity.getPersistentData().m_128359_("HHMusicType", "BrelOperaFullLowDef");
							String setval = "" + 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicMaster = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "BrelOperaFullLowDef";
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHLockedMusic = _setval;
											capability.syncPlayerVariables(entityiterator);
										});
							}
							setval = "" + (double) 0;
							{
								String _setval = setval;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicTimer = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
							{
								String _setval = "" + (double) 6615;
								entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.HHMusicLength = Double.parseDouble(_setval);
											capability.syncPlayerVariables(entityiterator);
										});
							}
						}
					}
				}
			}
		} else if (timer >= 201) {
			// Runs on tick 201 and any later call. Zeroing timer means a further call would start
			// the sequence over at tick 1. The base value set to 0 on tick 1 is restored to 0.25
			// here.
			entity.getPersistentData().m_128379_("headhunterstartawakening", false);
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.25);
			entity.getPersistentData().m_128347_("timer", 0);
			// Sets up the next phase: a move cooldown of 10, stamina of 100 and sworddance as the
			// current move.
			entity.getPersistentData().m_128347_("movecooldown", 10);
			entity.getPersistentData().m_128347_("headhunterawakenedstamina", 100);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "sworddance");
		}
	}
}
