/*
 * Runs one update step of the head hunter's state machine, which is driven by string and number
 * keys in the entity's persistent data. Health at or below zero spawns an HHDeathEntityEntity
 * carrying the difficulty and removes the entity; music and targeting are handled on every call
 * after the null check. While "headhuntercurrentmove" is "none", the "movecooldown" countdown
 * gates choosing what comes next: awakening, the awakened chooser, a new combo, or the current
 * combo's step. Any other move value is dispatched to the procedure named for it.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.HHDeathEntityEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class HeadHunterEventBusProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // Set on every call, including the call in which the entity is removed below.
        entity.f_19811_ = true;
        // Non-living entities read as -1 health, so they also take the death branch.
        if ((entity instanceof LivingEntity _livEnt0 ? _livEnt0.m_21223_() : -1) <= 0) {
            // The replacement is only created on a ServerLevel, while the removal below is gated
            // separately by m_5776_.
            if (world instanceof ServerLevel _level) {
                Entity entityToSpawn = new HHDeathEntityEntity(HeadhunterModModEntities.HH_DEATH_ENTITY.get(), _level);
                // Placed at x, y, z with the dying entity's m_146908_ and m_146909_ values;
                // m_146908_ is also passed to m_5618_ and m_5616_.
                entityToSpawn.m_7678_(x, y, z, entity.m_146908_(), entity.m_146909_());
                entityToSpawn.m_5618_(entity.m_146908_());
                entityToSpawn.m_5616_(entity.m_146908_());
                // Copies "headhunterdifficulty" so the death entity carries the same difficulty
                // string.
                entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty", entity.getPersistentData().m_128461_("headhunterdifficulty"));
                // m_6518_ receives the local difficulty at the new entity's position and
                // MOB_SUMMONED, with no extra data.
                if (entityToSpawn instanceof Mob _mobToSpawn)
                    _mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                world.m_7967_(entityToSpawn);
            }
            if (!entity.m_9236_().m_5776_())
                entity.m_146870_();
        }
        // Runs even after the death branch, so it is handed an entity that may just have been
        // removed.
        HHMusicAndTargetProProcedure.execute(world, x, y, z, entity);
        // The "none" branch decides what to do next; the else branch runs whichever move is
        // active.
        if ("none".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
            if (entity instanceof HeadHunterEntity _datEntSetA)
                _datEntSetA.overrideAnimation("animation.model.empty");
            // moveended is a one-shot flag: the first idle call after a move removes POSITIONLOCK,
            // f_19591_ and ROTATIONLOCK, then clears the flag so this isn't repeated.
            if ((entity).getPersistentData().m_128471_("moveended")) {
                if (entity instanceof LivingEntity _entity)
                    _entity.m_21195_(HeadhunterModModMobEffects.POSITIONLOCK.get());
                if (entity instanceof LivingEntity _entity)
                    _entity.m_21195_(MobEffects.f_19591_);
                if (entity instanceof LivingEntity _entity)
                    _entity.m_21195_(HeadhunterModModMobEffects.ROTATIONLOCK.get());
                (entity).getPersistentData().m_128379_("moveended", false);
            }
            // The cooldown drops by one per idle call and, once at zero or below, is reset to 10
            // while a decision is made; starting from 10 that is one decision every 11 calls.
            if ((entity).getPersistentData().m_128459_("movecooldown") <= 0) {
                (entity).getPersistentData().m_128347_("movecooldown", (10));
                // Without an m_5448_ target, the combo is cleared to "none" and ComboProgress to 0
                // instead of choosing anything.
                if (null != ((entity instanceof Mob _mobT) ? _mobT.m_5448_() : null)) {
                    // Awakening can only begin between combos: headhunterstartawakening is
                    // consumed and the move becomes "awaken", unless awakening has already
                    // finished.
                    if ("none".equals((entity).getPersistentData().m_128461_("currentcombo")) && (entity).getPersistentData().m_128471_("headhunterstartawakening")
                            && !(entity).getPersistentData().m_128471_("headhunterfinishedawakening")) {
                        (entity).getPersistentData().m_128379_("headhunterstartawakening", false);
                        (entity).getPersistentData().m_128359_("headhuntercurrentmove", "awaken");
                    } else {
                        // Once awakened, combos are no longer used; the target's flat distance,
                        // with Y set to 0 on both points, is stored for
                        // AwakenedChooseMoveProProcedure, e.g. target at (3, y, 4) and entity at
                        // (0, y, 0) give 5.
                        if ("none".equals((entity).getPersistentData().m_128461_("currentcombo")) && (entity).getPersistentData().m_128471_("headhunterfinishedawakening")) {
                            (entity).getPersistentData()
                                    .m_128347_("distancefromtargetflat",
                                            Math.abs(new Vec3((entity instanceof Mob _mobT ? _mobT.m_5448_() : null).m_20185_(), 0, (entity instanceof Mob _mobT ? _mobT.m_5448_() : null).m_20189_()).m_82554_(new Vec3(entity.m_20185_(), 0, entity.m_20189_()))));
                            AwakenedChooseMoveProProcedure.execute(world, entity);
                        } else {
                            // Before awakening, an empty combo is filled by
                            // HHChooseComboproProcedure; otherwise the combo's step procedure
                            // runs.
                            if ("none".equals((entity).getPersistentData().m_128461_("currentcombo"))) {
                                HHChooseComboproProcedure.execute(world, entity);
                            } else {
                                (entity).getPersistentData().m_128347_("cooldownscaled", ((entity).getPersistentData().m_128459_("defaultcooldown")));
                                (entity).getPersistentData()
                                        .m_128347_("distancefromtargetflat",
                                                Math.abs(new Vec3((entity instanceof Mob _mobT ? _mobT.m_5448_() : null).m_20185_(), 0, (entity instanceof Mob _mobT ? _mobT.m_5448_() : null).m_20189_()).m_82554_(new Vec3(entity.m_20185_(), 0, entity.m_20189_()))));
                                // cooldownscaled is reset to defaultcooldown and the flat distance
                                // is refreshed just before this call and the combo step below.
                                HHMusicmovementcdProProcedure.execute(world, x, y, z, entity);
                                // A currentcombo string that matches none of these names runs no
                                // step, so the combo stays as it is.
                                if ("hhattackpro1".equals((entity).getPersistentData().m_128461_("currentcombo"))) {
                                    HHAttackpro1Procedure.execute(entity);
                                } else if ("hhattackpro2".equals((entity).getPersistentData().m_128461_("currentcombo"))) {
                                    HHAttackpro2Procedure.execute(entity);
                                } else if ("hhattackpro3".equals((entity).getPersistentData().m_128461_("currentcombo"))) {
                                    HHAttackpro3Procedure.execute(entity);
                                } else if ("hhdefencepro1".equals((entity).getPersistentData().m_128461_("currentcombo"))) {
                                    HHDefencepro1Procedure.execute(entity);
                                } else if ("hhdefencepro2".equals((entity).getPersistentData().m_128461_("currentcombo"))) {
                                    HHDefencepro2Procedure.execute(entity);
                                } else if ("hhantiairpro1".equals((entity).getPersistentData().m_128461_("currentcombo")))
                                    HHAntiAirpro1Procedure.execute(entity);
                            }
                        }
                    }
                } else {
                    (entity).getPersistentData().m_128359_("currentcombo", "none");
                    (entity).getPersistentData().m_128347_("ComboProgress", (0));
                }
            } else {
                (entity).getPersistentData().m_128347_("movecooldown", (entity.getPersistentData().m_128459_("movecooldown") - 1));
            }
        } else {
            // While a move is active and m_20160_ holds, the m_146895_ entity is removed unless
            // the move is one of the four hold moves listed.
            if (entity.m_20160_()) {
                if (!("chargecontinue".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))
                        || "counterhold".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove")) || "jumpsmashhold".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))
                        || "particlebeamhold".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove")))) {
                    // Removal is skipped when the passenger's level reports m_5776_.
                    if (!entity.m_146895_().m_9236_().m_5776_())
                        entity.m_146895_().m_146870_();
                }
            }
            // At most one procedure runs per call, chosen by the exact move string; an unknown
            // name runs nothing here.
            if ("rightkickpistol".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                RightkickpistolProcedure.execute(world, entity);
            } else if ("leftkickslam".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                LeftkickslamProcedure.execute(world, x, y, z, entity);
            } else if ("doubleslash".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                HHDoubleSlashProcedure.execute(world, entity);
            } else if ("chargestart".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                ChargeProcedure.execute(entity);
            } else if ("jumpsmash".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                JumpsmashProcedure.execute(world, entity);
            } else if ("pistolspecialmove1".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                Pistolspecialmove1Procedure.execute(world, entity);
            } else if ("jumpfinisher".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                JumpfinisherProcedure.execute(world, entity);
            } else if ("jumpsmashhold".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                JumpsmashholdProcedure.execute(world, entity);
            } else if ("chargecontinue".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                ChargecontinueProcedure.execute(world, entity);
            } else if ("chargefinisher".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                ChargefinisherProcedure.execute(world, entity);
            } else if ("pistoltripleshot".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                PistolTripleShotProcedure.execute(world, entity);
            } else if ("counterstance".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                CounterstanceProcedure.execute(entity);
            } else if ("counterhold".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                // "counterhold" is also read by HH_Hurt_proProcedure, which switches it to
                // "counterattack" when an enemy lands a hit.
                CounterholdProcedure.execute(world, entity);
            } else if ("counterattack".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                CounterattackProcedure.execute(world, entity);
            } else if ("counterfail".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                CounterfailProcedure.execute(entity);
            } else if ("pistolsupershot".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                PistolsupershotProcedure.execute(world, entity);
            } else if ("dodgefront".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                DodgefrontProcedure.execute(entity);
            } else if ("dodgeback".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                DodgebackProcedure.execute(entity);
            } else if ("dodgeleft".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                DodgeleftProcedure.execute(entity);
            } else if ("dodgeright".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                DodgerightProcedure.execute(entity);
            } else if ("walking".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                // Some moves receive only the entity, others also the world or the x, y, z
                // position, matching each procedure's signature.
                WalkingproProcedure.execute(entity);
            } else if ("sworddance".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                SwordDanceProProcedure.execute(world, x, y, z, entity);
            } else if ("shadowgrab".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                ShadowGrabProProcedure.execute(world, x, y, z, entity);
            } else if ("whirlwindspin".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                WhirlWindSpinProcedure.execute(world, x, y, z, entity);
            } else if ("particlebeam".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                ParticleBeamStartProcedure.execute(world, x, y, z, entity);
            } else if ("particlebeamhold".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                ParticleBeamHoldProcedure.execute(world, x, y, z, entity);
            } else if ("particlebeamfinish".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                ParticleBeamFinishProcedure.execute(entity);
            } else if ("awaken".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                // "awaken" is the value set by the idle branch above when awakening starts.
                AwakenProcedure.execute(world, x, y, z, entity);
            } else if ("dash".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                DashProcedure.execute(world, x, y, z, entity);
            } else if ("jumpbackslash".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                JumpBackSlashProcedure.execute(world, x, y, z, entity);
            } else if ("staggercheck".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))) {
                // The stagger moves close the chain; a final unmatched name falls through with no
                // action.
                StaggerCheckProcedure.execute(world, x, y, z, entity);
            } else if ("staggerstun".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove")))
                StaggerStunProcedure.execute(world, x, y, z, entity);
        }
    }
}
