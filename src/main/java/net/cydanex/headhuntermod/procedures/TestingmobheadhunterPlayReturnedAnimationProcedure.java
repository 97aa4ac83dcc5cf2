/*
 * Maps the current move string to an animation resource name, and returns "" for a null entity or
 * any move that is not listed. The checks run in order, the first match wins, and each check reads
 * the persistent string again.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;

public class TestingmobheadhunterPlayReturnedAnimationProcedure {

	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Each of the first ten moves, from "rightkickpistol" through "chargefinisher", returns
		// the animation with its own name.
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("rightkickpistol"))
			return "animation.model.rightkickpistol";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("leftkickslam"))
			return "animation.model.leftkickslam";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("doubleslash"))
			return "animation.model.doubleslash";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("chargestart"))
			return "animation.model.chargestart";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("jumpsmash"))
			return "animation.model.jumpsmash";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("pistolspecialmove1"))
			return "animation.model.pistolspecialmove1";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("jumpfinisher"))
			return "animation.model.jumpfinisher";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("jumpsmashhold"))
			return "animation.model.jumpsmashhold";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("chargecontinue"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("chargefinisher"))
			return "animation.model.chargefinisher";
		// From "pistoltripleshot" through "dodgeleft", every move returns
		// "animation.model.chargecontinue".
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("pistoltripleshot"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("counterstance"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("counterhold"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("counterattack"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("counterfail"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("pistolsupershot"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("dodgefront"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("dodgeback"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("dodgeleft"))
			return "animation.model.chargecontinue";
		// From here on, the moves reuse the first eight names in order: "dodgeright" returns
		// rightkickpistol, "walking" leftkickslam, "shadowgrab" doubleslash, "whirlwindspin"
		// chargestart, "particlebeam" jumpsmash, "particlebeamhold" pistolspecialmove1,
		// "particlebeamfinish" jumpfinisher and "awaken" jumpsmashhold.
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("dodgeright"))
			return "animation.model.rightkickpistol";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("walking"))
			return "animation.model.leftkickslam";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("shadowgrab"))
			return "animation.model.doubleslash";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("whirlwindspin"))
			return "animation.model.chargestart";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("particlebeam"))
			return "animation.model.jumpsmash";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("particlebeamhold"))
			return "animation.model.pistolspecialmove1";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("particlebeamfinish"))
			return "animation.model.jumpfinisher";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("awaken"))
			return "animation.model.jumpsmashhold";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("dash"))
			return "animation.model.chargecontinue";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("jumpbackslash"))
			return "animation.model.chargefinisher";
		if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("staggerstun"))
			return "animation.model.chargecontinue";
		// Moves with no entry above, such as "none", "sworddance" and "staggercheck", reach this
		// line and get "".
		return "";
	}

}
