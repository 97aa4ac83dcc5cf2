/*
 * Drives a beam entity through its life, one call per tick, with the persistent counter
 * beamexisttimer choosing the phase. From 15 to 40 the beam stays still and, every fifth count,
 * hurts targets in four stacked cubes 6 blocks apart. At 43 its base movement speed is set. From
 * 44 it slides horizontally by beamdirectioncode, or for code 9 along a heading fixed at 44,
 * hurting targets every fifth count in four cubes 4 blocks apart. Past 100 the server removes it,
 * and all state between calls lives in persistent data.
 */
package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VerticalBeamTickProProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        DamageSource damagesource = null;
        double timer = 0;
        double movementscaling = 0;
        // Vertical offset of the current damage cube; being local, it restarts at 0 on every call,
        // so the cubes are always anchored at y.
        double scaling = 0;
        double beamdamage = 0;
        double armorpen = 0;
        boolean allied = false;
            
        {
            // The count persists with the entity, so each call advances the beam's phase by
            // exactly one.
            entity.getPersistentData().putDouble("beamexisttimer", (entity.getPersistentData().getDouble("beamexisttimer") + 1));
        }
        timer = (entity.getPersistentData().getDouble("beamexisttimer"));
        // Speed per axis: diagonal codes set both axes to 0.25, moving about 0.35 per tick, while
        // straight codes move 0.25.
        movementscaling = 0.25;

        // Because this branch wins at exactly 43, no direction branch, code 9 included, runs on
        // that call.
        if (timer == 43) {
            ((LivingEntity) entity).getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.35);
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 1) {
            // Codes 1 to 8 pick one of eight fixed horizontal headings, and the current vertical
            // velocity is carried over unchanged.
            entity.setDeltaMovement(new Vec3(0, entity.getDeltaMovement().y(), movementscaling));
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 2) {
            entity.setDeltaMovement(new Vec3(movementscaling, entity.getDeltaMovement().y(), movementscaling));
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 3) {
            entity.setDeltaMovement(new Vec3(movementscaling, entity.getDeltaMovement().y(), 0));
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 4) {
            entity.setDeltaMovement(new Vec3(-movementscaling, entity.getDeltaMovement().y(), -movementscaling));
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 5) {
            entity.setDeltaMovement(new Vec3(0, entity.getDeltaMovement().y(), -movementscaling));
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 6) {
            entity.setDeltaMovement(new Vec3(movementscaling, entity.getDeltaMovement().y(), -movementscaling));
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 7) {
            entity.setDeltaMovement(new Vec3(-movementscaling, entity.getDeltaMovement().y(), 0));
        } else if (timer > 43 && entity.getPersistentData().getDouble("beamdirectioncode") == 8) {
            entity.setDeltaMovement(new Vec3(-movementscaling, entity.getDeltaMovement().y(), movementscaling));
        } else if (entity.getPersistentData().getDouble("beamdirectioncode") == 9) {
            // Proceeds only while the UUID string in linkedheadhunter resolves to an entity in a
            // server level; on the client, or if the string fails to parse, the lookup yields null
            // and the beam gets no motion from this branch.
            if (null != new Object() {
                public Entity getEntityByUUID(String uuid) {

                    if (world instanceof ServerLevel _serverLevelForGettingEntity) {
                        Entity _entityFromUUID = null;
                        try {
                            _entityFromUUID = _serverLevelForGettingEntity.getEntity(UUIDTypeAdapter.fromString(uuid));
                        } catch (Exception ex) {
                            _entityFromUUID = null;
                        }
                        return _entityFromUUID;
                    }
                    return null;
                }
            }.getEntityByUUID(entity.getPersistentData().getString("linkedheadhunter"))) {
                // The heading is computed once, on the first moving call, and only if the beam is
                // a Mob with a target then; otherwise later calls reuse beammovementx/z, which
                // read as 0 if never written.
                if (timer == 44 && null != (entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null)) {
                    {
                        // direction from the beam origin to a point three quarters of the way towards the target
                        Vec3 custommotionvector = new Vec3(entity.getX(), entity.getY(), entity.getZ()).lerp(new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null).getX(), (entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null).getY(), (entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null).getZ()), 0.75).subtract(new Vec3(x, y, z)).normalize();
                        // Only x and z are stored, each scaled by 0.25, so the beam travels flat.
                        // Example: with (x,y,z) at the beam and a target 8 blocks east, the lerp
                        // point is 6 east, normalised to (1,0,0), giving beammovementx 0.25 and
                        // beammovementz 0. A height difference shortens the horizontal part, since
                        // y is included in the normalisation.
                        entity.getPersistentData().putDouble("beammovementx", custommotionvector.x() * movementscaling);
                        entity.getPersistentData().putDouble("beammovementz", custommotionvector.z() * movementscaling);
                    }
                } else if (timer > 44) {
                    entity.setDeltaMovement(new Vec3(entity.getPersistentData().getDouble("beammovementx"), entity.getDeltaMovement().y(), entity.getPersistentData().getDouble("beammovementz")));
                }
            }
        }
        // Checked before any damage branch, so from 101 on the beam deals no damage; only the
        // server discards it.
        if (timer > 100) {
            if (!entity.level().isClientSide())
                entity.discard();
        } else if (timer > 10 && timer <= 43 && timer % 5 == 0) {
            // Damage per hit is three times the stored pistolscaleddamage.
            beamdamage = 3 * entity.getPersistentData().getDouble("pistolscaleddamage");
            armorpen = 2;
            damagesource = (entity).damageSources().source(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("headhunter_mod", "purifyingbeam")));
            // Four cubes, each 3 blocks wide (a point box inflated 1.5 each way), centred at y,
            // y+6, y+12 and y+18, covering y-1.5 to y+19.5 with 3-block gaps between cubes.
            for (int index0 = 0; index0 < 4; index0++) {
                {
                    Vec3 _center = new Vec3(x, y + scaling, z);
                    // Candidates are sorted by squared distance to the cube centre, so the nearest
                    // is hit first.
                    for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(1.5), e -> true).stream().sorted(Comparator.comparingDouble(entcnd -> entcnd.distanceToSqr(_center))).collect(Collectors.toList())) {
                        // Recomputed for every candidate, so one allied entity does not shield the
                        // next.
                        if (entity.isAlliedTo(entityiterator)) {
                            allied = true;
                        } else {
                            allied = false;
                        }
                        // A target must be living, carry an alliedteam tag different from the
                        // beam's, not be a player with f_35937_ set, not be a spectator, and not
                        // be allied through isAlliedTo.
                        if (entityiterator instanceof LivingEntity && !((entityiterator.getPersistentData().getString("alliedteam")).equals((entity.getPersistentData().getString("alliedteam")))) && !((entityiterator instanceof Player _player ? _player.getAbilities().f_35937_ : false))
                                && !(new Object() {
                            // Server players are checked through their game mode; on the client, a
                            // player counts only if the connection has a player info entry showing
                            // spectator; any other entity counts as not spectating.
                            public boolean checkGamemode(Entity ent) {
                                if (ent instanceof ServerPlayer _serverPlayer) {
                                    return _serverPlayer.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
                                } else if (ent.level().isClientSide() && ent instanceof Player _player) {
                                    return Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()) != null
                                            && Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()).getGameMode() == GameType.SPECTATOR;
                                }
                                return false;
                            }
                        }.checkGamemode(entityiterator))
                                && !(allied)) {
                            // Armor cuts damage by armor value times armorpen percent, capped at
                            // 40. Armor 10 gives 20%, so pistolscaleddamage 5 yields 15 × 0.8 =
                            // 12; armor 20 or more hits the cap and keeps 60%.
                            entityiterator.hurt(damagesource, (float) (beamdamage * ((100 - Math.min((entityiterator instanceof LivingEntity _livEnt ? _livEnt.getArmorValue() : 0) * armorpen, 40)) / 100)));
                            if (entityiterator instanceof LivingEntity _entity)
                                _entity.f_19802_ = 3;
                        }
                    }
                }
                scaling = scaling + 6;
            }
        } else if ((timer % 5 == 0) && timer > 44) {
            beamdamage = 3 * entity.getPersistentData().getDouble("pistolscaleddamage");
            armorpen = 2;
            damagesource = (entity).damageSources().source(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("headhunter_mod", "purifyingbeam")));
            for (int index1 = 0; index1 < 4; index1++) {
                {
                    Vec3 _center = new Vec3(x, y + scaling, z);
                    for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(1.5), e -> true).stream().sorted(Comparator.comparingDouble(entcnd -> entcnd.distanceToSqr(_center))).collect(Collectors.toList())) {
                        if (entity.isAlliedTo(entityiterator)) {
                            allied = true;
                        } else {
                            allied = false;
                        }
                        if (entityiterator instanceof LivingEntity && !((entityiterator.getPersistentData().getString("alliedteam")).equals((entity.getPersistentData().getString("alliedteam")))) && !((entityiterator instanceof Player _player ? _player.getAbilities().f_35937_ : false))
                                && !(new Object() {
                            public boolean checkGamemode(Entity ent) {
                                if (ent instanceof ServerPlayer _serverPlayer) {
                                    return _serverPlayer.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
                                } else if (ent.level().isClientSide() && ent instanceof Player _player) {
                                    return Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()) != null
                                            && Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()).getGameMode() == GameType.SPECTATOR;
                                }
                                return false;
                            }
                        }.checkGamemode(entityiterator))
                                && !(allied)) {
                            entityiterator.hurt(damagesource, (float) (beamdamage * ((100 - Math.min((entityiterator instanceof LivingEntity _livEnt ? _livEnt.getArmorValue() : 0) * armorpen, 40)) / 100)));
                            if (entityiterator instanceof LivingEntity _entity)
                                _entity.f_19802_ = 3;
                        }
                    }
                }
                // Spacing 4 puts cubes at y, y+4, y+8 and y+12, a shorter column from y-1.5 to
                // y+13.5 with 1-block gaps.
                scaling = scaling + 4;
            }
        }

    }
}
