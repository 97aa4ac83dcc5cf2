/*
 * Runs one step of a timed whirlwind attack each time execute is called. It counts calls in the
 * caster's persistent "timer" value and acts only on certain counts. At the start it sets the
 * attribute in Attributes.f_22279_ to 0, at 64 raises it to 0.55 and plays the spin sound, and on
 * nine set counts it damages, pulls and drains nearby living entities whose "alliedteam" tag
 * differs from the caster's. A slam sound plays at 143, eight sword waves spawn in a ring at 146,
 * and from 167 on the attack resets, so the caller must keep calling until then.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class WhirlWindSpinProcedure {
    /**
     * Does nothing for a null entity. Every branch below keys off the updated timer, and several
     * cast the caster to LivingEntity.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        DamageSource damagesource = null;
        double timer = 0;
        double difficultyscaling = 0;
        double armorpenetration = 0;
        double mobarmorpen = 0;
        double mobdifficultyscaling = 0;
        double swordturningfactor = 0;
        Vec3 launchvector = new Vec3(0, 0, 0);
        Vec3 pullvector = new Vec3(0, 0, 0);
        String teamallied = "";
        // Player hits lose 2% per armor point, and at the 20-point cap keep 60% of the damage.
        // Both difficulty multipliers stay at 1.
        difficultyscaling = 1;
        armorpenetration = 2;
        mobarmorpen = 3;
        mobdifficultyscaling = 1;
        // The counter is advanced before it is read, so the first call sees 1. Because each branch
        // matches an exact count, a count the caller skips never runs its action.
        entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1);
        timer = entity.getPersistentData().m_128459_("timer");
        // The animation name is set on every call, but it is overridden only on count 1.
        if (entity instanceof HeadHunterEntity) {
            ((HeadHunterEntity) entity).setAnimation("animation.model.whirlwindspin");
        }
        // None of the conditions in this chain overlap, so their order does not change which
        // branch runs. Count 1 sets the attribute to 0, count 64 sets it to 0.55, and count 90
        // sets it back to 0.
        if (timer == 1) {
            if (entity instanceof HeadHunterEntity) {
                ((HeadHunterEntity) entity).overrideAnimation("animation.model.whirlwindspin");
            }
            // The m_5776_ check picks between the two sound calls, so only one of them plays.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:dashwhirlwindchargeup")), SoundSource.HOSTILE, 3,
                            1);
                } else {
                    _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:dashwhirlwindchargeup")), SoundSource.HOSTILE, 3, 1, false);
                }
            }
            ((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0);
        } else if (timer == 64) {
            ((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.55);
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:whirlwindspinsound")), SoundSource.HOSTILE, 3, 1);
                } else {
                    _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:whirlwindspinsound")), SoundSource.HOSTILE, 3, 1, false);
                }
            }
        } else if (timer == 90) {
            ((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0);
        } else if (timer == 65 || timer == 71 || timer == 77 || timer == 83 || timer == 89 || timer == 110 || timer == 115 || timer == 120 || timer == 125) {
            // The hit counts run from 65 to 89 in steps of 6 during the spin, giving five hits,
            // and from 110 to 125 in steps of 5, giving four more. Each hit builds its source from
            // the "headhunter_mod:headhunterdashattack" key.
            damagesource = entity.m_269291_().m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod", "headhunterdashattack")));
            {
                // The search is centred one block above the given position.
                final Vec3 _center = new Vec3(x, (y + 1), z);
                // Collects every entity in a box built on that centre and grown by 6. Sorting
                // against the centre only sets the order in which the hits land.
                List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                        .collect(Collectors.toList());
                for (Entity entityiterator : _entfound) {
                    // Keeps living entities that fail the player-ability flag check and are not
                    // spectators, and whose "alliedteam" string differs from the caster's. The
                    // caster's own tag always equals itself, so it never hits itself.
                    if (((entityiterator instanceof LivingEntity) && !((entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_) || (new Object() {
                        // A server player reports its own game mode. On the client, the mode is
                        // looked up in the connection's player info by profile id.
                        public boolean checkGamemode(Entity ent) {
                            if (ent instanceof ServerPlayer _serverPlayer) {
                                return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
                            } else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
                                // A player with no info entry counts as not spectating.
                                return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
                                        && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
                            }
                            return false;
                        }
                    }.checkGamemode(entityiterator)))) && !entity.getPersistentData().m_128461_("alliedteam").equals(entityiterator.getPersistentData().m_128461_("alliedteam"))) {
                        // The pull points from the target toward the given position, scaled by
                        // 0.26. For example, a target 4 blocks east gets an x pull of -1.04.
                        pullvector = new Vec3(x, y, z).m_82546_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).m_82490_(0.26);
                        if (entityiterator instanceof Player) {
                            // Worked example with maxHealth 20, armor 10 and pistolscaleddamage 1:
                            // (4 + 20*0.12) = 6.4, times (100 - 10*2)/100 = 0.8, gives 5.12
                            // damage.
                            entityiterator.m_6469_(damagesource, (float) (difficultyscaling * (4 + (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.12) * entity.getPersistentData().m_128459_("pistolscaleddamage")
                                    * ((100 - Math.min(entityiterator instanceof LivingEntity _livEnt ? (_livEnt).m_21230_() : 0, 20) * armorpenetration) / 100)));
                        } else {
                            // Mobs take a flatter share of max health: (7 + maxHealth*0.04), with
                            // 3 per armor point. Armor past 20 gives no extra reduction, so
                            // the factor never drops below 40%.
                            entityiterator.m_6469_(damagesource, (float) (mobdifficultyscaling * (7 + (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.04) * entity.getPersistentData().m_128459_("pistolscaleddamage")
                                    * ((100 - Math.min(entityiterator instanceof LivingEntity _livEnt ? (_livEnt).m_21230_() : 0, 20) * mobarmorpen) / 100)));
                        }
                        if (entityiterator instanceof LivingEntity)
                            ((LivingEntity) entityiterator).f_19802_ = 4;
                        // This replaces the target's motion rather than adding to it, with 0.1 of
                        // lift so the pull clears the ground.
                        entityiterator.m_20256_(new Vec3(pullvector.m_7096_(), pullvector.m_7098_() + 0.1, pullvector.m_7094_()));
                        entity.getPersistentData().m_128379_("hhplayhitsound", true);
                        // The drain is applied only on the server and only when the effect is
                        // absent, so later hits do not refresh its duration of 100.
                        if ((!(entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()))) && entityiterator instanceof LivingEntity _entity
                                && !_entity.m_9236_().m_5776_())
                            _entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get(), 100, 1, false, false));
                    }
                }
            }
            // The flag raised by any hit in this call is lowered again before the call returns.
            if (entity.getPersistentData().m_128471_("hhplayhitsound"))
                entity.getPersistentData().m_128379_("hhplayhitsound", false);
        } else if (timer == 146) {
            // The scoreboard team name is read once and reused for all eight waves.
            if (entity.m_5647_() != null)
                teamallied = entity.m_5647_().m_5758_();
            // Eight waves, with the yaw advancing 45 degrees each time: 0, 45, ... 315.
            for (int index0 = 0; index0 < 8; index0++) {
                // A pitch of 0 keeps the direction horizontal.
                launchvector = Vec3.m_82498_(0, (float) swordturningfactor);
                if (world instanceof ServerLevel projectileLevel) {
                    Entity _entityToSpawn = new EnhancedSwordWaveEntity(HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), projectileLevel);
                    // Each wave spawns one block above the position with a random facing. It is
                    // re-aimed below only when the caster has a target.
                    _entityToSpawn.m_7678_(x, (y + 1), z, world.m_213780_().m_188501_() * 360.0F, 0.0F);
                    // Copying the tag makes the waves share the caster's "alliedteam" value, which
                    // the hit filter above compares.
                    _entityToSpawn.getPersistentData().m_128359_("alliedteam", entity.getPersistentData().m_128461_("alliedteam"));
                    // Joins the wave to the caster's team with a level-4 command sourced from the
                    // wave itself. This is skipped on the client or when the caster has no team.
                    if (!teamallied.equals("") && !_entityToSpawn.m_9236_().m_5776_() && _entityToSpawn.m_20194_() != null) {
                        _entityToSpawn.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, _entityToSpawn.m_20182_(), _entityToSpawn.m_20155_(),
                                        _entityToSpawn.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, _entityToSpawn.m_7755_().getString(), _entityToSpawn.m_5446_(),
                                        _entityToSpawn.m_9236_().m_7654_(), _entityToSpawn),
                                ("team join " + teamallied));
                    }
                    // The damage scale, velocity and facing are set only when the caster is a Mob
                    // with a target. Otherwise the wave is spawned without them.
                    if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
                        if (_entityToSpawn instanceof Mob _mobToSpawn && (entity instanceof Mob _entEnt ? (Entity) _entEnt.m_5448_() : null) instanceof LivingEntity _target)
                            _mobToSpawn.m_6710_(_target);
                        _entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", entity.getPersistentData().m_128459_("pistolscaleddamage"));
                        // The velocity is horizontal along the ring direction, so the waves fan
                        // outward in eight directions.
                        _entityToSpawn.m_20256_(new Vec3(launchvector.m_7096_(), 0, launchvector.m_7094_()));
                        // Faces the wave toward a point one direction-step ahead at the spawn
                        // height, so its look matches its motion.
                        _entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(x + launchvector.m_7096_(), y + 1, z + launchvector.m_7094_()));
                    }
                    // Mobs are finalized as MOB_SUMMONED with the local difficulty before being
                    // added.
                    if (_entityToSpawn instanceof Mob _mobToSpawn)
                        _mobToSpawn.m_6518_(projectileLevel, world.m_6436_(_entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                    // The wave is added only inside the ServerLevel check, so nothing spawns from
                    // a non-server world.
                    world.m_7967_(_entityToSpawn);
                }
                // After eight steps the yaw reaches 360, a full circle.
                swordturningfactor = swordturningfactor + 45;
            }
        } else if (timer == 143) {
            // The slam sound plays at 143, three counts before the waves spawn at 146.
            if (world instanceof Level _level) {
                if (!_level.m_5776_()) {
                    _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:whirlwindslamsound")), SoundSource.HOSTILE, 3, 1);
                } else {
                    _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:whirlwindslamsound")), SoundSource.HOSTILE, 3, 1, false);
                }
            }
        } else if (timer >= 167) {
            // Using >= rather than == means any count past 167 also ends the attack. The effect in
            // MobEffects.f_19597_ is removed and the attribute ends at 0.25.
            if (entity instanceof LivingEntity _entity)
                _entity.m_21195_(MobEffects.f_19597_);
            ((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.25);
            // Resetting the timer to 0 makes the next call start again at count 1.
            entity.getPersistentData().m_128347_("timer", 0);
            // Setting "headhuntercurrentmove" to "none" marks the attack as finished in the shared
            // persistent data.
            entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
        }
    }
}
