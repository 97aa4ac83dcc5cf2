/*
 * Declares the mod's items as deferred registry entries under the headhunter_mod namespace. Each
 * field holds a name and a supplier. Forge runs the suppliers and fills the fields only after
 * REGISTRY has been attached to the mod event bus, so calling get() on any field before item
 * registration completes fails. Other code refers to these items through the RegistryObject fields
 * rather than through item instances.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.cydanex.headhuntermod.item.BloodiedDiamondItem;
import net.cydanex.headhuntermod.item.GuidebookAdvancedItem;
import net.cydanex.headhuntermod.item.GuidebookBasicItem;
import net.cydanex.headhuntermod.item.GuidebookIntermediateItem;
import net.cydanex.headhuntermod.item.HHHardDifficultyItem;
import net.cydanex.headhuntermod.item.HHTrueDifficultyItem;
import net.cydanex.headhuntermod.item.HHVHardDifficultyItem;
import net.cydanex.headhuntermod.item.HHVanillaDifficultyItem;
import net.cydanex.headhuntermod.item.HardHHInstantSpawnItem;
import net.cydanex.headhuntermod.item.TestrangeditemItem;
import net.cydanex.headhuntermod.item.TrueHHInstantSpawnItem;
import net.cydanex.headhuntermod.item.VHardHHInstantSpawnItem;
import net.cydanex.headhuntermod.item.VanillaHHInstantSpawnItem;

public class HeadhunterModModItems {
	/**
	 * The namespace string joins each name below into a full ID, for example
	 * headhunter_mod:testrangeditem. The other registers in this package use the same namespace.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "headhunter_mod");
	/**
	 * Names must be lowercase resource paths and unique within this register, because a duplicate
	 * name makes register throw when the class loads.
	 */
	public static final RegistryObject<Item> TESTRANGEDITEM = REGISTRY.register("testrangeditem", () -> new TestrangeditemItem());
	public static final RegistryObject<Item> HH_VANILLA_DIFFICULTY = REGISTRY.register("hh_vanilla_difficulty", () -> new HHVanillaDifficultyItem());
	public static final RegistryObject<Item> HH_HARD_DIFFICULTY = REGISTRY.register("hh_hard_difficulty", () -> new HHHardDifficultyItem());
	public static final RegistryObject<Item> HHV_HARD_DIFFICULTY = REGISTRY.register("hhv_hard_difficulty", () -> new HHVHardDifficultyItem());
	public static final RegistryObject<Item> HH_TRUE_DIFFICULTY = REGISTRY.register("hh_true_difficulty", () -> new HHTrueDifficultyItem());
	public static final RegistryObject<Item> VANILLA_HH_INSTANT_SPAWN = REGISTRY.register("vanilla_hh_instant_spawn", () -> new VanillaHHInstantSpawnItem());
	public static final RegistryObject<Item> HARD_HH_INSTANT_SPAWN = REGISTRY.register("hard_hh_instant_spawn", () -> new HardHHInstantSpawnItem());
	public static final RegistryObject<Item> V_HARD_HH_INSTANT_SPAWN = REGISTRY.register("v_hard_hh_instant_spawn", () -> new VHardHHInstantSpawnItem());
	public static final RegistryObject<Item> TRUE_HH_INSTANT_SPAWN = REGISTRY.register("true_hh_instant_spawn", () -> new TrueHHInstantSpawnItem());
	/**
	 * The spawn egg takes the entity RegistryObject itself rather than its resolved type, so the
	 * item can be built whether or not entities have registered first. Both colour arguments are
	 * -1, which sets every RGB bit, so both egg layers are tinted white.
	 */
	public static final RegistryObject<Item> VERTICAL_BEAM_SPAWN_EGG = REGISTRY.register("vertical_beam_spawn_egg", () -> new ForgeSpawnEggItem(HeadhunterModModEntities.VERTICAL_BEAM, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> HEADHUNTERITEMS_BLOODIED_DIAMOND = REGISTRY.register("headhunteritems_bloodied_diamond", () -> new BloodiedDiamondItem());
	public static final RegistryObject<Item> HEADHUNTERITEMS_GUIDEBOOK_BASIC = REGISTRY.register("headhunteritems_guidebook_basic", () -> new GuidebookBasicItem());
	public static final RegistryObject<Item> HEADHUNTERITEMS_GUIDEBOOK_INTERMEDIATE = REGISTRY.register("headhunteritems_guidebook_intermediate", () -> new GuidebookIntermediateItem());
	public static final RegistryObject<Item> HEADHUNTERITEMS_GUIDEBOOK_ADVANCED = REGISTRY.register("headhunteritems_guidebook_advanced", () -> new GuidebookAdvancedItem());
}
