/*
 * Scales four attributes of a living entity down by the value n that m_19564_ reads from its
 * SHADOW_DRAIN_EFFECT instance. Before each change it saves that attribute's current m_22115_
 * value under a shadowdraineffect key in persistent data. The expire procedure reads those same
 * keys to restore the values, so this must run before it. Running this twice before expiry would
 * overwrite the saved values with already scaled ones.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class ShadowDrainStartProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Base values are stored so the expire procedure can restore them
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22281_) != null)
			entity.getPersistentData().m_128347_("shadowdraineffectattackdamage", (entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22281_).m_22115_() : 0));
		// The new value is the current value times 1 - (1 + n) * 0.1, with n taken as 0 when
		// m_21023_ is false. For example, n = 0 gives 0.9, so 4 becomes 3.6; n = 4 gives 0.5; n =
		// 9 gives 0, which is also the level the tick procedure checks for.
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22281_) != null)
			_livingEntity.m_21051_(Attributes.f_22281_)
					.m_22100_((entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22281_).m_22115_() : 0) * (1 - (1 + (entity instanceof LivingEntity _livEnt? _livEnt.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()) ? _livEnt.m_21124_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()).m_19564_() : 0 : 0)) * 0.1));
		// Each save comes before its set, so the stored number is the unscaled value; swapping the
		// two lines would store the reduced value, and the expire procedure could not bring the
		// original back.
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22283_) != null)
			entity.getPersistentData().m_128347_("shadowdraineffectattackspeed", (entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22283_).m_22115_() : 0));
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22283_) != null)
			_livingEntity.m_21051_(Attributes.f_22283_)
					.m_22100_((entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22283_).m_22115_() : 0) * (1 - (1 + (entity instanceof LivingEntity _livEnt? _livEnt.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()) ? _livEnt.m_21124_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()).m_19564_() : 0 : 0)) * 0.1));
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22279_) != null)
			entity.getPersistentData().m_128347_("shadowdraineffectmovementspeed", (entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22279_).m_22115_() : 0));
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22279_) != null)
			_livingEntity.m_21051_(Attributes.f_22279_)
					.m_22100_((entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22279_).m_22115_() : 0) * (1 - (1 + (entity instanceof LivingEntity _livEnt? _livEnt.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()) ? _livEnt.m_21124_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()).m_19564_() : 0 : 0)) * 0.1));
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22280_) != null)
			entity.getPersistentData().m_128347_("shadowdraineffectflyingspeed", (entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22280_).m_22115_() : 0));
		// The factor is recomputed for each attribute from the live effect, so all four get the
		// same multiplier as long as the effect does not change during the call.
		if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21051_(Attributes.f_22280_) != null)
			_livingEntity.m_21051_(Attributes.f_22280_)
					.m_22100_((entity instanceof LivingEntity _livingEntity2 ? _livingEntity2.m_21051_(Attributes.f_22280_).m_22115_() : 0) * (1 - (1 + (entity instanceof LivingEntity _livEnt? _livEnt.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()) ? _livEnt.m_21124_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()).m_19564_() : 0 : 0)) * 0.1));
	}
}
