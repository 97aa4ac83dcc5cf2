/*
 * Registers three potions under headhunter_mod, each wrapping one of the mod's own mob effects at
 * amplifier 0, which is level I.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HeadhunterModModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS, "headhunter_mod");
	/**
	 * Durations are in ticks at 20 per second: 10 is half a second, 200 is 10 seconds, and 9999 is
	 * just under 500 seconds. The two flags are ambient and visible, so only the screen-colour
	 * potion shows effect particles. The effect handles are read inside each supplier, so they are
	 * resolved only when the potion registry fills.
	 */
	public static final RegistryObject<Potion> SCREENSHAKEPOTION = REGISTRY.register("screenshakepotion", () -> new Potion(new MobEffectInstance(HeadhunterModModMobEffects.SCREENSHAKE.get(), 10, 0, false, false)));
	public static final RegistryObject<Potion> SCREENCOLOURPOTION = REGISTRY.register("screencolourpotion", () -> new Potion(new MobEffectInstance(HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get(), 200, 0, false, true)));
	public static final RegistryObject<Potion> FLY_POTION = REGISTRY.register("fly_potion", () -> new Potion(new MobEffectInstance(HeadhunterModModMobEffects.FLY.get(), 9999, 0, false, false)));
}
