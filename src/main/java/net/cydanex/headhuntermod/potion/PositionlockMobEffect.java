/*
 * Defines a harmful effect whose behaviour lives in two procedures: PositionlockstartProcedure
 * runs from m_6385_ and PositionlockeffecttickProcedure runs from m_6742_, and each receives only
 * the entity.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.cydanex.headhuntermod.procedures.PositionlockeffecttickProcedure;
import net.cydanex.headhuntermod.procedures.PositionlockstartProcedure;

public class PositionlockMobEffect extends MobEffect {
	public PositionlockMobEffect() {
		super(MobEffectCategory.HARMFUL, -6710887);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.positionlock";
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The base m_6385_ is not called here, so this procedure is all the hook does;
		// attributeMap and amplifier go unused.
		PositionlockstartProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		PositionlockeffecttickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
