/*
 * Runs a seven-step combo keyed on the double ComboProgress, writing a move name into
 * headhuntercurrentmove on each call. It branches on the stored distancefromtargetflat instead of
 * computing a distance itself, and it never writes movecooldown. Steps 1, 2 and 4 to 6 also use
 * random rolls, and step 6 returns to 0 and sets currentcombo to none.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;

public class HHAttackpro1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The combo always opens with a charge and moves straight to step 1.
		if (entity.getPersistentData().m_128459_("ComboProgress") == 0) {
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
			entity.getPersistentData().m_128347_("ComboProgress", 1);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 1) {
			// At 10 or more, the move is a 50/50 between charge and jumpsmash; closer, it is a
			// 50/50 between jumpsmash and the pistol special.
			if (10 <= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
				if (Math.random() < 0.5) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
				}
			} else {
				if (Math.random() < 0.5) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolspecialmove1");
				}
			}
			entity.getPersistentData().m_128347_("ComboProgress", 2);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 2) {
			// Threshold 8: a far target gets dodgeback 80% of the time and the triple shot
			// otherwise, while a close target always gets doubleslash.
			if (8 <= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
				if (Math.random() < 0.8) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeback");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				}
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "doubleslash");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 3);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 3) {
			// Only a previous dodgeback leads to a charge. Every other stored value, including the
			// left and right dodges, produces dodgeback.
			if (entity.getPersistentData().m_128461_("previousmove1").equals("dodgeback")) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
			} else if (entity.getPersistentData().m_128461_("previousmove1").equals("dodgeleft") || entity.getPersistentData().m_128461_("previousmove1").equals("dodgeright")) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeback");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeback");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 4);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 4) {
			// At 8 or more the super shot is chosen without any roll; otherwise kick slam and kick
			// pistol are a 50/50.
			if (8 <= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolsupershot");
			} else if (Math.random() < 0.5) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "leftkickslam");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "rightkickpistol");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 5);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 5) {
			// The comparison is reversed here, so 6 or less means close. Example: at 5 the move is
			// jumpsmash; at 9, leftkickslam has a 70% chance and the pistol special 30%.
			if (6 >= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
			} else if (Math.random() < 0.7) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "leftkickslam");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolspecialmove1");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 6) {
			// At 7 or less the move is a charge, otherwise leftkickslam. Progress resets and the
			// combo name is cleared in the same call.
			if (7 >= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "leftkickslam");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 0);
			entity.getPersistentData().m_128359_("currentcombo", "none");
		} else {
			// Any unexpected progress value is routed to 6, so the following call closes the
			// combo.
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		}
	}
}
