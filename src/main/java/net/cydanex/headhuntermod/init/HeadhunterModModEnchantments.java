/*
 * Registers a single enchantment, hunters_brand_enchantment, in the headhunter_mod namespace.
 * REGISTRY must be bound to the mod event bus before registry events fire, or
 * HUNTERS_BRAND_ENCHANTMENT never resolves.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.cydanex.headhuntermod.enchantment.HuntersBrandEnchantmentEnchantment;

public class HeadhunterModModEnchantments {
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS,
			"headhunter_mod");
	/**
	 * A HuntersBrandEnchantmentEnchantment is constructed only when the supplier runs during
	 * registration.
	 */
	public static final RegistryObject<Enchantment> HUNTERS_BRAND_ENCHANTMENT = REGISTRY
			.register("hunters_brand_enchantment", () -> new HuntersBrandEnchantmentEnchantment());
}
