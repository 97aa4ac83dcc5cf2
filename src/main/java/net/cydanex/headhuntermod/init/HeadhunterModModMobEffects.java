/*
 * Declares the mod's status effects as deferred entries in Forge's mob effect registry under the
 * headhunter_mod namespace. Each supplier builds one effect object when Forge fires registration,
 * which happens after REGISTRY has been attached to the mod event bus. Until then the fields hold
 * no value and get() fails.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.cydanex.headhuntermod.potion.ColouredScreenEffectMobEffect;
import net.cydanex.headhuntermod.potion.FlyMobEffect;
import net.cydanex.headhuntermod.potion.HHDamageAdaptationeffectMobEffect;
import net.cydanex.headhuntermod.potion.HHImpendingDoomEffectMobEffect;
import net.cydanex.headhuntermod.potion.HHInitiateImpendingDoomMobEffect;
import net.cydanex.headhuntermod.potion.HuntersMarkMobEffect;
import net.cydanex.headhuntermod.potion.PositionlockMobEffect;
import net.cydanex.headhuntermod.potion.RotationlockMobEffect;
import net.cydanex.headhuntermod.potion.ScreenshakeMobEffect;
import net.cydanex.headhuntermod.potion.ShadowDrainEffectMobEffect;
import net.cydanex.headhuntermod.potion.VulrenabilityMobEffect;

public class HeadhunterModModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "headhunter_mod");
	/**
	 * Each registry name also fixes the effect's translation key, for example
	 * effect.headhunter_mod.positionlock. Renaming a string means updating the matching language
	 * entries.
	 */
	public static final RegistryObject<MobEffect> POSITIONLOCK = REGISTRY.register("positionlock", () -> new PositionlockMobEffect());
	public static final RegistryObject<MobEffect> ROTATIONLOCK = REGISTRY.register("rotationlock", () -> new RotationlockMobEffect());
	public static final RegistryObject<MobEffect> VULRENABILITY = REGISTRY.register("vulrenability", () -> new VulrenabilityMobEffect());
	public static final RegistryObject<MobEffect> HH_DAMAGE_ADAPTATIONEFFECT = REGISTRY.register("hh_damage_adaptationeffect", () -> new HHDamageAdaptationeffectMobEffect());
	public static final RegistryObject<MobEffect> HH_IMPENDING_DOOM_EFFECT = REGISTRY.register("hh_impending_doom_effect", () -> new HHImpendingDoomEffectMobEffect());
	public static final RegistryObject<MobEffect> HH_INITIATE_IMPENDING_DOOM = REGISTRY.register("hh_initiate_impending_doom", () -> new HHInitiateImpendingDoomMobEffect());
	public static final RegistryObject<MobEffect> HUNTERS_MARK = REGISTRY.register("hunters_mark", () -> new HuntersMarkMobEffect());
	public static final RegistryObject<MobEffect> COLOURED_SCREEN_EFFECT = REGISTRY.register("coloured_screen_effect", () -> new ColouredScreenEffectMobEffect());
	public static final RegistryObject<MobEffect> SCREENSHAKE = REGISTRY.register("screenshake", () -> new ScreenshakeMobEffect());
	public static final RegistryObject<MobEffect> SHADOW_DRAIN_EFFECT = REGISTRY.register("shadow_drain_effect", () -> new ShadowDrainEffectMobEffect());
	/**
	 * Each supplier makes its effect object once, and that one object is shared by every entity
	 * the effect is applied to. An effect class should therefore keep no per-entity state in its
	 * fields.
	 */
	public static final RegistryObject<MobEffect> FLY = REGISTRY.register("fly", () -> new FlyMobEffect());
}
