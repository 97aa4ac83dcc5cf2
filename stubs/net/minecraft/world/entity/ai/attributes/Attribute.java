// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final double defaultValue;

	protected Attribute(String descriptionId, double defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** Syncing to clients is moot with one shared level; kept as the builder step the callers chain. */
	public Attribute m_22084_(boolean syncable) {
		return this;
	}

	public double getDefaultValue() {
		return defaultValue;
	}

	/** The value an instance may hold; RangedAttribute clamps it. */
	public double m_6740_(double value) {
		return value;
	}
}
