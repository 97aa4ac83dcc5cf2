// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.item;

public class SwordItem extends Item {
	private final double attackDamage;

	/** attackDamage: what the sword adds to a hit (its tier's bonus plus its own). */
	public SwordItem(double attackDamage, Item.Properties properties) {
		super(properties);
		this.attackDamage = attackDamage;
	}

	@Override
	public double getAttackDamage() {
		return attackDamage;
	}
}
