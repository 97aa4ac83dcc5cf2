/*
 * Defines a neutral effect with a fixed translation key; its only behaviour is calling
 * HHAdaptationeffectTickProProcedure with the affected entity from m_6742_, and the amplifier is
 * ignored.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.procedures.HHAdaptationeffectTickProProcedure;

public class HHDamageAdaptationeffectMobEffect extends MobEffect {
	public HHDamageAdaptationeffectMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.hh_damage_adaptationeffect";
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		HHAdaptationeffectTickProProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
