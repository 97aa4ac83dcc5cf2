/*
 * Defines a harmful effect with only a translation key and an m_6584_ that returns true; it adds
 * no procedure calls of its own.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class VulrenabilityMobEffect extends MobEffect {
	public VulrenabilityMobEffect() {
		super(MobEffectCategory.HARMFUL, -6737152);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.vulrenability";
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
