package net.cydanex.headhuntermod.item;

import net.minecraft.world.item.Item;

/**
 * Does nothing on its own: HHInsigniaItemRightClickproProcedure reacts to it in the off hand.
 */
public class BloodiedDiamondItem extends Item {
	public BloodiedDiamondItem() {
		// Default properties: stacks to 64 and has no durability.
		super(new Item.Properties());
	}
}
