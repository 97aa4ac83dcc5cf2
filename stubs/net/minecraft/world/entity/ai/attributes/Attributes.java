// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Vanilla attributes, registered under minecraft:generic.<name>. */
public class Attributes {
	public static final Attribute f_22276_ = register("max_health", 20.0D, 1.0D, 1024.0D);
	public static final Attribute MAX_HEALTH = f_22276_;
	public static final Attribute f_22277_ = register("follow_range", 32.0D, 0.0D, 2048.0D);
	public static final Attribute f_22278_ = register("knockback_resistance", 0.0D, 0.0D, 1.0D);
	public static final Attribute KNOCKBACK_RESISTANCE = f_22278_;
	public static final Attribute f_22279_ = register("movement_speed", 0.7D, 0.0D, 1024.0D);
	public static final Attribute MOVEMENT_SPEED = f_22279_;
	public static final Attribute f_22280_ = register("flying_speed", 0.4D, 0.0D, 1024.0D);
	public static final Attribute f_22281_ = register("attack_damage", 2.0D, 0.0D, 2048.0D);
	public static final Attribute ATTACK_DAMAGE = f_22281_;
	public static final Attribute f_22283_ = register("attack_speed", 4.0D, 0.0D, 1024.0D);
	public static final Attribute f_22284_ = register("armor", 0.0D, 0.0D, 30.0D);

	/**
	 * Each attribute goes into the Forge attribute registry under minecraft:generic.<name> when
	 * this class loads; vanilla registers its attributes in the built-in attribute registry
	 * instead.
	 */
	private static Attribute register(String name, double defaultValue, double min, double max) {
		Attribute attribute = new RangedAttribute("attribute.name.generic." + name, defaultValue, min, max).m_22084_(true);
		ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("minecraft", "generic." + name), attribute);
		return attribute;
	}
}
