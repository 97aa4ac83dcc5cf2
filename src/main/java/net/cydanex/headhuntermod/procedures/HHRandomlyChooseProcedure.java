/*
 * Picks one of five combo names at random and stores it under the entity's "currentcombo"
 * persistent-data key; a null entity is ignored.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;

public class HHRandomlyChooseProcedure {

    public static void execute(Entity entity) {
        if (entity == null)
            return;
        double chance = Math.random();
        // Math.random() lies in [0, 1), so each of the five bands covers 0.2; for example 0.53
        // falls in [0.4, 0.6) and picks hhattackpro1, while 0.8 or above picks hhattackpro3.
        if (chance < 0.2) {
            (entity).getPersistentData().m_128359_("currentcombo", "hhdefencepro1");
        } else if (chance >= 0.2 && chance < 0.4) {
            (entity).getPersistentData().m_128359_("currentcombo", "hhdefencepro2");
        } else if (chance >= 0.4 && chance < 0.6) {
            (entity).getPersistentData().m_128359_("currentcombo", "hhattackpro1");
        } else if (chance >= 0.6 && chance < 0.8) {
            (entity).getPersistentData().m_128359_("currentcombo", "hhattackpro2");
        } else {
            (entity).getPersistentData().m_128359_("currentcombo", "hhattackpro3");
        }
    }
}
