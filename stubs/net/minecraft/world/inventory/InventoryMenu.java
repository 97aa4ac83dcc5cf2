// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** The player's own inventory screen; only its 2x2 crafting grid is held. */
public class InventoryMenu {
	private final NonNullList<ItemStack> craftSlots = NonNullList.m_122780_(4, ItemStack.f_41583_);
	private final CraftingContainer craftSlotsContainer = () -> craftSlots;

	public CraftingContainer m_39730_() {
		return craftSlotsContainer;
	}
}
