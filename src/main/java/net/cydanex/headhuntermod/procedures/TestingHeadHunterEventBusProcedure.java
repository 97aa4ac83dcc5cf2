/*
 * Runs one step of the head hunter's behaviour, driven by the string "headhuntercurrentmove" in
 * the entity's persistent data. When the health check reads zero or less, a death entity is
 * spawned at the given position with the hunter's "headhunterdifficulty" copied onto it, and the
 * hunter is removed. HHMusicAndTargetProProcedure then runs, and the move string either selects
 * the idle cooldown logic ("none") or dispatches to exactly one move procedure. This class and the
 * move procedures share state only through persistent-data keys such as "movecooldown",
 * "moveended", "currentcombo" and "ComboProgress".
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.cydanex.headhuntermod.entity.HHDeathEntityEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class TestingHeadHunterEventBusProcedure {
	/**
	 * Nothing is returned and no state lives in fields, so all progress is in persistent data and
	 * counters advance once per call.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// For an entity that is not a LivingEntity, the check below reads -1, so such an entity
		// also takes the death branch.
		if (entity == null)
			return;
		// Spawn death entity upon death
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) <= 0) {
			// The death entity is spawned only on a ServerLevel, but the removal after this block
			// does not depend on that.
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new HHDeathEntityEntity(HeadhunterModModEntities.HH_DEATH_ENTITY.get(), _level);
				// The hunter's m_146908_ value is used for the spawn angle and is also passed to
				// m_5618_ and m_5616_, so all three are set from the same number.
				entityToSpawn.m_7678_(x, y, z, entity.m_146908_(), entity.m_146909_());
				entityToSpawn.m_5618_(entity.m_146908_());
				entityToSpawn.m_5616_(entity.m_146908_());
				// The difficulty string is carried over as-is, so whatever the hunter held is what
				// the death entity receives.
				entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty", entity.getPersistentData().m_128461_("headhunterdifficulty"));
				// Mob initialisation with MOB_SUMMONED runs before m_7967_ adds the entity to the
				// world.
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				world.m_7967_(entityToSpawn);
			}
			// The method does not return after removal, so the rest of the step still runs for the
			// dead hunter during this call.
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		}
		// Runs for every non-null entity, dead or alive, before the move string is read.
		HHMusicAndTargetProProcedure.execute(world, x, y, z, entity);
		// In the idle state the animation is overridden, any leftover move effects are cleared,
		// and the cooldown is counted.
		if ("none".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
			if (entity instanceof HeadHunterEntity _datEntSetS)
				_datEntSetS.overrideAnimation("animation.model.empty");
			// "moveended" works as a one-shot flag: the three effects are removed once and the
			// flag is reset so the next idle call skips this.
			if (entity.getPersistentData().m_128471_("moveended")) {
				if (entity instanceof LivingEntity _livEnt)
					_livEnt.m_21195_((HeadhunterModModMobEffects.POSITIONLOCK.get()));
				if (entity instanceof LivingEntity _livEnt)
					_livEnt.m_21195_((MobEffects.f_19591_));
				if (entity instanceof LivingEntity _livEnt)
					_livEnt.m_21195_((HeadhunterModModMobEffects.ROTATIONLOCK.get()));
				entity.getPersistentData().m_128379_("moveended", false);
			}
			// Example: after "particlebeam" is chosen the cooldown is 100, and it only counts down
			// while idle, so 100 idle calls bring it to 0 and the 101st call chooses again.
			if ((entity.getPersistentData().m_128459_("movecooldown")) <= 0) {
				// 20 is the wait used when there is no target; finding a target overwrites it with
				// 100.
				entity.getPersistentData().m_128347_("movecooldown", 20);
				// "particlebeam" is the only move chosen from idle here; an entity that is not a
				// Mob is treated as having no target.
				if (null != (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "particlebeam");
					entity.getPersistentData().m_128347_("movecooldown", 100);
				} else {
					// With no target, the combo state goes back to "none" with progress 0.
					entity.getPersistentData().m_128359_("currentcombo", "none");
					entity.getPersistentData().m_128347_("ComboProgress", 0);
				}
			} else {
				entity.getPersistentData().m_128347_("movecooldown", (entity.getPersistentData().m_128459_("movecooldown")) - 1);
			}
		} else {
			// While m_20160_ is true, the entity from m_146895_ is removed unless the move is one
			// of these four hold or continue moves; those are the only moves that keep it.
			if (entity.m_20160_() && !"chargecontinue".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))
					&& !"counterhold".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))
					&& !"jumpsmashhold".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))
					&& !"particlebeamhold".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				if (!entity.m_146895_().m_9236_().m_5776_())
					entity.m_146895_().m_146870_();
			}
			// Names are compared exactly and case-sensitively, and at most one branch runs; a move
			// string matching none of them does nothing in this branch.
			if ("rightkickpistol".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				RightkickpistolProcedure.execute(world, entity);
			} else if ("leftkickslam".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				LeftkickslamProcedure.execute(world, x, y, z, entity);
			} else if ("doubleslash".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				HHDoubleSlashProcedure.execute(world, entity);
			} else if ("chargestart".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				ChargeProcedure.execute(entity);
			} else if ("jumpsmash".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				JumpsmashProcedure.execute(world, entity);
			} else if ("pistolspecialmove1".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				Pistolspecialmove1Procedure.execute(world, entity);
			} else if ("jumpfinisher".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				JumpfinisherProcedure.execute(world, entity);
			} else if ("jumpsmashhold".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				JumpsmashholdProcedure.execute(world, entity);
			} else if ("chargecontinue".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				ChargecontinueProcedure.execute(world, entity);
			} else if ("chargefinisher".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				ChargefinisherProcedure.execute(world, entity);
			} else if ("pistoltripleshot".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				PistolTripleShotProcedure.execute(world, entity);
			} else if ("counterstance".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				CounterstanceProcedure.execute(entity);
			} else if ("counterhold".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				CounterholdProcedure.execute(world, entity);
			} else if ("counterattack".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				CounterattackProcedure.execute(world, entity);
			} else if ("counterfail".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				CounterfailProcedure.execute(entity);
			} else if ("pistolsupershot".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				PistolsupershotProcedure.execute(world, entity);
			} else if ("dodgefront".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				DodgefrontProcedure.execute(entity);
			} else if ("dodgeback".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				DodgebackProcedure.execute(entity);
			} else if ("dodgeleft".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				DodgeleftProcedure.execute(entity);
			} else if ("dodgeright".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				DodgerightProcedure.execute(entity);
			} else if ("walking".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				WalkingproProcedure.execute(entity);
			} else if ("sworddance".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				SwordDanceProProcedure.execute(world, x, y, z, entity);
			} else if ("shadowgrab".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				ShadowGrabProProcedure.execute(world, x, y, z, entity);
			} else if ("whirlwindspin".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				WhirlWindSpinProcedure.execute(world, x, y, z, entity);
			} else if ("particlebeam".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				ParticleBeamStartProcedure.execute(world, x, y, z, entity);
			} else if ("particlebeamhold".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				ParticleBeamHoldProcedure.execute(world, x, y, z, entity);
			} else if ("particlebeamfinish".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				ParticleBeamFinishProcedure.execute(entity);
			} else if ("awaken".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				AwakenProcedure.execute(world, x, y, z, entity);
			} else if ("dash".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				DashProcedure.execute(world, x, y, z, entity);
			} else if ("jumpbackslash".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				JumpBackSlashProcedure.execute(world, x, y, z, entity);
			} else if ("staggercheck".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				StaggerCheckProcedure.execute(world, x, y, z, entity);
			} else if ("staggerstun".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				// Handle Stagger Stun
				StaggerStunProcedure.execute(world, x, y, z, entity);
			}
		}
	}
}
