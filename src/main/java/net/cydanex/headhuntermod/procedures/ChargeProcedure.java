/*
 * Runs one step of the charge wind-up per call. A "timer" double in the entity's persistent data
 * counts the calls. The first call plays the start animation and applies f_19597_. The 55th call
 * clears that effect, zeroes the timer and sets "headhuntercurrentmove" to "chargecontinue".
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

public class ChargeProcedure {
	public static void execute(final Entity entity) {
		if (entity == null)
			return;
		DamageSource damagesource = null;
		// Counting up from 0, the first call sees 1 and the 55th call reaches the >= 55 branch.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		if (entity instanceof HeadHunterEntity animatable)
			animatable.setAnimation("animation.model.chargestart");
		if (entity.getPersistentData().m_128459_("timer") == 1.0D) {
			if (entity instanceof HeadHunterEntity animatable)
				animatable.overrideAnimation("animation.model.chargestart");
			_setc2 : if (entity instanceof LivingEntity _living) {
				if (_living.m_9236_().m_5776_())
					break _setc2;
				// Skipped when the level reports m_5776_; the effect has duration 53, amplifier 5,
				// and both the ambient and visible flags false.
				_living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 53, 5, false, false));
				break _setc2;
			}
		} else if (entity.getPersistentData().m_128459_("timer") >= 55) {
			_clearc3 : if (entity instanceof LivingEntity _livingEntity)
				_livingEntity.m_21195_(MobEffects.f_19597_);
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "chargecontinue");
		}
	}
}
