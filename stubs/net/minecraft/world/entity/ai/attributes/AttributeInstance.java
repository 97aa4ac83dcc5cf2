// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

/** One attribute of one entity: the clamped base plus the held item's modifier (the only modifier used here). */
public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;
	private double itemModifier;

	public AttributeInstance(Attribute attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public void m_22100_(double value) {
		baseValue = value;
	}

	public void setBaseValue(double value) {
		m_22100_(value);
	}

	public double m_22115_() {
		return baseValue;
	}

	public double m_22135_() {
		return attribute.m_6740_(baseValue + itemModifier);
	}

	/** Host: the modifier the main-hand item adds, set when the entity's equipment changes. */
	public void setItemModifier(double amount) {
		itemModifier = amount;
	}

	public double getValue() {
		return m_22135_();
	}
}
