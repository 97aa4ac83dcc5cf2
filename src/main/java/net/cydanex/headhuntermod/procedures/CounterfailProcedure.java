/*
 * Advances the failed-counter move one step per call on the shared "timer" value: the first call
 * starts the animation and applies two 40-tick effects, and once the timer reaches 40 the move
 * resets with a cooldown of 20 × defaultcooldown.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

/**
 * The counter hold ran out without a hit (CounterholdProcedure sets this move): the boss stays
 * rooted and marked vulnerable for 40 ticks before choosing again.
 */
public class CounterfailProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The value is read again after this increment in each branch test, so the first call is
		// tick 1.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		if (entity instanceof HeadHunterEntity animatable)
			animatable.setAnimation("animation.model.counterfail");
		if (entity.getPersistentData().m_128459_("timer") == 1) {
			if (entity instanceof HeadHunterEntity animatable)
				animatable.overrideAnimation("animation.model.counterfail");
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				// Both effects last 40 ticks, the same span as the move, so they run out about
				// when the boss chooses again.
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 5, false, false));
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.VULRENABILITY.get(), 40, 0, false, false));
			}
		} else if (entity.getPersistentData().m_128459_("timer") >= 40) {
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
			// With a defaultcooldown of 2 this gives 40, against 60 after a counterattack.
			entity.getPersistentData().m_128347_("movecooldown", (20 * entity.getPersistentData().m_128459_("defaultcooldown")));
			entity.getPersistentData().m_128379_("moveended", true);
		}
	}
}
