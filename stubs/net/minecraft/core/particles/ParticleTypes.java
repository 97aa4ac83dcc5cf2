// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla particle types the mod sends, registered under minecraft:<name>. */
public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = register("flame");
	public static final SimpleParticleType f_123746_ = register("soul");
	public static final SimpleParticleType f_123747_ = register("flash");
	public static final SimpleParticleType f_123751_ = register("instant_effect");
	public static final SimpleParticleType f_123755_ = register("large_smoke");
	public static final SimpleParticleType f_123756_ = register("lava");
	public static final SimpleParticleType f_123762_ = register("smoke");
	public static final SimpleParticleType f_123766_ = register("sweep_attack");
	public static final SimpleParticleType f_123796_ = register("cloud");
	public static final SimpleParticleType f_123797_ = register("crit");
	public static final SimpleParticleType f_123798_ = register("damage_indicator");
	public static final SimpleParticleType f_123799_ = register("dragon_breath");
	public static final SimpleParticleType f_123810_ = register("end_rod");
	public static final SimpleParticleType f_123812_ = register("explosion_emitter");
	public static final SimpleParticleType POOF = register("poof");

	private static SimpleParticleType register(String name) {
		// Every type gets overrideLimiter false here; in the game some, such as explosion_emitter,
		// pass true.
		SimpleParticleType type = new SimpleParticleType(false);
		ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
		return type;
	}
}
