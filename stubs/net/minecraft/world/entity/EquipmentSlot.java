// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity;

/** Hand slots first, then armour slots with their index in a player's armour list (0 = feet). */
public enum EquipmentSlot {
	/**
	 * OFFHAND has index 0 here; in the game it is 1.
	 */
	MAINHAND(0), OFFHAND(0), FEET(0), LEGS(1), CHEST(2), HEAD(3);

	private final int index;

	EquipmentSlot(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
