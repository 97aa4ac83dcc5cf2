package net.cydanex.headhuntermod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Has no hook of its own; the client overlay reads it to tint the screen.
 */
public class ColouredScreenEffectMobEffect extends MobEffect {
	public ColouredScreenEffectMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public String m_19481_() {
		return "effect.headhunter_mod.coloured_screen_effect";
	}

	/**
	 * Asks for a tick every tick, though this effect overrides no tick hook.
	 */
	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
