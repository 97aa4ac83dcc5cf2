// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Reads and writes the Enchantments list ({id, lvl} entries) of a stack's tag. */
public class EnchantmentHelper {
	/** Level of that enchantment on the stack, 0 if absent. */
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
		for (Tag t : list(stack))
			if (t instanceof CompoundTag entry && id != null && id.toString().equals(entry.m_128461_("id")))
				return Math.max(0, Math.min(255, (int) entry.m_128459_("lvl")));
		return 0;
	}

	public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
		return m_44843_(enchantment, stack);
	}

	/** A new mutable map of the stack's enchantments to their levels. */
	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		Map<Enchantment, Integer> map = new LinkedHashMap<>();
		for (Tag t : list(stack)) {
			if (t instanceof CompoundTag entry) {
				Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(entry.m_128461_("id")));
				if (enchantment != null)
					map.put(enchantment, (int) entry.m_128459_("lvl"));
			}
		}
		return map;
	}

	/** Replaces the stack's enchantments with exactly those in the map. */
	public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
		ListTag list = new ListTag();
		for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
			CompoundTag entry = new CompoundTag();
			entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e.getKey())));
			entry.put("lvl", new NumericTag((short) (int) e.getValue()));
			list.add(entry);
		}
		if (list.isEmpty()) {
			if (stack.m_41783_() != null)
				stack.m_41783_().remove("Enchantments");
		} else {
			stack.m_41784_().put("Enchantments", list);
		}
	}

	private static ListTag list(ItemStack stack) {
		return stack.m_41783_() != null && stack.m_41783_().get("Enchantments") instanceof ListTag l ? l : new ListTag();
	}
}
