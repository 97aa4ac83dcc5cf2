package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.cydanex.headhuntermod.procedures.HHImpendingDoomStartProProcedure;

/**
 * Only starts the impending doom stacks; it has no tick or expiry logic.
 */
public class HHInitiateImpendingDoomMobEffect extends MobEffect {
	public HHInitiateImpendingDoomMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16777216);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.hh_initiate_impending_doom";
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The effect is already on the entity here, so the procedure can read its amplifier.
		HHImpendingDoomStartProProcedure.execute(entity);
	}

	/**
	 * Ticks every tick, but only the add hook above does anything here.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
