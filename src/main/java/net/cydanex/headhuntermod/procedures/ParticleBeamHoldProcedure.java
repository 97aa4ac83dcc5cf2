/*
 * Runs one tick of a held beam attack for the calling entity, driven by a counter kept in the
 * entity's persistent data under "timer". On the first tick it spawns a helper laser beam, whose
 * id it stores under "linkedlaserbeam", and a direction lock that rides the entity; on each tick
 * where that beam can be found, the entity turns to follow it. At ticks 40, 80, 120 and 150 it
 * spawns pairs of vertical beams tagged with direction codes 1 to 8. At tick 240 it removes the
 * first passenger, records "particlebeamfinish" as the current move and resets the counter, and on
 * every tenth tick it picks the nearest valid enemy if it has no target. Spawned entities take the
 * caller's scoreboard team, "alliedteam" tag, "pistolscaleddamage" value and, where both are mobs,
 * its attack target.
 */
package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.DirectionlockEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.HelperLaserBeamEntity;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

/**
 * Keeps no fields, so all per-entity state lives in each entity's persistent data and separate
 * entities running this attack keep separate counters.
 */
public class ParticleBeamHoldProcedure {



    /**
     * Every call advances the counter by one, so the tick numbers used below count calls to this
     * method rather than game time; x, y and z are where vertical beams spawn and where the enemy
     * search is centred.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // With no entity there is no persistent data to read or write, so nothing happens.
        if (entity == null)
            return;
        // Holds the "beamdirectioncode" of the next vertical beam; each wave sets an odd start and
        // adds one after each of its two beams.
        double scaling = 0;
        // Local copy of the stored counter, read once after the increment and not re-read after
        // the reset at 240.
        double timer = 0;
        // Scoreboard team name of the caller; it stays empty when the caller has no team, which
        // skips every "team join" command below.
        String teamallied = "";
        // Recomputed for each candidate in the enemy search.
        boolean allied = false;
        // While the linked laser beam exists, face along its look direction with a level pitch
        if (null != (world instanceof ServerLevel _serverLevelForGettingEntity58 ? new Function<String, Entity>() {
            @Override
            public Entity apply(String _uuidForEntity) {
                Entity _entityFromUUID = null;
                try {
                    // Parses the stored id and looks it up in this server level; a parse failure
                    // throws and is caught, so an unparsable id or an absent entity both give null
                    // and the facing block is skipped. On a non-server level the whole expression
                    // is null as well.
                    _entityFromUUID = _serverLevelForGettingEntity58.m_8791_(UUIDTypeAdapter.fromString(_uuidForEntity));
                } catch (Exception _e) {
                    _entityFromUUID = null;
                }
                return _entityFromUUID;
            }
        }.apply(entity.getPersistentData().m_128461_("linkedlaserbeam")) : null)) {
            // Resolves the same stored id again for each value needed instead of caching it; the
            // look point uses the beam's look-vector x and z with the passed y.
            entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((world instanceof ServerLevel _serverLevelForGettingEntity61a ? new Function<String, Entity>() {
                @Override
                public Entity apply(String _uuidForEntity) {
                    Entity _entityFromUUID = null;
                    try {
                        _entityFromUUID = _serverLevelForGettingEntity61a.m_8791_(UUIDTypeAdapter.fromString(_uuidForEntity));
                    } catch (Exception _e) {
                        _entityFromUUID = null;
                    }
                    return _entityFromUUID;
                }
            }.apply(entity.getPersistentData().m_128461_("linkedlaserbeam")) : null).m_20154_().f_82479_, y, (world instanceof ServerLevel _serverLevelForGettingEntity61b ? new Function<String, Entity>() {
                @Override
                public Entity apply(String _uuidForEntity) {
                    Entity _entityFromUUID = null;
                    try {
                        _entityFromUUID = _serverLevelForGettingEntity61b.m_8791_(UUIDTypeAdapter.fromString(_uuidForEntity));
                    } catch (Exception _e) {
                        _entityFromUUID = null;
                    }
                    return _entityFromUUID;
                }
            }.apply(entity.getPersistentData().m_128461_("linkedlaserbeam")) : null).m_20154_().f_82481_));
            // Copies the beam's yaw so the entity points the same horizontal way as its beam.
            entity.m_146922_((world instanceof ServerLevel _serverLevelForGettingEntity63 ? new Function<String, Entity>() {
                @Override
                public Entity apply(String _uuidForEntity) {
                    Entity _entityFromUUID = null;
                    try {
                        _entityFromUUID = _serverLevelForGettingEntity63.m_8791_(UUIDTypeAdapter.fromString(_uuidForEntity));
                    } catch (Exception _e) {
                        _entityFromUUID = null;
                    }
                    return _entityFromUUID;
                }
            }.apply(entity.getPersistentData().m_128461_("linkedlaserbeam")) : null).m_146908_());
            // Zero pitch keeps the entity looking level whatever the beam's pitch is.
            entity.m_146926_(0);
            // Body and head yaw are matched to the new yaw so the model does not lag behind the
            // facing.
            entity.m_5618_(entity.m_146908_());
            entity.m_5616_(entity.m_146908_());
            // Setting the previous yaw and pitch equal to the current ones makes the turn snap
            // instead of being blended from the old angle over the tick.
            entity.f_19859_ = entity.m_146908_();
            entity.f_19860_ = entity.m_146909_();
            // Living entities also keep previous body and head yaw, which need the same treatment
            // for the snap to apply to the whole model.
            if (entity instanceof LivingEntity _entity) {
                _entity.f_20884_ = _entity.m_146908_();
                _entity.f_20886_ = _entity.m_146908_();
            }
        }
        // A missing key reads as 0, so the first call stores 1 and enters the spawn branch below.
        entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
        timer = entity.getPersistentData().m_128459_("timer");
        entity.f_19811_ = true;
        // Entities on no team give null here, leaving teamallied empty.
        if ((entity.m_5647_() != null)) {
            teamallied = entity.m_5647_().m_5758_();
        }
        if (timer == 1) {
            // First tick: spawn the helper laser beam and a direction lock riding this entity
            if (entity instanceof HeadHunterEntity) {
                ((HeadHunterEntity) entity).loopoverrideAnimation("animation.model.particlebeamhold");
            }
            if (world instanceof ServerLevel _level) {
                // The helper beam's id is stored on the caller further down, so the facing block
                // above can only find it from the next call onward.
                Entity entityToSpawn = new HelperLaserBeamEntity(HeadhunterModModEntities.HELPER_LASER_BEAM.get(), _level);
                // Places the beam at the caller's position; the random yaw set here is overwritten
                // a few lines later by the caller's own yaw and pitch.
                entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0F);
                // Hands the current attack target to the spawned entity.
                if (((entity instanceof Mob _mobe ? _mobe.m_5448_() : null)) != null) {
                    if (entityToSpawn instanceof Mob _entity) {
                        if (((entity instanceof Mob _mobs ? (Entity) _mobs.m_5448_() : null)) instanceof LivingEntity _ent) {
                            _entity.m_6710_(_ent);
                        }
                    }
                }
                // Runs only when a team name exists, on the server side, with a server present;
                // the command runs as the spawned entity at permission level 4, so "team join
                // <name>" with no member listed adds that entity itself.
                if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
                    entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn), "team join " + teamallied);
                }
                // Carries the caller's damage value over so the beam can scale its damage from it.
                entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", (entity.getPersistentData().m_128459_("pistolscaleddamage")));
                // The beam starts with the caller's yaw and pitch, and the previous-rotation
                // fields are synced so it appears at that angle at once.
                entityToSpawn.m_146922_(entity.m_146908_());
                entityToSpawn.m_146926_(entity.m_146909_());
                entityToSpawn.m_5618_(entityToSpawn.m_146908_());
                entityToSpawn.m_5616_(entityToSpawn.m_146908_());
                entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
                entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
                if (entityToSpawn instanceof LivingEntity _entity) {
                    _entity.f_20884_ = _entity.m_146908_();
                    _entity.f_20886_ = _entity.m_146908_();
                }
                // Copies the caller's allied tag, which the enemy search below also compares, so
                // the beam shares the caller's side.
                entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
                // Two-way link: the beam knows its owner through "mainheadhunter" and the caller
                // finds its beam through "linkedlaserbeam".
                entityToSpawn.getPersistentData().m_128359_("mainheadhunter", (entity.m_20149_()));
                // The entity's id already exists before it is added to the world, so the link can
                // be written ahead of the spawn.
                entity.getPersistentData().m_128359_("linkedlaserbeam", (entityToSpawn.m_20149_()));
                // Mob subclasses get their spawn setup with the local difficulty at their block
                // and the summoned spawn type; other entity types skip it.
                if (entityToSpawn instanceof Mob _mobSpawn)
                    _mobSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                // Nothing spawned appears in the world until this add, after all data, rotation
                // and team setup are done.
                world.m_7967_(entityToSpawn);
            }
            if (world instanceof ServerLevel _level) {
                // No team command is run for the direction lock; it only gets the allied tag.
                Entity entityToSpawn = new DirectionlockEntity(HeadhunterModModEntities.DIRECTIONLOCK.get(), _level);
                entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0F);
                entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
                // The lock becomes the caller's passenger, which is what the removal at tick 240
                // looks for.
                entityToSpawn.m_20329_(entity);
                if (entityToSpawn instanceof Mob _mobSpawn)
                    _mobSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                world.m_7967_(entityToSpawn);
            }

        } else if (timer % 150 == 0) {
            // Within one 1 to 240 cycle, timer % 150 == 0 holds only at 150, so this last wave
            // spawns codes 1 and 2 after the other three waves.
            scaling = 1;

            // Two beams per wave; adding one after each gives the pair consecutive codes, here 1
            // then 2.
            for (int index0 = 0; index0 < 2; index0++) {
                if (world instanceof ServerLevel _level) {
                    Entity entityToSpawn = new VerticalBeamEntity(HeadhunterModModEntities.VERTICAL_BEAM.get(), _level);
                    // Vertical beams spawn at the passed coordinates, not at the caller's current
                    // position.
                    entityToSpawn.m_7678_(x, y, z, world.m_213780_().m_188501_() * 360F, 0F);
                    entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
                    if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
                        entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn), "team join " + teamallied);
                    }
                    if (((entity instanceof Mob _mobe ? _mobe.m_5448_() : null)) != null) {
                        if (entityToSpawn instanceof Mob _entity) {
                            if (((entity instanceof Mob _mobs ? (Entity) _mobs.m_5448_() : null)) instanceof LivingEntity _ent) {
                                _entity.m_6710_(_ent);
                            }
                        }
                    }
                    entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", (entity.getPersistentData().m_128459_("pistolscaleddamage")));
                    // The code is stored as a double and tells the spawned beam which of the eight
                    // variants it is.
                    entityToSpawn.getPersistentData().m_128347_("beamdirectioncode", (scaling));
                    if (entityToSpawn instanceof Mob _mobSpawn)
                        _mobSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                    world.m_7967_(entityToSpawn);
                }
                // Runs even on a non-server level where nothing was spawned, so the codes stay
                // consistent per wave.
                scaling = scaling + 1;
            }
        } else if (timer % 150 == 40 && timer < 181) {
            // The timer < 181 test limits this wave to tick 40: the next match, 190, fails it.
            // This wave uses codes 3 and 4.
            scaling = 3;

            for (int index1 = 0; index1 < 2; index1++) {
                if (world instanceof ServerLevel _level) {
                    Entity entityToSpawn = new VerticalBeamEntity(HeadhunterModModEntities.VERTICAL_BEAM.get(), _level);
                    entityToSpawn.m_7678_(x, y, z, world.m_213780_().m_188501_() * 360F, 0F);
                    entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
                    if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
                        entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn), "team join " + teamallied);
                    }
                    if (((entity instanceof Mob _mobe ? _mobe.m_5448_() : null)) != null) {
                        if (entityToSpawn instanceof Mob _entity) {
                            if (((entity instanceof Mob _mobs ? (Entity) _mobs.m_5448_() : null)) instanceof LivingEntity _ent) {
                                _entity.m_6710_(_ent);
                            }
                        }
                    }
                    entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", (entity.getPersistentData().m_128459_("pistolscaleddamage")));
                    entityToSpawn.getPersistentData().m_128347_("beamdirectioncode", (scaling));
                    if (entityToSpawn instanceof Mob _mobSpawn)
                        _mobSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                    world.m_7967_(entityToSpawn);
                }
                scaling = scaling + 1;
            }
        } else if (timer % 150 == 80 && timer < 181) {
            // Matches tick 80 only, since 230 fails timer < 181; this wave uses codes 5 and 6.
            scaling = 5;

            for (int index2 = 0; index2 < 2; index2++) {
                if (world instanceof ServerLevel _level) {
                    Entity entityToSpawn = new VerticalBeamEntity(HeadhunterModModEntities.VERTICAL_BEAM.get(), _level);
                    entityToSpawn.m_7678_(x, y, z, world.m_213780_().m_188501_() * 360F, 0F);
                    entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
                    if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
                        entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn), "team join " + teamallied);
                    }
                    if (((entity instanceof Mob _mobe ? _mobe.m_5448_() : null)) != null) {
                        if (entityToSpawn instanceof Mob _entity) {
                            if (((entity instanceof Mob _mobs ? (Entity) _mobs.m_5448_() : null)) instanceof LivingEntity _ent) {
                                _entity.m_6710_(_ent);
                            }
                        }
                    }
                    entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", (entity.getPersistentData().m_128459_("pistolscaleddamage")));
                    entityToSpawn.getPersistentData().m_128347_("beamdirectioncode", (scaling));
                    if (entityToSpawn instanceof Mob _mobSpawn)
                        _mobSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                    world.m_7967_(entityToSpawn);
                }
                scaling = scaling + 1;
            }
        } else if (timer % 150 == 120 && timer < 181) {
            // Matches tick 120 only, since 270 is past the reset; this wave uses codes 7 and 8.
            scaling = 7;

            for (int index3 = 0; index3 < 2; index3++) {
                if (world instanceof ServerLevel _level) {
                    Entity entityToSpawn = new VerticalBeamEntity(HeadhunterModModEntities.VERTICAL_BEAM.get(), _level);
                    entityToSpawn.m_7678_(x, y, z, world.m_213780_().m_188501_() * 360F, 0F);
                    entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
                    if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
                        entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), entityToSpawn.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn), "team join " + teamallied);
                    }
                    if (((entity instanceof Mob _mobe ? _mobe.m_5448_() : null)) != null) {
                        if (entityToSpawn instanceof Mob _entity) {
                            if (((entity instanceof Mob _mobs ? (Entity) _mobs.m_5448_() : null)) instanceof LivingEntity _ent) {
                                _entity.m_6710_(_ent);
                            }
                        }
                    }
                    entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", (entity.getPersistentData().m_128459_("pistolscaleddamage")));
                    entityToSpawn.getPersistentData().m_128347_("beamdirectioncode", (scaling));
                    if (entityToSpawn instanceof Mob _mobSpawn)
                        _mobSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                    world.m_7967_(entityToSpawn);
                }
                scaling = scaling + 1;
            }
        }
        // Uses >= so a counter that somehow passes 240 still ends the move instead of running on.
        if (timer >= 240) {
            // Remove the riding direction lock and hand over to the finishing move
            if (entity.m_20160_()) {
                // Only the server side discards the passenger, and it discards whichever entity is
                // the first passenger, not only a direction lock.
                if (!entity.m_146895_().m_9236_().m_5776_())
                    entity.m_146895_().m_146870_();
            }
            // Names the next move in "headhuntercurrentmove" for whatever reads that key to switch
            // to.
            entity.getPersistentData().m_128359_("headhuntercurrentmove", "particlebeamfinish");
            // The next call would increment this to 1 and repeat the first-tick spawns, so the
            // move change above must take effect for the attack to end.
            entity.getPersistentData().m_128347_("timer", 0);
        }
        // Because the local timer is still 240 on the reset tick, this search runs on ticks 10, 20
        // and so on up to and including 240.
        if (((timer % 10) == 0)) {
            // A mob that already has a target keeps it; the search only fills an empty target.
            if (((entity instanceof Mob _mobx ? _mobx.m_5448_() : null)) == null) {
                {
                    final Vec3 _center = new Vec3(x, y, z);
                    // A zero-size box at the centre inflated by 25 each way covers a 50-block
                    // cube, and sorting by squared distance puts the nearest first; the caller
                    // itself is in this list.
                    List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(25), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
                    // The first qualifying entity in the list, the nearest, becomes the target.
                    for (Entity entityiterator : _entfound) {
                        // Uses the entity's own team alliance rules, separate from the
                        // "alliedteam" tag comparison below.
                        if (entity.m_7307_(entityiterator)) {
                            allied = true;
                        } else {
                            allied = false;
                        }
                        // A candidate qualifies only if its "alliedteam" tag differs from the
                        // caller's, it is living, it is not a spectator, it lacks the player
                        // creative-build ability and it is not allied; the caller always fails the
                        // first test against itself.
                        if ((!(entity.getPersistentData().m_128461_("alliedteam").equals(entityiterator.getPersistentData().m_128461_("alliedteam")))) && (entityiterator instanceof LivingEntity) && !(new Object() {
                            public boolean checkGamemode(Entity _ent) {
                                // Server players are checked through their game mode; on the
                                // client side, players are checked through the connection's player
                                // info, and any other entity counts as not a spectator.
                                if (_ent instanceof ServerPlayer _serverPlayer) {
                                    return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                                } else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
                                    return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
                                }
                                return false;
                            }
                        }.checkGamemode(entityiterator)) && (!((entityiterator instanceof Player _plr ? _plr.m_150110_().f_35937_ : false))) && (!allied)) {
                            // Only a Mob caller can take a target, and the break after the first
                            // assignment makes the nearest qualifying entity win.
                            if (entity instanceof Mob _entity) {
                                if (entityiterator instanceof LivingEntity _ent) {
                                    _entity.m_6710_(_ent);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
