/*
 * Returns true only when the current move is "jumpsmashhold", "chargecontinue", "counterhold" or
 * "particlebeamhold", and false for a null entity; these are the same four moves for which the
 * dispatcher keeps the passenger.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;

public class TestingmobheadhunterLoopExternalAnimationsProcedure {

	public static boolean execute(Entity entity) {
		return (entity == null) ? false
				: ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("jumpsmashhold") || ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("chargecontinue")
						|| ((entity.getPersistentData().m_128461_("headhuntercurrentmove"))).equals("counterhold")) || (entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("particlebeamhold"));
	}

}
