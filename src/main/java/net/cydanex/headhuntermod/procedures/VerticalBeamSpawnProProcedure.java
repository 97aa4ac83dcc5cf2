/*
 * On spawn, starts the VerticalBeamEntity's "animation.model.start" animation and passes 10 and 0
 * to m_22100_ on the ForgeMod.ENTITY_GRAVITY and Attributes.f_22279_ instances. The entity is cast
 * to LivingEntity without a check, so callers must pass a living entity.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;

public class VerticalBeamSpawnProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof VerticalBeamEntity _datEntSetS)
			_datEntSetS.setAnimation("animation.model.start");
		((LivingEntity) entity).m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22100_(10);
		((LivingEntity) entity).m_21051_((Attributes.f_22279_)).m_22100_(0);
	}
}
