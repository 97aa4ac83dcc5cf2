// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

/** 36 slots (0-8 the hotbar, f_35977_ the selected one), 4 armour slots (0 = feet) and the off hand. */
public class Inventory implements Container {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	public int f_35977_;

	/** Puts the stack into the first free slot (the selected one first); false when full. */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		// Only empty slots are filled, while vanilla first tops up matching stacks and can take
		// part of a stack.
		int slot = f_35974_.get(f_35977_).m_41619_() ? f_35977_ : -1;
		for (int i = 0; i < f_35974_.size() && slot < 0; ++i)
			if (f_35974_.get(i).m_41619_())
				slot = i;
		if (slot < 0)
			return false;
		f_35974_.set(slot, stack);
		return true;
	}

	/**
	 * Removes up to max matching items (max 0: only counts, below 0: all) from the slots, armour, off
	 * hand and the crafting grid; returns how many were found.
	 */
	public int m_36022_(Predicate<ItemStack> test, int max, Container craftSlots) {
		int found = clear(f_35974_, test, max, 0);
		found += clear(armor, test, max, found);
		found += clear(f_35976_, test, max, found);
		if (craftSlots instanceof CraftingContainer grid)
			found += clear(grid.m_280657_(), test, max, found);
		return found;
	}

	private static int clear(List<ItemStack> stacks, Predicate<ItemStack> test, int max, int done) {
		int found = 0;
		for (ItemStack stack : stacks) {
			if (stack.m_41619_() || !test.test(stack))
				continue;
			int take = max < 0 ? stack.m_41613_() : Math.min(max - done - found, stack.m_41613_());
			found += max == 0 ? stack.m_41613_() : take;
			if (max != 0)
				stack.m_41774_(take);
		}
		return found;
	}

	/** Nothing watches inventory changes here. */
	public void setChanged() {
	}
}
