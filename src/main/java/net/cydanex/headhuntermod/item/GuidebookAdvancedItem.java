package net.cydanex.headhuntermod.item;

import net.minecraft.world.item.Item;

/**
 * No procedure gives a book for this guidebook, so using it does nothing.
 */
public class GuidebookAdvancedItem extends Item {
	/**
	 * Default properties, the same as the other guidebooks.
	 */
	public GuidebookAdvancedItem() {
		super(new Item.Properties());
	}
}
