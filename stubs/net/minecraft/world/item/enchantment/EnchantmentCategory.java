// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/** Which items an enchantment fits. */
public enum EnchantmentCategory {
	ARMOR {
		@Override
		public boolean m_7454_(Item item) {
			return item instanceof ArmorItem;
		}
	},
	WEAPON {
		@Override
		public boolean m_7454_(Item item) {
			return item instanceof SwordItem;
		}
	},
	VANISHABLE {
		@Override
		public boolean m_7454_(Item item) {
			// Minecraft accepts any vanishable or damageable item.
			return item instanceof ArmorItem || item instanceof SwordItem || item instanceof AxeItem;
		}
	};

	public abstract boolean m_7454_(Item item);
}
