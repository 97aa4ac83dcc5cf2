/*
 * Registers a neutral effect that runs FlyEffectTickProProcedure on the affected entity from two
 * hooks, m_6742_ and m_6386_, and reports a fixed translation key.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.cydanex.headhuntermod.procedures.FlyEffectTickProProcedure;

/**
 * Status effect whose per-tick and expiry behavior is delegated to the fly procedure.
 */
public class FlyMobEffect extends MobEffect {
	public FlyMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.fly";
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		FlyEffectTickProProcedure.execute(entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The parent's m_6386_ runs first, so the procedure starts only after the base class has
		// finished its own handling of the same call.
		super.m_6386_(entity, attributeMap, amplifier);
		FlyEffectTickProProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// The result depends on neither duration nor amplifier.
		return true;
	}
}
