/*
 * Writes back the four attribute base values that the shadow drain start procedure saved under the
 * shadowdraineffect keys of the entity's persistent data, undoing its scaling.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ShadowDrainExpireProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Each attribute is restored only when m_21051_ returns it, and each key must match the
		// one the start procedure wrote for that same attribute, or one attribute would receive
		// another's saved value.
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22281_) != null)
			_livingEntity.m_21051_(Attributes.f_22281_).m_22100_(entity.getPersistentData().m_128459_("shadowdraineffectattackdamage"));
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22283_) != null)
			_livingEntity.m_21051_(Attributes.f_22283_).m_22100_(entity.getPersistentData().m_128459_("shadowdraineffectattackspeed"));
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22279_) != null)
			_livingEntity.m_21051_(Attributes.f_22279_).m_22100_(entity.getPersistentData().m_128459_("shadowdraineffectmovementspeed"));
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22280_) != null)
			_livingEntity.m_21051_(Attributes.f_22280_).m_22100_(entity.getPersistentData().m_128459_("shadowdraineffectflyingspeed"));
	}
}
