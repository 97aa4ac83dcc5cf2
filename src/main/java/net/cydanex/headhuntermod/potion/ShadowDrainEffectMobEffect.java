/*
 * Defines a harmful effect that splits its behaviour across three procedures:
 * ShadowDrainStartProProcedure from m_6385_, ShadowDrainTickProProcedure from m_6742_, and
 * ShadowDrainExpireProProcedure from m_6386_. The class keeps no state, so each procedure takes
 * what it needs from the entity when it is called.
 */
package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.cydanex.headhuntermod.procedures.ShadowDrainExpireProProcedure;
import net.cydanex.headhuntermod.procedures.ShadowDrainStartProProcedure;
import net.cydanex.headhuntermod.procedures.ShadowDrainTickProProcedure;

public class ShadowDrainEffectMobEffect extends MobEffect {
	public ShadowDrainEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, -10092391);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.shadow_drain_effect";
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		ShadowDrainStartProProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// Besides the entity, the tick procedure gets m_9236_() and the m_20185_, m_20186_ and
		// m_20189_ values as read at this moment.
		ShadowDrainTickProProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		ShadowDrainExpireProProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
