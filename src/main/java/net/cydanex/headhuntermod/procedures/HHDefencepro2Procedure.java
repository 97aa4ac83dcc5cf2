/*
 * Advances one step of a staged attack sequence per call, keeping its place in the entity's
 * persistent data under ComboProgress and naming the chosen action under headhuntercurrentmove.
 * Stages run 0, 1, 2, 5, 6 and back to 0, and each step needs a separate call. Stages 1 and 5 can
 * stay put across several calls while HHDodgeCreateDistanceProProcedure repositions the entity,
 * with movementtimescalled counting those calls. The last stage also sets currentcombo to none.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class HHDefencepro2Procedure {
	public static void execute(Entity entity) {
		if (entity == null )
			//(ComboProgress | 
			//0 (start) |
			//1 (is distance fine yet?) |
			//2 (quick punish) |
			//5 |
			//6 (jumpsmash) |
			return;
		// Stage 0 opens with a shot and moves on at once, so the first call never dodges.
		if ((entity.getPersistentData().m_128459_("ComboProgress")) == 0) {
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolsupershot"));
			entity.getPersistentData().m_128347_("ComboProgress", 1);
		} else if ((entity.getPersistentData().m_128459_("ComboProgress")) == 1) {


			// Dodges until movementtimescalled reaches 2. Each dodge call adds 1 to it, and a
			// dodge made while the flat distance already lies in 13–20 forces it to 2, so the next
			// call ends this stage. When the entity stays out of range, starting from 0, that is
			// two dodges: 0 → 1 → 2, then the else branch runs.
			if (entity.getPersistentData().m_128459_("movementtimescalled") < 2) {
				// The band is written before the dodge call because
				// HHDodgeCreateDistanceProProcedure reads these two keys to choose a direction.
				entity.getPersistentData().m_128347_("upperrangedesireddistance", 20);
				entity.getPersistentData().m_128347_("lowerrangedesireddistance", 13);
				if ((entity.getPersistentData().m_128459_("distancefromtargetflat")) <= (entity.getPersistentData().m_128459_("upperrangedesireddistance"))
						&& (entity.getPersistentData().m_128459_("distancefromtargetflat")) >= (entity.getPersistentData().m_128459_("lowerrangedesireddistance"))) {
					HHDodgeCreateDistanceProProcedure.execute(entity);
					entity.getPersistentData().m_128347_("movementtimescalled", 2);
				} else {
					HHDodgeCreateDistanceProProcedure.execute(entity);
				}

			} else {
				// Reset so that stage 5 counts its own dodge from zero.
				entity.getPersistentData().m_128347_("movementtimescalled", 0);
				// Math.random() is uniform in [0, 1), so the super shot is picked about 65% of the
				// time and counterstance otherwise.
				if ((Math.random() < 0.65)) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolsupershot"));
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", ("counterstance"));
				}
				entity.getPersistentData().m_128347_("ComboProgress", 2);
			}
		} else if ((entity.getPersistentData().m_128459_("ComboProgress")) == 2) {
			// Compares the target's health against 40% of its max health.
			if (((((entity instanceof Mob _mobEnt1 && (Entity) _mobEnt1.m_5448_() instanceof LivingEntity _mobEnt2)
					? _mobEnt2.m_21223_() : -1))) < (((((entity instanceof Mob _mobEnt3) ? (Entity) _mobEnt3.m_5448_() : null) instanceof LivingEntity _mobEnt4) ? _mobEnt4.m_21233_() : -1)) * 0.4) {
				// If the entity is not a Mob, or m_5448_ yields no LivingEntity, both sides fall
				// back to -1. Then -1 < -1 × 0.4 = -0.4 holds, so this branch is taken.
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistoltripleshot"));
				entity.getPersistentData().m_128347_("ComboProgress", 5);
			} else {
				// At a flat distance of 8 or less a kick is chosen (right kick about 60% of the
				// time). Farther away, doubleslash is used. Both paths go on to stage 5, skipping
				// 3 and 4.
				if ((8) >= (entity.getPersistentData().m_128459_("distancefromtargetflat"))) {
					if (Math.random() < 0.6) {
						entity.getPersistentData().m_128359_("headhuntercurrentmove", ("rightkickpistol"));
					} else {
						entity.getPersistentData().m_128359_("headhuntercurrentmove", ("leftkickslam"));
					}
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", ("doubleslash"));
				}
				entity.getPersistentData().m_128347_("ComboProgress", 5);
			}
		} else if ((entity.getPersistentData().m_128459_("ComboProgress")) == 5) {
			if (((((entity instanceof Mob _mobEnt5 && (Entity) _mobEnt5.m_5448_() instanceof LivingEntity _mobEnt6)
					? _mobEnt6.m_21223_() : -1))) < (((((entity instanceof Mob _mobEnt7) ? (Entity) _mobEnt7.m_5448_() : null) instanceof LivingEntity _mobEnt8) ? _mobEnt8.m_21233_() : -1)) * 0.4) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistoltripleshot"));
				entity.getPersistentData().m_128347_("ComboProgress", 6);
			} else if ((entity.getPersistentData().m_128459_("movementtimescalled")) < 1) {
				entity.getPersistentData().m_128347_("upperrangedesireddistance", 17);
				entity.getPersistentData().m_128347_("lowerrangedesireddistance", 10);
				if ((entity.getPersistentData().m_128459_("distancefromtargetflat")) <= (entity.getPersistentData().m_128459_("upperrangedesireddistance"))
						&& (entity.getPersistentData().m_128459_("distancefromtargetflat")) >= (entity.getPersistentData().m_128459_("lowerrangedesireddistance"))) {
					HHDodgeCreateDistanceProProcedure.execute(entity);
					// Forced to 1, the same value the dodge call's own increment gives from 0.
					// Either way, the next call leaves this stage.
					entity.getPersistentData().m_128347_("movementtimescalled", 1);
				} else {
					HHDodgeCreateDistanceProProcedure.execute(entity);
				}
			} else {
				entity.getPersistentData().m_128347_("movementtimescalled", 0);
				if (Math.random() < 0.5) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolsupershot"));
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolspecialmove1"));
				}
				entity.getPersistentData().m_128347_("ComboProgress", 6);
			}
		} else if ((entity.getPersistentData().m_128459_("ComboProgress")) == 6) {
			// Closing stage: returns to stage 0 so the next call starts the sequence again.
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("jumpsmash"));
			entity.getPersistentData().m_128347_("ComboProgress", 0);
			entity.getPersistentData().m_128359_("currentcombo", ("none"));
		} else {
			// Any other value, such as 3 or 4, jumps straight to the closing stage 6.
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		}
	}
}
