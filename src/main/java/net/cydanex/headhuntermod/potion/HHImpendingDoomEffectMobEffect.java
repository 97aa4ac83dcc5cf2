/*
 * Defines a neutral effect keyed for translation that, from m_6742_, passes the entity's m_9236_()
 * value and the entity to HHImpendingDoomEffectEndProProcedure; the amplifier is unused.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.procedures.HHImpendingDoomEffectEndProProcedure;

public class HHImpendingDoomEffectMobEffect extends MobEffect {
	public HHImpendingDoomEffectMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16777216);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.hh_impending_doom_effect";
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// m_9236_() is read from the entity on every call and is never stored in the effect.
		HHImpendingDoomEffectEndProProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
