/*
 * A neutral mob effect whose name key is effect.headhunter_mod.screenshake; each call of m_6742_
 * passes the affected entity to ScreenshakeProProcedure, and m_6584_ returns true for every
 * duration and amplifier.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.procedures.ScreenshakeProProcedure;

public class ScreenshakeMobEffect extends MobEffect {
	public ScreenshakeMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.screenshake";
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		ScreenshakeProProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
