/*
 * Plays out the head hunter's dash as a timeline over the persistent "timer", which each call
 * advances by one. Call 1 plays the charge-up sound, clears effects and zeroes movement speed, and
 * calls 2 to 41 turn it toward its target. Call 42 adds the rotation lock and stores a fixed
 * horizontal velocity in "dashtargetlockx" and "dashtargetlockz". Calls 46 to 92 push along that
 * velocity and strike four zones beside the path on even calls. Call 111 sets off a wide blast,
 * and from call 131 speed, effect, timer and move are reset; calls in the gaps only refresh the
 * animation.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class DashProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        Vec3 aimvector = new Vec3(0, 0, 0);
        Vec3 targetlockvector = new Vec3(0, 0, 0);
        DamageSource thedashdamage = null;
        double timer = 0;
        double scaling = 0;
        double armorpenetration = 0;
        boolean ally = false;
        entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
        timer = entity.getPersistentData().m_128459_("timer");
        // Each armor point cuts damage by this many percent, counting at most 20 points. Armor 10
        // gives (100 - 20) / 100 = 0.8, and armor 25 counts as 20 and gives 0.6.
        armorpenetration = 2;
        if (entity instanceof HeadHunterEntity) {
            HeadHunterEntity headHunter = (HeadHunterEntity) entity;
            headHunter.setAnimation("animation.model.dash");
        }
        if (timer == 1) {
            if (entity instanceof HeadHunterEntity) {
                HeadHunterEntity headHunter = (HeadHunterEntity) entity;
                headHunter.overrideAnimation("animation.model.dash");
            }
            if (world instanceof Level) {
                // On the server the sound goes out with no excluded player, so everyone nearby
                // hears it; on a client it plays only locally.
                if (!((Level) world).m_5776_())
                    ((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:dashwhirlwindchargeup")), SoundSource.HOSTILE, 3, 1);
                else
                    ((Level) world).m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:dashwhirlwindchargeup")),
                            SoundSource.HOSTILE, 3, 1, false);
            }
            // Clearing effects and setting the movement speed base to 0 keeps the head hunter
            // standing still through the wind-up; the final branch restores a 0.25 base.
            if (entity instanceof LivingEntity _entity)
                _entity.m_21219_();
            ((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0);
        } else if (timer >= 2 && timer <= 41) {
            // wind-up: keep turning towards the target
            if (((entity instanceof Mob _entStatus ? _entStatus.m_5448_() : null)) != null) {
                // The turn is made by running a "tp ... facing entity" command as the head hunter
                // at permission level 4, on the server only, naming the target by its UUID string.
                if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
                    entity.m_20194_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
                                    entity.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, entity.m_7755_().getString(), entity.m_5446_(),
                                    entity.m_9236_().m_7654_(), entity),
                            ("execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity "
                                    + (entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20149_()));
            }
        } else if (timer == 42) {
            // The rotation lock lasts 85 ticks, which keeps it in place past the blast at call
            // 111.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 85, 1, false, false));
            // lock the horizontal dash direction
            if (((entity instanceof Mob _entStatus ? _entStatus.m_5448_() : null)) != null) {
                // This is the horizontal direction from x, z to the target, normalised and scaled
                // to 0.75 blocks per tick. A target 3 blocks along x and -4 along z gives (0.6, 0,
                // -0.8), then (0.45, 0, -0.6).
                targetlockvector = new Vec3((entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20185_(), 0,
                        (entity instanceof Mob _entGetTar ? _entGetTar.m_5448_() : null).m_20189_())
                                .m_82546_(new Vec3(x, 0, z)).m_82541_().m_82490_(0.75);
                // Locals are rebuilt on each call, so the direction is stored here; calls 46 to 92
                // read it back.
                entity.getPersistentData().m_128347_("dashtargetlockx", targetlockvector.m_7096_());
                entity.getPersistentData().m_128347_("dashtargetlockz", targetlockvector.m_7094_());
            } else {
                // Without a target, the current look direction, flattened to the horizontal plane,
                // sets the dash.
                targetlockvector = new Vec3(entity.m_20154_().f_82479_, 0, entity.m_20154_().f_82481_).m_82541_().m_82490_(0.75);
                entity.getPersistentData().m_128347_("dashtargetlockx", targetlockvector.m_7096_());
                entity.getPersistentData().m_128347_("dashtargetlockz", targetlockvector.m_7094_());
            }
        } else if (timer >= 46 && timer <= 92) {
            // Only x and z are replaced on each call; the current y velocity is kept, so the head
            // hunter still falls or climbs during the dash.
            entity.m_20256_(
                    new Vec3(entity.getPersistentData().m_128459_("dashtargetlockx"), (entity.m_20184_().m_7098_()), entity.getPersistentData().m_128459_("dashtargetlockz")));
            // Even calls from 46 to 92 give 24 strikes over the dash.
            if (timer % 2 == 0) {
                thedashdamage = entity.m_269291_()
                        .m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod", "headhunterdashattack")));
                // Yaw minus 90 degrees points sideways from the facing,
                // so hits land beside the dash path.
                aimvector = Vec3.m_82498_(0, (entity.m_146908_() - 90));
                // Zone centres sit 1, 3.5, 6 and 8.5 blocks out along the side direction, measured
                // from the passed x, y, z.
                scaling = 1;
                // sweep four hit zones along the side of the dash
                for (int index0 = 0; index0 < 4; index0++) {
                    Vec3 sweeppoint = (new Vec3(x, y, z)).m_82549_(new Vec3(aimvector.m_7096_(), aimvector.m_7098_(), aimvector.m_7094_()).m_82490_(scaling));
                    Vec3 _center = new Vec3(sweeppoint.m_7096_(), y + 1, sweeppoint.m_7094_());
                    // Each zone is a cube reaching 2.5 blocks from a centre 1 block above y, so
                    // neighbouring zones overlap by 2.5 blocks; candidates are visited nearest
                    // first.
                    for (Entity entityiterator : world
                            .m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true)
                            .stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                            .toList()) {
                        // The flag is set on both branches, so a value from an earlier candidate
                        // never carries over.
                        if (entity.m_7307_(entityiterator)) {
                            ally = true;
                        } else {
                            ally = false;
                        }
                        // A target must be living, not a player with the checked abilities flag,
                        // not a spectator, not sharing the head hunter's "alliedteam" string, and
                        // not allied. The head hunter itself lies in the first zone, but its own
                        // team string matches, which keeps it out.
                        if ((entityiterator instanceof LivingEntity) && !(entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) && !(new Object() {
                            public boolean checkGamemode(Entity ent) {
                                // Spectator mode is read from the server player's game mode, or on
                                // a client from the connection's player info, which may be absent.
                                if (ent instanceof ServerPlayer _serverPlayer)
                                    return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                                else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
                                    PlayerInfo _playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
                                    return _playerInfo != null && _playerInfo.m_105325_() == GameType.SPECTATOR;
                                }
                                return false;
                            }
                        }.checkGamemode(entityiterator))
                                && !entity.getPersistentData().m_128461_("alliedteam").equals(entityiterator.getPersistentData().m_128461_("alliedteam"))
                                && !ally) {
                            if (entityiterator instanceof Player) {
                                // The hurt cooldown is lowered to 2 just before each hit, so the
                                // cooldown left by the strike two calls earlier does not block
                                // this one.
                                if (entityiterator instanceof LivingEntity _entity)
                                    _entity.f_19802_ = 2;
                                // Player damage is 4 × "pistolscaleddamage" × the armor factor;
                                // with a scale of 2 and armor 10 that is 4 × 2 × 0.8 = 6.4.
                                entityiterator.m_6469_(thedashdamage,
                                        (float) (4 * entity.getPersistentData().m_128459_("pistolscaleddamage")
                                                * ((100
                                                        - (Math.min(20, (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)) * armorpenetration))
                                                        / 100)));
                                // Knockback replaces the target's velocity with 1.5 times the head
                                // hunter's horizontal velocity and adds 0.2 upward on top of its
                                // vertical velocity, so 0.75 along x becomes 1.125.
                                entityiterator.m_20256_(new Vec3((entity.m_20184_().m_7096_() * 1.5), entity.m_20184_().m_7098_() + 0.2, (entity.m_20184_().m_7094_() * 1.5)));
                            } else {
                                if (entityiterator instanceof LivingEntity _entity)
                                    _entity.f_19802_ = 2;
                                // Non-players take 6 instead of 4 per scale point, which is 6 × 2
                                // × 0.8 = 9.6 in the same case.
                                entityiterator.m_6469_(thedashdamage,
                                        (float) (6 * entity.getPersistentData().m_128459_("pistolscaleddamage")
                                                * ((100
                                                        - (Math.min(20, (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)) * armorpenetration))
                                                        / 100)));
                                entityiterator.m_20256_(new Vec3((entity.m_20184_().m_7096_() * 1.5), entity.m_20184_().m_7098_() + 0.2, (entity.m_20184_().m_7094_() * 1.5)));
                            }
                        }
                    }
                    // Eight particles mark each zone centre at height y + 1.
                    if (world instanceof ServerLevel _level)
                        _level.m_8767_(ParticleTypes.f_123744_, sweeppoint.m_7096_(), y + 1, sweeppoint.m_7094_(), 8, 0, 0, 0, 0.15);
                    scaling = scaling + 2.5;
                }
            }
        } else if (timer == 111) {
            if (world instanceof Level) {
                if (!((Level) world).m_5776_())
                    ((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z),
                            ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:gruntsound")), SoundSource.HOSTILE, 3, 1);
                else
                    ((Level) world).m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:gruntsound")), SoundSource.HOSTILE, 3, 1,
                            false);
            }
            thedashdamage = entity.m_269291_()
                    .m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod", "headhunterdashattack")));
            Vec3 locationofafterblast = new Vec3(x, y, z);
            aimvector = new Vec3(0, 0, 1);
            // The blast centre is 4 blocks out along the same side direction as the sweep, 1 block
            // above y, and the search reaches 12 blocks around it.
            locationofafterblast = (new Vec3(x, y, z)).m_82549_(Vec3.m_82498_(0, (entity.m_146908_() - 90)).m_82490_(4));
            // closing blast around a point beside the head hunter
            Vec3 _center = new Vec3(locationofafterblast.m_7096_(), y + 1, locationofafterblast.m_7094_());
            for (Entity entityiterator : world
                    .m_6443_(Entity.class, new AABB(_center, _center).m_82400_(12), e -> true)
                    .stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                    .toList()) {
                if (entity.m_7307_(entityiterator)) {
                    ally = true;
                } else {
                    ally = false;
                }
                // The blast uses the same target filter as the sweep.
                if ((entityiterator instanceof LivingEntity) && !(entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) && !(new Object() {
                    public boolean checkGamemode(Entity ent) {
                        if (ent instanceof ServerPlayer _serverPlayer)
                            return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                        else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
                            PlayerInfo _playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
                            return _playerInfo != null && _playerInfo.m_105325_() == GameType.SPECTATOR;
                        }
                        return false;
                    }
                }.checkGamemode(entityiterator))
                        && !entity.getPersistentData().m_128461_("alliedteam").equals(entityiterator.getPersistentData().m_128461_("alliedteam")) && !ally) {
                    if (entityiterator instanceof Player) {
                        // The cooldown is cleared entirely here, so a recent strike cannot block
                        // the blast.
                        if (entityiterator instanceof LivingEntity _entity)
                            _entity.f_19802_ = 0;
                        // Players first lose 20% of max health directly, floored at 1, so this
                        // step alone cannot kill; the hit below is then scaled from the reduced
                        // health.
                        if (entityiterator instanceof LivingEntity _entity)
                            _entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
                                    - (0.2 * ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)))), 1));
                        // Damage is (8 + 0.3 × health after the cut) × scale × armor factor. A
                        // player at 20/20 drops to 16, then takes (8 + 4.8) × scale × factor =
                        // 12.8 × scale × factor.
                        entityiterator.m_6469_(thedashdamage,
                                (float) ((8 + (0.3) * ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1))) * entity.getPersistentData().m_128459_("pistolscaleddamage")
                                        * ((100
                                                - (Math.min(20, (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)) * armorpenetration))
                                                / 100)));
                        // Knockback keeps the target's horizontal velocity and adds 1.75 upward.
                        entityiterator.m_20256_(new Vec3((entityiterator.m_20184_().m_7096_()), entityiterator.m_20184_().m_7098_() + 1.75, entityiterator.m_20184_().m_7094_()));
                    } else {
                        if (entityiterator instanceof LivingEntity _entity)
                            _entity.f_19802_ = 0;
                        // Non-players lose only 10% of max health, again floored at 1.
                        if (entityiterator instanceof LivingEntity _entity)
                            _entity.m_21153_((float) Math.max(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)
                                    - (0.1 * ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)))), 1));
                        // The base here is 12 + 0.15 × health: a mob at 100/100 drops to 90, then
                        // takes 25.5 × factor × scale.
                        entityiterator.m_6469_(thedashdamage,
                                (float) (((12 + (0.15) * ((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)))
                                        * ((100
                                                - (Math.min(20, (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0)) * armorpenetration))
                                                / 100))
                                        * entity.getPersistentData().m_128459_("pistolscaleddamage")));
                        entityiterator.m_20256_(new Vec3((entityiterator.m_20184_().m_7096_()), entityiterator.m_20184_().m_7098_() + 1.75, entityiterator.m_20184_().m_7094_()));
                    }
                }
            }
            // The 150 particles spread 3 blocks in x and z around x, y + 1, z, not around the
            // blast centre.
            if (world instanceof ServerLevel _level)
                _level.m_8767_(ParticleTypes.f_123756_, x, y + 1, z, 150, 3, 0.1, 3, 2);
        } else if (timer >= 131) {
            ((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.25);
            // Movement speed returns to a 0.25 base, and the rotation lock is removed in case it
            // is still running.
            if (entity instanceof LivingEntity _entity)
                _entity.m_21195_(HeadhunterModModMobEffects.ROTATIONLOCK.get());
            // Resetting the timer to 0 and the move to "none" means this branch runs once, and the
            // next move starts counting from 1.
            entity.getPersistentData().m_128347_("timer", 0);
            entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
        }
    }
}
