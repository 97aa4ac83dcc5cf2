/*
 * Advances a combo state machine whose step is stored as the double ComboProgress in the entity's
 * persistent data. Each call writes the next move name into headhuntercurrentmove and usually a
 * movecooldown, mostly choosing by horizontal distance to the Mob's current target. Steps run 0
 * through 6. Step 6 resets progress to 0 and sets currentcombo to none, and any unexpected step
 * value jumps to 6 so the next call finishes the combo.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class HHAntiAirpro1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128459_("ComboProgress") == 0) {
			// Distance is measured on the XZ plane by zeroing Y on both points. A target 10 or
			// more units away gets the triple shot with cooldown 20; a closer one gets the super
			// shot with cooldown 30.
			if (10 <= new Vec3((entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20185_(), 0, (entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20189_()).m_82554_(new Vec3(entity.m_20185_(), 0, entity.m_20189_()))) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				entity.getPersistentData().m_128347_("movecooldown", 20);
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolsupershot");
				entity.getPersistentData().m_128347_("movecooldown", 30);
			}
			entity.getPersistentData().m_128347_("ComboProgress", 1);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 1) {
			// When the target is closer than 10, headhuntercurrentmove is not rewritten and keeps
			// its previous value. Progress and the 40 cooldown are set in either case.
			if (10 <= new Vec3((entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20185_(), 0, (entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20189_()).m_82554_(new Vec3(entity.m_20185_(), 0, entity.m_20189_()))) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolspecialmove1");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 2);
			entity.getPersistentData().m_128347_("movecooldown", 40);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 2) {
			// The far branch needs 12 or more rather than 10. An 80% roll picks jumpsmash with
			// cooldown 40, and the other 20% picks walking without touching movecooldown.
			if (12 <= new Vec3((entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20185_(), 0, (entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20189_()).m_82554_(new Vec3(entity.m_20185_(), 0, entity.m_20189_()))) {
				if (Math.random() < 0.8) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
					entity.getPersistentData().m_128347_("movecooldown", 40);
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "walking");
				}
			} else {
				// A close target gets an even split between the triple shot and the right kick,
				// each with cooldown 30.
				if (Math.random() < 0.5) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
					entity.getPersistentData().m_128347_("movecooldown", 30);
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "rightkickpistol");
					entity.getPersistentData().m_128347_("movecooldown", 30);
				}
			}
			entity.getPersistentData().m_128347_("ComboProgress", 3);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 3) {
			// This step branches on the stored previous move. After dodgeback it starts a charge
			// with cooldown 40; after any other value, dodgeleft and dodgeright included, it picks
			// dodgeback and leaves the cooldown unchanged.
			if (entity.getPersistentData().m_128461_("previousmove1").equals("dodgeback")) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
				entity.getPersistentData().m_128347_("ComboProgress", 4);
				entity.getPersistentData().m_128347_("movecooldown", 40);
			} else if (entity.getPersistentData().m_128461_("previousmove1").equals("dodgeleft") || entity.getPersistentData().m_128461_("previousmove1").equals("dodgeright")) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeback");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeback");
			}
			// Progress reaches 4 on every branch of this step, so the write inside the dodgeback
			// branch makes no difference.
			entity.getPersistentData().m_128347_("ComboProgress", 4);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 4) {
			// Step 4 is unconditional: jumpsmash with the longest cooldown of the combo, 50.
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
			entity.getPersistentData().m_128347_("movecooldown", 50);
			entity.getPersistentData().m_128347_("ComboProgress", 5);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 5) {
			// A far target, 10 or more, gets the super shot with cooldown 50; a close one gets
			// leftkickslam with cooldown 40.
			if (10 <= new Vec3((entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20185_(), 0, (entity instanceof Mob _mi ? _mi.m_5448_() : null).m_20189_()).m_82554_(new Vec3(entity.m_20185_(), 0, entity.m_20189_()))) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolsupershot");
				entity.getPersistentData().m_128347_("movecooldown", 50);
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "leftkickslam");
				entity.getPersistentData().m_128347_("movecooldown", 40);
			}
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 6) {
			// This is the final step, so it clears the combo state along with choosing the move.
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolspecialmove1");
			entity.getPersistentData().m_128347_("ComboProgress", 0);
			entity.getPersistentData().m_128359_("currentcombo", "none");
			entity.getPersistentData().m_128347_("movecooldown", 40);
		} else {
			// A step value outside 0 to 6, such as a fractional double, lands on 6 rather than 0,
			// so the next call ends the combo cleanly.
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		}
	}
}
