/*
 * Drives a beam entity each time it runs. It counts calls in the entity's persistent
 * "laserbeamtimer", pins the beam 1.5 above the entity whose UUID string is stored as
 * "mainheadhunter", and copies the beam's yaw and pitch onto that owner, so steering the beam
 * turns the owner. Most calls only draw particles along the beam's look direction; every fifth
 * call instead damages living entities near points along that line. Every third call the beam
 * turns toward its target, which it borrows from the owner when it has none. The beam is discarded
 * once the owner can't be found or the count reaches 236.
 */
package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.Directionlock2Entity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModParticleTypes;

public class LaserBeamProProcedure {
	/**
	 * Owner lookups succeed only when world is a ServerLevel, so on the client the owner always
	 * reads as missing and none of the owner-syncing or steering below runs.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Vec3 vectoroffset = new Vec3(0, 0, 0);
		DamageSource damagesource = null;
		double scaling = 0;
		double rotatespeed = 0;
		double verticalrotatespeed = 0;
		double rotationtarget = 0;
		double rotationspawn = 0;
		double timer = 0;
		double laserbeamdamage = 0;
		double armorpen = 0;
		boolean allied = false;
		Vec3 movementvector = new Vec3(0, 0, 0);
		// The direction is read once, before this call changes any rotation, so particles and
		// damage follow the facing left by the previous call; normalising makes scaling equal to
		// distance in blocks.
		movementvector = new Vec3(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_).m_82541_();
		{
			Entity _ent = entity;
			// The counter is kept in persistent data so it carries over between calls; the first
			// call reads 1, so the timer > 1 branch first runs on the second call.
			_ent.getPersistentData().m_128347_("laserbeamtimer", (entity.getPersistentData().m_128459_("laserbeamtimer") + 1));
		}
		timer = entity.getPersistentData().m_128459_("laserbeamtimer");
		if (timer > 1) {
			if ((new Object() {
				// Every one of these anonymous lookups returns null when world is not a
				// ServerLevel or when the stored string fails to parse as a UUID, since the parse
				// exception is swallowed.
				public Entity getEntityByUUID(LevelAccessor world, String uuid) {
					if (world instanceof ServerLevel _servLevel) {
						try {
							return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (Exception e) {
							return null;
						}
					}
					return null;
				}
			}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))) != null) {
				// When this beam has no target of its own, it takes over the owner's current
				// target.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) == null
						&& ((((new Object() {
							public Entity getEntityByUUID(LevelAccessor world, String uuid) {
								if (world instanceof ServerLevel _servLevel) {
									try {
										return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
									} catch (Exception e) {
										return null;
									}
								}
								return null;
							}
						}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))) instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)
								&& entity instanceof Mob _entity)) {
					if (((new Object() {
						public Entity getEntityByUUID(LevelAccessor world, String uuid) {
							if (world instanceof ServerLevel _servLevel) {
								try {
									return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
								} catch (Exception e) {
									return null;
								}
							}
							return null;
						}
					}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))) instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _ent)
						_entity.m_6710_(_ent);
				}
				{
					Entity _ent = entity;
					// Each call moves the beam to the owner's x and z and 1.5 above its y, so the
					// beam stays attached as the owner moves; the owner is looked up again for
					// each coordinate.
					_ent.m_6021_((new Object() {
						public Entity getEntityByUUID(LevelAccessor world, String uuid) {
							if (world instanceof ServerLevel _servLevel) {
								try {
									return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
								} catch (Exception e) {
									return null;
								}
							}
							return null;
						}
					}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))).m_20185_(), (new Object() {
						public Entity getEntityByUUID(LevelAccessor world, String uuid) {
							if (world instanceof ServerLevel _servLevel) {
								try {
									return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
								} catch (Exception e) {
									return null;
								}
							}
							return null;
						}
					}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))).m_20186_() + 1.5,
							(new Object() {
								public Entity getEntityByUUID(LevelAccessor world, String uuid) {
									if (world instanceof ServerLevel _servLevel) {
										try {
											return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
										} catch (Exception e) {
											return null;
										}
									}
									return null;
								}
							}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))).m_20189_());
					// A player also gets the position through its connection, keeping the beam's
					// own yaw and pitch.
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_((new Object() {
							public Entity getEntityByUUID(LevelAccessor world, String uuid) {
								if (world instanceof ServerLevel _servLevel) {
									try {
										return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
									} catch (Exception e) {
										return null;
									}
								}
								return null;
							}
						}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))).m_20185_(), (new Object() {
							public Entity getEntityByUUID(LevelAccessor world, String uuid) {
								if (world instanceof ServerLevel _servLevel) {
									try {
										return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
									} catch (Exception e) {
										return null;
									}
								}
								return null;
							}
						}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))).m_20186_() + 1.5,
								(new Object() {
									public Entity getEntityByUUID(LevelAccessor world, String uuid) {
										if (world instanceof ServerLevel _servLevel) {
											try {
												return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
											} catch (Exception e) {
												return null;
											}
										}
										return null;
									}
								}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))).m_20189_(), _ent.m_146908_(), entity.m_146909_());
				}
				// Looked up again; the enclosing check has just found this owner in the same call.
				Entity _ent = (new Object() {
					public Entity getEntityByUUID(LevelAccessor world, String uuid) {
						if (world instanceof ServerLevel _servLevel) {
							try {
								return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (Exception e) {
								return null;
							}
						}
						return null;
					}
				}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter"))));
				// The owner is turned to face exactly where the beam faces, and its
				// previous-rotation, body and head fields are set to the same values so it snaps
				// to the new facing instead of blending from its old one.
				_ent.m_146922_(entity.m_146908_());
				_ent.m_146926_(entity.m_146909_());
				_ent.m_5618_(_ent.m_146908_());
				_ent.m_5616_(_ent.m_146908_());
				_ent.f_19859_ = _ent.m_146908_();
				_ent.f_19860_ = _ent.m_146909_();
				if (_ent instanceof LivingEntity _entity) {
					_entity.f_20884_ = _entity.m_146908_();
					_entity.f_20886_ = _entity.m_146908_();
				}
			} else if (!(entity.m_9236_().m_5776_())) {
				// With no owner found the beam removes itself, but only on the server, where the
				// lookup can succeed at all.
				entity.m_146870_();
			}
			// Four of every five calls are visual only: scaling runs 2, 4, ... 46 over 23 steps,
			// but particles appear only while it is below 33, giving 16 particles from 2 to 32
			// blocks out, each drifting along the beam at 1.5 times the unit direction.
			if (timer % 5 != 0) {
				for (int index0 = 0; index0 < 23; index0++) {
					scaling = scaling + 2;
					if (scaling < 33) {
						world.m_7106_(HeadhunterModModParticleTypes.TEST_PARTICLE_2.get(), (vectoroffset.f_82479_ + (entity.m_20185_() + movementvector.m_7096_() * scaling)),
								(vectoroffset.f_82480_ + (entity.m_20186_() + movementvector.m_7098_() * scaling)), (vectoroffset.f_82481_ + (entity.m_20189_() + movementvector.m_7094_() * scaling)),
								movementvector.m_7096_() * 1.5, movementvector.m_7098_() * 1.5, movementvector.m_7094_() * 1.5);
					}
				}
			} else {
				// The damage type comes from the registry entry headhunter_mod:laserbeam.
				damagesource = entity.m_269291_().m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod", "laserbeam")));
				armorpen = 2;
				// Base damage is three times the stored "pistolscaleddamage"; a stored 4 gives 12.
				laserbeamdamage = 3 * entity.getPersistentData().m_128459_("pistolscaleddamage");
				// On damage calls particles reach further (20 of them, from 2 to 40 blocks), while
				// hit checks run at all 23 points, 2 to 46 blocks out.
				for (int index1 = 0; index1 < 23; index1++) {
					scaling = scaling + 2;
					if (scaling < 41) {
						world.m_7106_(HeadhunterModModParticleTypes.TEST_PARTICLE_2.get(), (vectoroffset.f_82479_ + (entity.m_20185_() + movementvector.m_7096_() * scaling)),
								(vectoroffset.f_82480_ + (entity.m_20186_() + movementvector.m_7098_() * scaling)), (vectoroffset.f_82481_ + (entity.m_20189_() + movementvector.m_7094_() * scaling)),
								movementvector.m_7096_() * 1.5, movementvector.m_7098_() * 1.5, movementvector.m_7094_() * 1.5);
					}
					{
						final Vec3 _center = new Vec3(vectoroffset.f_82479_ + (entity.m_20185_() + movementvector.m_7096_() * scaling), vectoroffset.f_82480_ + (entity.m_20186_() + movementvector.m_7098_() * scaling + 0),
								vectoroffset.f_82481_ + (entity.m_20189_() + movementvector.m_7094_() * scaling));
						// Each box reaches 1.5 in every direction around points 2 blocks apart, so
						// neighbouring boxes overlap and one entity can be returned at several
						// points in the same call; candidates are handled nearest first.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
						for (Entity entityiterator : _entfound) {
							// allied holds only this beam's own isAlliedTo result for the current
							// candidate and is recomputed for each one.
							if (entity.m_7307_(entityiterator)) {
								allied = true;
							} else {
								allied = false;
							}
							// A candidate is hit only if its "alliedteam" string differs from the
							// beam's, it is living, it is not a spectator, it is not a player
							// whose abilities flag f_35937_ is set, and it is not allied.
							if (!entityiterator.getPersistentData().m_128461_("alliedteam").equals(entity.getPersistentData().m_128461_("alliedteam"))
									&& entityiterator instanceof LivingEntity && !(new Object() {
										// On the server the game mode comes from the player's
										// game-mode manager; on the client it comes from the
										// connection's player list entry, and a missing entry
										// counts as not spectating.
										public boolean checkGamemode(Entity entity) {
											if (entity instanceof ServerPlayer _serverPlayer) {
												return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
											} else if (entity.m_9236_().m_5776_() && entity instanceof Player _player) {
												PlayerInfo _pi = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
												return _pi != null && _pi.m_105325_() == GameType.SPECTATOR;
											}
											return false;
										}
									}.checkGamemode(entityiterator)) && !(entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) && allied != true) {
								// Armor cuts damage by twice the armor value in percent, capped at
								// 40 percent: 12 damage against armor 10 gives 12 * 80 / 100 =
								// 9.6, and against armor 25 the cap gives 12 * 60 / 100 = 7.2.
								entityiterator.m_6469_(damagesource, (float) (laserbeamdamage * ((100 - Math.min(armorpen
										* ((entityiterator instanceof LivingEntity _livEnt) ? _livEnt.m_21230_() : 0), 40)) / 100)));
								// Right after the hit the hurt-cooldown counter is set to 2,
								// replacing whatever value the hit left there.
								if (entityiterator instanceof LivingEntity _entity)
									_entity.f_19802_ = 2;
							}
						}
					}
				}
			}
			// Steering runs on every third call; on calls divisible by 15 both damage and steering
			// run.
			if (timer % 3 == 0) {
				rotatespeed = 2.5;
				verticalrotatespeed = 2;
				// With a target, a helper placed at the beam looks at the target's position raised
				// by 1.5, and the beam then moves its own pitch and yaw a step toward the helper's
				// angles.
				if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)) {
					if (world instanceof ServerLevel _level) {
						// Helper entity that looks at the target; its rotation is used to steer the beam
						Entity entityToSpawn = new Directionlock2Entity(HeadhunterModModEntities.DIRECTIONLOCK_2.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
						(entityToSpawn).m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(),
								(entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
						// Pitch moves a fixed 2 degrees toward the helper's pitch on each steering
						// call; when the two pitches are equal the beam still adds 2.
						if ((entityToSpawn).m_146909_() - entity.m_146909_() >= 0) {
							{
								Entity _ent = entity;
								_ent.m_146922_(entity.m_146908_());
								_ent.m_146926_((float) (entity.m_146909_() + verticalrotatespeed));
								_ent.m_5618_(_ent.m_146908_());
								_ent.m_5616_(_ent.m_146908_());
								_ent.f_19859_ = _ent.m_146908_();
								_ent.f_19860_ = _ent.m_146909_();
								if (_ent instanceof LivingEntity _entity) {
									_entity.f_20884_ = _entity.m_146908_();
									_entity.f_20886_ = _entity.m_146908_();
								}
							}
						} else {
							{
								Entity _ent = entity;
								_ent.m_146922_(entity.m_146908_());
								_ent.m_146926_((float) (entity.m_146909_() - verticalrotatespeed));
								_ent.m_5618_(_ent.m_146908_());
								_ent.m_5616_(_ent.m_146908_());
								_ent.f_19859_ = _ent.m_146908_();
								_ent.f_19860_ = _ent.m_146909_();
								if (_ent instanceof LivingEntity _entity) {
									_entity.f_20884_ = _entity.m_146908_();
									_entity.f_20886_ = _entity.m_146908_();
								}
							}
						}
						// Java's % keeps the sign of the left operand, so negative yaws are
						// shifted into the range 0 to 360: -90 becomes 270.
						if ((entityToSpawn).m_146908_() % 360 < 0) {
							rotationspawn = 360 + (entityToSpawn).m_146908_() % 360;
						} else {
							rotationspawn = (entityToSpawn).m_146908_() % 360;
						}
						if (entity.m_146908_() % 360 < 0) {
							rotationtarget = 360 + entity.m_146908_() % 360;
						} else {
							rotationtarget = entity.m_146908_() % 360;
						}
						// Yaw steps from the beam's normalised yaw by 2.5 plus one fifteenth of
						// the gap; with the helper at 90 and the beam at 60 the gap is 30, so the
						// new yaw is 60 + 2.5 + 2 = 64.5.
						if (Math.abs(rotationspawn - rotationtarget) < 180) {
							if (rotationspawn - rotationtarget >= 0) {
								{
									Entity _ent = entity;
									_ent.m_146922_((float) (rotationtarget + rotatespeed + Math.abs(rotationspawn - rotationtarget) / 15));
									_ent.m_146926_(entity.m_146909_());
									_ent.m_5618_(_ent.m_146908_());
									_ent.m_5616_(_ent.m_146908_());
									_ent.f_19859_ = _ent.m_146908_();
									_ent.f_19860_ = _ent.m_146909_();
									if (_ent instanceof LivingEntity _entity) {
										_entity.f_20884_ = _entity.m_146908_();
										_entity.f_20886_ = _entity.m_146908_();
									}
								}
							} else {
								{
									Entity _ent = entity;
									_ent.m_146922_((float) (rotationtarget - (rotatespeed + Math.abs(rotationspawn - rotationtarget) / 15)));
									_ent.m_146926_(entity.m_146909_());
									_ent.m_5618_(_ent.m_146908_());
									_ent.m_5616_(_ent.m_146908_());
									_ent.f_19859_ = _ent.m_146908_();
									_ent.f_19860_ = _ent.m_146909_();
									if (_ent instanceof LivingEntity _entity) {
										_entity.f_20884_ = _entity.m_146908_();
										_entity.f_20886_ = _entity.m_146908_();
									}
								}
							}
						} else {
							// Gaps of 180 or more are turned the other way round the circle:
							// helper 10 and beam 350 give a gap of -340, so the beam adds 2.5 +
							// 340 / 15 and lands near 375.2, which is 15.2 degrees.
							if (rotationspawn - rotationtarget >= 0) {
								{
									Entity _ent = entity;
									_ent.m_146922_((float) (rotationtarget - (rotatespeed + Math.abs(rotationspawn - rotationtarget) / 15)));
									_ent.m_146926_(entity.m_146909_());
									_ent.m_5618_(_ent.m_146908_());
									_ent.m_5616_(_ent.m_146908_());
									_ent.f_19859_ = _ent.m_146908_();
									_ent.f_19860_ = _ent.m_146909_();
									if (_ent instanceof LivingEntity _entity) {
										_entity.f_20884_ = _entity.m_146908_();
										_entity.f_20886_ = _entity.m_146908_();
									}
								}
							} else {
								{
									Entity _ent = entity;
									_ent.m_146922_((float) (rotationtarget + rotatespeed + Math.abs(rotationspawn - rotationtarget) / 15));
									_ent.m_146926_(entity.m_146909_());
									_ent.m_5618_(_ent.m_146908_());
									_ent.m_5616_(_ent.m_146908_());
									_ent.f_19859_ = _ent.m_146908_();
									_ent.f_19860_ = _ent.m_146909_();
									if (_ent instanceof LivingEntity _entity) {
										_entity.f_20884_ = _entity.m_146908_();
										_entity.f_20886_ = _entity.m_146908_();
									}
								}
							}
						}
						if (!(entityToSpawn).m_9236_().m_5776_())
							(entityToSpawn).m_146870_();
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						world.m_7967_(entityToSpawn);
					}
				} else if (((new Object() {
					public Entity getEntityByUUID(LevelAccessor world, String uuid) {
						if (world instanceof ServerLevel _servLevel) {
							try {
								return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (Exception e) {
								return null;
							}
						}
						return null;
					}
				}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))) != null)
						&& (((((new Object() {
							public Entity getEntityByUUID(LevelAccessor world, String uuid) {
								if (world instanceof ServerLevel _servLevel) {
									try {
										return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
									} catch (Exception e) {
										return null;
									}
								}
								return null;
							}
						}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))) instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)
								&& entity instanceof Mob _entity))) {
					// Reached on steering calls when the beam has no target: if the owner has one
					// and the beam is a Mob, the beam takes the owner's target, as in the hand-off
					// at the top of the method.
					if (((new Object() {
						public Entity getEntityByUUID(LevelAccessor world, String uuid) {
							if (world instanceof ServerLevel _servLevel) {
								try {
									return _servLevel.m_8791_(UUIDTypeAdapter.fromString(uuid));
								} catch (Exception e) {
									return null;
								}
							}
							return null;
						}
					}.getEntityByUUID(world, (entity.getPersistentData().m_128461_("mainheadhunter")))) instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _ent)
						_entity.m_6710_(_ent);
				}
			}
			// Lifetime limit: from the 236th call on, the beam removes itself on the server.
			if (timer >= 236) {
				if (!(entity.m_9236_().m_5776_())) {
					entity.m_146870_();
				}
			}
		}
		// Runs on every call, including the first: a target that is no longer alive is cleared, so
		// the next hand-off can pass on the owner's current target instead.
		if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)) {
			if ((!((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) && entity instanceof Mob _entity)) {
				try {
					_entity.m_6710_(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
