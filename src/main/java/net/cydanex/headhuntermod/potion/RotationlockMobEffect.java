/*
 * Harmful effect split over two procedures: m_6385_ calls RotationlockstarteffectproProcedure once
 * the effect is added, and m_6742_ calls RotationlockeffectproProcedure to hold the facing
 * captured there. m_6584_ answers true for every duration and amplifier.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.cydanex.headhuntermod.procedures.RotationlockeffectproProcedure;
import net.cydanex.headhuntermod.procedures.RotationlockstarteffectproProcedure;

public class RotationlockMobEffect extends MobEffect {
	public RotationlockMobEffect() {
		super(MobEffectCategory.HARMFUL, -6710887);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.rotationlock";
	}

	/**
	 * Captures the facing the entity has when the effect is added; the tick hook holds it there.
	 */
	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		RotationlockstarteffectproProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// Only the entity is passed; neither hook hands the amplifier on.
		RotationlockeffectproProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
