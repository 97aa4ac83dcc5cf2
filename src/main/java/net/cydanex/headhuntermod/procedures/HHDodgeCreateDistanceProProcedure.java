/*
 * Picks a dodge that moves the flat distance toward the band stored under
 * lowerrangedesireddistance and upperrangedesireddistance, and writes it to headhuntercurrentmove.
 * It then adds 1 to movementtimescalled and sets movecooldown to 1. HHDefencepro2Procedure writes
 * the band just before each call and reads the counter to decide when a stage ends.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class HHDodgeCreateDistanceProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double distancefromtarget = 0;
		double randint = 0;
		distancefromtarget = (entity.getPersistentData().m_128459_("distancefromtargetflat"));
		randint = Mth.m_216271_(RandomSource.m_216327_(), 1, 100);
		// Checked first: at 5 or less, randint below 50 backs off, above 75 goes left, and 50
		// through 75 goes right, whatever the band.
		if ((5) >= distancefromtarget) {
			if ((randint) < 50) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeback"));
			} else if ((randint) > 75) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeleft"));
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeright"));
			}
		} else if ((35) < distancefromtarget) {
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgefront"));
		} else if ((entity.getPersistentData().m_128459_("upperrangedesireddistance")) >= distancefromtarget
				&& (entity.getPersistentData().m_128459_("lowerrangedesireddistance")) <= distancefromtarget) {
			// Already in the band: sideways only, going left when randint is below 70.
			if ((randint) < 70) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeleft"));
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeright"));
			}
		} else if ((entity.getPersistentData().m_128459_("lowerrangedesireddistance")) > distancefromtarget) {
			// Below the band: randint under 55 backs off, above 80 goes left, and 55–80 goes
			// right. For example, this runs with the band 13–20 at a distance of 9.
			if ((randint) < 55) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeback"));
			} else if ((randint) > 80) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeleft"));
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeright"));
			}
		} else {
			// Above the band but within 35: randint under 55 closes in, above 70 goes left, and
			// 55–70 goes right.
			if ((randint) < 55) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgefront"));
			} else if ((randint) > 70) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeleft"));
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeright"));
			}
		}
		// This runs on every path, so each call counts once toward the dodge limit in
		// HHDefencepro2Procedure unless that caller overwrites the value afterwards.
		entity.getPersistentData().m_128347_("movementtimescalled", (entity.getPersistentData().m_128459_("movementtimescalled") + 1));
		entity.getPersistentData().m_128347_("movecooldown", 1);
	}
}
