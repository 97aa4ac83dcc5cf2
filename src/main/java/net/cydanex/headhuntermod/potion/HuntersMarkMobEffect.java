/*
 * Harmful effect whose m_6742_ passes the affected entity's level, x, y, z and the entity itself
 * to HuntersMarkTickProProcedure; m_6584_ answers true for every duration and amplifier.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.procedures.HuntersMarkTickProProcedure;

public class HuntersMarkMobEffect extends MobEffect {
	public HuntersMarkMobEffect() {
		super(MobEffectCategory.HARMFUL, -6737152);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.hunters_mark";
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// The position is read at the moment of the call, not when the effect was applied.
		HuntersMarkTickProProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
