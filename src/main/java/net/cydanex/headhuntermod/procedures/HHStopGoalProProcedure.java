/*
 * Returns true when the entity's "headhuntercurrentmove" string is none of seven listed movement
 * moves, and false for a null entity or when any of those seven is active.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;

public class HHStopGoalProProcedure {

    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        // Each test reads the key again; a move such as "counterhold" matches none of the seven,
        // so the result is true.
        return !entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("dash")
                && !entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("dodgefront")
                && !entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("dodgeback")
                && !entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("dodgeleft")
                && !entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("dodgeright")
                && !entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("sworddance")
                && !entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("rightkickpistol");
    }
}
