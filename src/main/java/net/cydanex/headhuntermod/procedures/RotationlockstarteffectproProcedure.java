/*
 * Captures the entity's current yaw and pitch as the lock target. A living entity with both
 * rotation-lock attributes gets them written there, which is where RotationlockeffectproProcedure
 * reads them. Every entity also gets them stored under 'rotationlockyaw' and 'rotationlockpitch',
 * the only copy kept for non-living entities.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModAttributes;

public class RotationlockstarteffectproProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()) : null) != null) {
			if (entity instanceof LivingEntity && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDPITCH.get()) : null) != null) {
				if (entity instanceof LivingEntity _livEnt)
					_livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()).m_22100_(entity.m_146908_());
				if (entity instanceof LivingEntity _livEnt)
					_livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDPITCH.get()).m_22100_(entity.m_146909_());
			}
		}
		entity.getPersistentData().m_128347_("rotationlockyaw", entity.m_146908_());
		entity.getPersistentData().m_128347_("rotationlockpitch", entity.m_146909_());
	}
}
