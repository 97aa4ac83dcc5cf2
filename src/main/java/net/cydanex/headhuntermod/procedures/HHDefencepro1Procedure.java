/*
 * Steps an entity through one defensive combo, choosing one move per call and tracking the stage
 * in "ComboProgress". Each call writes a move name under "headhuntercurrentmove", but stages 1 and
 * 4 first spend calls repositioning through HHDodgeCreateDistanceProProcedure while
 * "movementtimescalled" is below its limit. Progress runs 0, 1, 2, 4, 6 and back to 0, where
 * "currentcombo" is set to "none". Any other progress value jumps straight to 6.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class HHDefencepro1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128459_("ComboProgress") == 0) {
			// Every run of this combo opens with a backward dodge.
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeback");
			entity.getPersistentData().m_128347_("ComboProgress", 1);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 1) {
			if (entity.getPersistentData().m_128459_("movementtimescalled") < 2) {
				// Sets the distance band that repositioning aims for. Reaching the band sets
				// "movementtimescalled" to 2, so the next call goes straight to the attack choice.
				entity.getPersistentData().m_128347_("upperrangedesireddistance", 20);
				entity.getPersistentData().m_128347_("lowerrangedesireddistance", 13);
				if ((entity.getPersistentData().m_128459_("distancefromtargetflat") <= entity.getPersistentData().m_128459_("upperrangedesireddistance"))
						&& (entity.getPersistentData().m_128459_("distancefromtargetflat") >= entity.getPersistentData().m_128459_("lowerrangedesireddistance"))) {
					entity.getPersistentData().m_128347_("movementtimescalled", 2);
				} else {
					HHDodgeCreateDistanceProProcedure.execute(entity);
				}
			} else {
				entity.getPersistentData().m_128347_("movementtimescalled", 0);
				// A flat distance under 8 blocks gets the kick; otherwise a coin flip picks one of
				// the two pistol moves.
				if (entity.getPersistentData().m_128459_("distancefromtargetflat") < 8) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "leftkickslam");
				} else if (Math.random() < 0.5) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolsupershot");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				}
				entity.getPersistentData().m_128347_("ComboProgress", 2);
			}
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 2) {
			// Finish with triple shot when the target is low on health
			if (((entity instanceof Mob _mobEntHealth ? (Entity) _mobEntHealth.m_5448_() : null) instanceof LivingEntity _livEntHealth ? _livEntHealth.m_21223_() : -1)
					< ((entity instanceof Mob _mobEntMax ? (Entity) _mobEntMax.m_5448_() : null) instanceof LivingEntity _livEntMax ? _livEntMax.m_21233_() : -1) * 0.3) {
				// With no living target, both health values read as -1, and -1 < -1 × 0.3 = -0.3
				// holds, so the triple shot is chosen then as well.
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				entity.getPersistentData().m_128347_("ComboProgress", 4);
			} else if (8 >= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
				if (Math.random() < 0.6) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "rightkickpistol");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				}
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "counterstance");
			}
			// Every branch of this stage moves on to stage 4.
			entity.getPersistentData().m_128347_("ComboProgress", 4);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 4) {
			// This stage allows up to three reposition calls in a 15 to 22 block band. Every
			// branch calls the dodge procedure, and being inside the band only raises a count
			// below 2 to 2 first.
			if (entity.getPersistentData().m_128459_("movementtimescalled") < 3) {
				entity.getPersistentData().m_128347_("upperrangedesireddistance", 22);
				entity.getPersistentData().m_128347_("lowerrangedesireddistance", 15);
				if ((entity.getPersistentData().m_128459_("distancefromtargetflat") <= entity.getPersistentData().m_128459_("upperrangedesireddistance"))
						&& (entity.getPersistentData().m_128459_("distancefromtargetflat") >= entity.getPersistentData().m_128459_("lowerrangedesireddistance"))) {
					if (entity.getPersistentData().m_128459_("movementtimescalled") < 2) {
						entity.getPersistentData().m_128347_("movementtimescalled", 2);
						HHDodgeCreateDistanceProProcedure.execute(entity);
					} else {
						HHDodgeCreateDistanceProProcedure.execute(entity);
					}
				} else {
					HHDodgeCreateDistanceProProcedure.execute(entity);
				}
			} else {
				entity.getPersistentData().m_128347_("movementtimescalled", 0);
				// After repositioning, a target under 10 blocks gets counterstance 70% of the time
				// and doubleslash otherwise; farther targets get the triple shot.
				if (entity.getPersistentData().m_128459_("distancefromtargetflat") < 10) {
					if (Math.random() < 0.7) {
						entity.getPersistentData().m_128359_("headhuntercurrentmove", "counterstance");
					} else {
						entity.getPersistentData().m_128359_("headhuntercurrentmove", "doubleslash");
					}
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				}
				entity.getPersistentData().m_128347_("ComboProgress", 6);
			}
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 6) {
			// This is the same health test with a 35% threshold, so a target at 30 of 100 health
			// gets the triple shot here.
			if (((entity instanceof Mob _mobEntHealth ? (Entity) _mobEntHealth.m_5448_() : null) instanceof LivingEntity _livEntHealth ? _livEntHealth.m_21223_() : -1)
					< ((entity instanceof Mob _mobEntMax ? (Entity) _mobEntMax.m_5448_() : null) instanceof LivingEntity _livEntMax ? _livEntMax.m_21233_() : -1) * 0.35) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
			} else if (Math.random() < 0.5) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeleft");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeright");
			}
			// Resetting progress and clearing "currentcombo" ends the combo, so the next call of
			// this procedure starts again at stage 0.
			entity.getPersistentData().m_128347_("ComboProgress", 0);
			entity.getPersistentData().m_128359_("currentcombo", "none");
		} else {
			// Unmatched values such as 3 or 5 skip straight to the closing stage.
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		}
	}
}
