/*
 * Runs a ranged combo keyed on ComboProgress that uses only steps 0, 2, 3 and 6. Steps 2 and 3
 * store a desired band of 20 to 30 in distancefromtargetflat. While the target is outside that
 * band and movementtimescalled is under 2, they hand off to HHDodgeCloseDistanceProProcedure and
 * leave progress unchanged, so the same step runs again on the next call. Once in range, or once
 * the counter reaches 2, the counter resets and a ranged move is chosen.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class HHAttackpro2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128459_("ComboProgress") == 0) {
			// Clearing followuplowhp here re-arms the one-time low-health follow-up for this run
			// of the combo.
			entity.getPersistentData().m_128379_("followuplowhp", false);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolspecialmove1");
			entity.getPersistentData().m_128347_("ComboProgress", 2);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 2) {
			// Fires when the target is below 30% of max health.
			if (!entity.getPersistentData().m_128471_("followuplowhp")
					&& ((entity instanceof Mob _mi ? (Entity) _mi.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) < ((entity instanceof Mob _mi ? (Entity) _mi.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.3) {
				// When the range check below takes its else branch, the move written here is
				// replaced within the same call.
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				entity.getPersistentData().m_128379_("followuplowhp", true);
			}
			// The flag is set true whatever the health check found, so the low-health check can
			// only pass on the first call to step 2 after step 0.
			entity.getPersistentData().m_128379_("followuplowhp", true);
			// The band is written only in step 2; step 3 reads the same stored values without
			// setting them again.
			entity.getPersistentData().m_128347_("upperrangedesireddistance", 30);
			entity.getPersistentData().m_128347_("lowerrangedesireddistance", 20);
			// Example: at distance 35 with movementtimescalled 0, the dodge procedure runs and
			// progress stays at 2. Nothing in this method increments the counter; it only resets
			// it to 0 when the step advances.
			if (entity.getPersistentData().m_128459_("movementtimescalled") < 2
					&& (!(entity.getPersistentData().m_128459_("distancefromtargetflat") <= entity.getPersistentData().m_128459_("upperrangedesireddistance"))
							|| !(entity.getPersistentData().m_128459_("distancefromtargetflat") >= entity.getPersistentData().m_128459_("lowerrangedesireddistance")))) {
				HHDodgeCloseDistanceProProcedure.execute(entity);
			} else {
				entity.getPersistentData().m_128347_("movementtimescalled", 0);
				if (Math.random() < 0.3) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolsupershot");
				}
				entity.getPersistentData().m_128347_("ComboProgress", 3);
			}
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 3) {
			if (entity.getPersistentData().m_128459_("movementtimescalled") < 2
					&& (!(entity.getPersistentData().m_128459_("distancefromtargetflat") <= entity.getPersistentData().m_128459_("upperrangedesireddistance"))
							|| !(entity.getPersistentData().m_128459_("distancefromtargetflat") >= entity.getPersistentData().m_128459_("lowerrangedesireddistance")))) {
				HHDodgeCloseDistanceProProcedure.execute(entity);
			} else {
				entity.getPersistentData().m_128347_("movementtimescalled", 0);
				// The reversed comparison means 8 or less picks the pistol special, and farther
				// picks leftkickslam. The combo then jumps directly to step 6.
				if (8 >= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolspecialmove1");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "leftkickslam");
				}
				entity.getPersistentData().m_128347_("ComboProgress", 6);
			}
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 6) {
			// Under 12 the move is rightkickpistol, otherwise a charge; either way the combo state
			// is reset.
			if (entity.getPersistentData().m_128459_("distancefromtargetflat") < 12) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "rightkickpistol");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 0);
			entity.getPersistentData().m_128359_("currentcombo", "none");
		} else {
			// Unexpected values, including the skipped steps 1, 4 and 5, go to 6 so the next call
			// ends the combo.
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		}
	}
}
