package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.procedures.FlyEffectTickProProcedure;

/**
 * Status effect whose per-tick behavior is delegated entirely to the fly procedure; it has no
 * start or expiry hook.
 */
public class FlyMobEffect extends MobEffect {
	public FlyMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.fly";
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		FlyEffectTickProProcedure.execute(entity);
	}

	/**
	 * Returning true makes the tick hook run every tick regardless of duration or amplifier.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
