/*
 * Forces a living entity's rotation to the yaw and pitch held in the ROTATIONLOCKEDYAW and
 * ROTATIONLOCKEDPITCH attributes, which RotationlockstarteffectproProcedure fills from the
 * entity's own rotation. Nothing happens unless both attributes exist. After setting yaw and
 * pitch, it copies the yaw into body and head rotation and both values into the previous-tick
 * fields.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModAttributes;

public class RotationlockeffectproProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDPITCH.get()) : null) != null) {
			if (entity instanceof LivingEntity && (entity instanceof LivingEntity _livEnt ? _livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()) : null) != null) {
				entity.m_146922_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get()) : null).m_22115_()));
				entity.m_146926_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21051_(HeadhunterModModAttributes.ROTATIONLOCKEDPITCH.get()) : null).m_22115_()));
				entity.m_5618_(entity.m_146908_());
				entity.m_5616_(entity.m_146908_());
				entity.f_19859_ = entity.m_146908_();
				entity.f_19860_ = entity.m_146909_();
				if (entity instanceof LivingEntity entityLivingBaseOld) {
					entityLivingBaseOld.f_20884_ = entityLivingBaseOld.m_146908_();
					entityLivingBaseOld.f_20886_ = entityLivingBaseOld.m_146908_();
				}
			}
		}
	}
}
