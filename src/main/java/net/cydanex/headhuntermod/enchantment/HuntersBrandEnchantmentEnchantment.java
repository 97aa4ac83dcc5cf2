/*
 * Defines a very rare enchantment in the WEAPON category whose m_6081_ check accepts sword and axe
 * stacks.
 */
package net.cydanex.headhuntermod.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Only given by the bloodied diamond, one level per use, up to 3.
 */
public class HuntersBrandEnchantmentEnchantment extends Enchantment {
	public HuntersBrandEnchantmentEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// The instanceof test lets subclasses of SwordItem and AxeItem pass too, and any other
		// item fails this check.
		return stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem;
	}
}
