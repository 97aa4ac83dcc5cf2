/*
 * Returns true only while the entity has COLOURED_SCREEN_EFFECT and floor(m_19557_ / 20) is 1, 3,
 * 5, 7 or 9, which alternates on and off in steps of 20.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class ColourScreenConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		double interval = 0;
		if (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get()) : false) {
			interval = Math.floor(((entity instanceof LivingEntity _livingEntity && _livingEntity.m_21023_(HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get()))
					? _livingEntity.m_21124_(HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get()).m_19557_()
					: 0) / 20);
			// Example: 65 gives floor(3.25) = 3, so true; 45 gives 2, so false. Values under 20,
			// or 200 and above, give false.
			return interval == 1 || interval == 3 || interval == 5 || interval == 7 || interval == 9;
		}
		return false;
	}
}
