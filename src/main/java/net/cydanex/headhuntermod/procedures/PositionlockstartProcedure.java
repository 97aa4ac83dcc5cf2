/*
 * Saves the entity's current x, y and z in persistent data, where PositionlockeffecttickProcedure
 * reads them to hold it in place.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;

public class PositionlockstartProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("positionlockx", entity.m_20185_());
		entity.getPersistentData().m_128347_("positionlocky", entity.m_20186_());
		entity.getPersistentData().m_128347_("positionlockz", entity.m_20189_());
	}
}
