/*
 * Ends one of the entity's moves over 22 calls. Each call counts up the persistent "timer" and
 * sets the finish animation, and the first call overrides the animation instead of just setting
 * it. Once the count passes 21, it removes one mob effect and resets the move name, two attribute
 * base values and the timer. It then sets a cooldown and flags the move as ended.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

public class ParticleBeamFinishProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double timer = 0;
		{
			Entity _ent = entity;
			_ent.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		}
		timer = entity.getPersistentData().m_128459_("timer");
		if ((entity instanceof HeadHunterEntity)) {
			((HeadHunterEntity) entity).setAnimation("animation.model.particlebeamfinish");
		}
		// On the 22nd call the count exceeds 21. The cooldown is set to twice the current
		// "cooldownscaled" before that value is reset to "defaultcooldown", so the order of these
		// writes matters; cooldownscaled 30 gives movecooldown 60.
		if (timer > 21) {
			if (entity instanceof LivingEntity _entity) {
				_entity.m_21195_(MobEffects.f_19606_);
			}
			{
				Entity _ent = entity;
				_ent.getPersistentData().m_128359_("headhuntercurrentmove", ("none"));
			}
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.25);
			((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22100_(0.7);
			{
				Entity _ent = entity;
				_ent.getPersistentData().m_128347_("timer", (0));
			}
			{
				Entity _ent = entity;
				_ent.getPersistentData().m_128347_("movecooldown", (2 * entity.getPersistentData().m_128459_("cooldownscaled")));
			}
			entity.getPersistentData().m_128379_("moveended", true);
			{
				Entity _ent = entity;
				_ent.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("defaultcooldown")));
			}
		} else if (timer == 1) {
			if ((entity instanceof HeadHunterEntity)) {
				((HeadHunterEntity) entity).overrideAnimation("animation.model.particlebeamfinish");
			}
		}
	}
}
