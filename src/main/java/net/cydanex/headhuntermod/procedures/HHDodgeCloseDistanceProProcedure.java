/*
 * Chooses a dodge direction from the flat distance and the band stored under
 * lowerrangedesireddistance and upperrangedesireddistance, and writes it to headhuntercurrentmove.
 * It then adds 1 to movementtimescalled and sets movecooldown to 1.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class HHDodgeCloseDistanceProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double randint = 0;
		double distancefromtarget = (entity.getPersistentData().m_128459_("distancefromtargetflat"));
		randint = Mth.m_216271_(RandomSource.m_216327_(), 1, 100);
		// Bands are tested in order. A distance of 4 or less always backs off and one beyond 35
		// always closes in, even if the stored band covers those distances.
		if ((4) >= distancefromtarget) {
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeback"));
		} else if ((35) < distancefromtarget) {
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgefront"));
		} else if ((entity.getPersistentData().m_128459_("upperrangedesireddistance")) >= distancefromtarget
				&& (entity.getPersistentData().m_128459_("lowerrangedesireddistance")) <= distancefromtarget) {
			// Inside the band only sideways dodges are used: randint below 25 goes left, the rest
			// go right.
			if ((randint) < 25) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeleft"));
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeright"));
			}
		} else if ((entity.getPersistentData().m_128459_("lowerrangedesireddistance")) > distancefromtarget) {
			// Too close: randint below 70 backs off, above 85 goes left, and 70 through 85 goes
			// right. With the band 13–20 and a distance of 10, this branch runs.
			if ((randint) < 70) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeback"));
			} else if ((randint) > 85) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeleft"));
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeright"));
			}
		} else {
			if ((randint) < 70) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgefront"));
			} else if ((randint) > 85) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeleft"));
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dodgeright"));
			}
		}
		// The increment happens on every path, including the fixed-distance ones.
		entity.getPersistentData().m_128347_("movementtimescalled", (entity.getPersistentData().m_128459_("movementtimescalled") + 1));
		entity.getPersistentData().m_128347_("movecooldown", 1);
	}
}
