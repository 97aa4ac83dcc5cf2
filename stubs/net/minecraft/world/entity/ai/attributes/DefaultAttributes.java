// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * The attribute supplier of each living entity type: the vanilla ones (made on first use, once the
 * attribute registry is filled) and those the creation and modification events give.
 */
public class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
		vanilla();
		SUPPLIERS.put(type, supplier);
	}

	/** Adds the attribute, at its default value, to the type's supplier. */
	public static synchronized void addAttribute(EntityType<?> type, Attribute attribute) {
		AttributeSupplier supplier = getSupplier(type);
		if (supplier == null)
			throw new IllegalStateException("No attributes for " + type + " to add " + attribute + " to");
		supplier.values.put(attribute, attribute.getDefaultValue());
	}

	public static synchronized AttributeSupplier getSupplier(EntityType<?> type) {
		vanilla();
		return SUPPLIERS.get(type);
	}

	public static synchronized boolean hasSupplier(EntityType<?> type) {
		return getSupplier(type) != null;
	}

	private static void vanilla() {
		if (SUPPLIERS.containsKey(EntityType.f_20532_))
			return;
		SUPPLIERS.put(EntityType.f_20532_, LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D)
				.m_22268_(Attributes.f_22283_, 4.0D).m_22265_());
		SUPPLIERS.put(EntityType.f_20501_, Mob.m_21552_().m_22268_(Attributes.f_22277_, 35.0D).m_22268_(Attributes.f_22279_, 0.23D)
				.m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22284_, 2.0D).m_22265_());
	}
}
