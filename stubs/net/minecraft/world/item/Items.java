// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod and the host use, registered under minecraft:<name>. */
public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
	public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties()));
	public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties()));
	public static final Item LEATHER_HELMET = register("leather_helmet", new ArmorItem(new Item.Properties()));
	public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", new ArmorItem(new Item.Properties()));
	public static final Item LEATHER_LEGGINGS = register("leather_leggings", new ArmorItem(new Item.Properties()));
	public static final Item LEATHER_BOOTS = register("leather_boots", new ArmorItem(new Item.Properties()));
	/**
	 * Only attack damage is given; Minecraft's iron axe and diamond sword also carry attack speeds
	 * of -3.1 and -2.4.
	 */
	public static final Item IRON_AXE = register("iron_axe", new AxeItem(8, new Item.Properties()));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(6, new Item.Properties()));

	private static Item register(String name, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
		return item;
	}
}
