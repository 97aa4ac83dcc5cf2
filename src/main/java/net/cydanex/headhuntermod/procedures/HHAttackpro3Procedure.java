/*
 * Follows the same skipping pattern as the ranged combo, steps 0, 2, 3 and 6 of ComboProgress, but
 * opens with jumpsmash. It allows at most one call to HHDodgeCloseDistanceProProcedure, only in
 * step 2, while distancefromtargetflat is outside 20 to 30. Later steps pick melee or pistol moves
 * by distance and chance, and step 6 resets the combo.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class HHAttackpro3Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128459_("ComboProgress") == 0) {
			// Resetting followuplowhp lets the low-health triple shot in step 2 fire once in this
			// run.
			entity.getPersistentData().m_128379_("followuplowhp", false);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
			entity.getPersistentData().m_128347_("ComboProgress", 2);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 2) {
			if (!entity.getPersistentData().m_128471_("followuplowhp")
					&& ((entity instanceof Mob _mi ? (Entity) _mi.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) < ((entity instanceof Mob _mi ? (Entity) _mi.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.3) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistoltripleshot");
				entity.getPersistentData().m_128379_("followuplowhp", true);
			}
			entity.getPersistentData().m_128379_("followuplowhp", true);
			entity.getPersistentData().m_128347_("upperrangedesireddistance", 30);
			entity.getPersistentData().m_128347_("lowerrangedesireddistance", 20);
			// The limit is movementtimescalled under 1, so one repositioning attempt at most
			// before the step advances, assuming another procedure raises the counter.
			if (entity.getPersistentData().m_128459_("movementtimescalled") < 1
					&& (!(entity.getPersistentData().m_128459_("distancefromtargetflat") <= entity.getPersistentData().m_128459_("upperrangedesireddistance"))
							|| !(entity.getPersistentData().m_128459_("distancefromtargetflat") >= entity.getPersistentData().m_128459_("lowerrangedesireddistance")))) {
				HHDodgeCloseDistanceProProcedure.execute(entity);
			} else {
				entity.getPersistentData().m_128347_("movementtimescalled", 0);
				// A 30% roll picks jumpsmash and 70% a charge. Any move written by the low-health
				// check above is overwritten here.
				if (Math.random() < 0.3) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
				}
				entity.getPersistentData().m_128347_("ComboProgress", 3);
			}
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 3) {
			// At 8 or more there is a 50/50 between kick slam and pistol special; closer, the
			// super shot. Step 3 never repositions and goes straight to 6.
			if (8 <= entity.getPersistentData().m_128459_("distancefromtargetflat")) {
				if (Math.random() < 0.5) {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "leftkickslam");
				} else {
					entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolspecialmove1");
				}
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "pistolsupershot");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		} else if (entity.getPersistentData().m_128459_("ComboProgress") == 6) {
			// Under 12 the finisher is jumpsmash, otherwise a charge, and the combo state is
			// cleared.
			if (entity.getPersistentData().m_128459_("distancefromtargetflat") < 12) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmash");
			} else {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargestart");
			}
			entity.getPersistentData().m_128347_("ComboProgress", 0);
			entity.getPersistentData().m_128359_("currentcombo", "none");
		} else {
			entity.getPersistentData().m_128347_("ComboProgress", 6);
		}
	}
}
