/*
 * Declares the mod's particle types in Forge's particle registry under the headhunter_mod
 * namespace. Each entry is a SimpleParticleType, which carries no data beyond its ID, so spawning
 * one needs only the type. These types only name particles; drawing them also needs a client
 * particle provider registered under the same ID.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HeadhunterModModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "headhunter_mod");
	/**
	 * The true argument lets these particles skip the client's particle limiter. They still spawn
	 * when the viewer is more than 32 blocks away (a squared distance above 1024) and when the
	 * particle setting is set to reduce or hide particles.
	 */
	public static final RegistryObject<SimpleParticleType> TEST_PARTICLE_2 = REGISTRY.register("test_particle_2", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> TEST_PARTICLE = REGISTRY.register("test_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SWORDWAVEPART_1 = REGISTRY.register("swordwavepart_1", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SWORDWAVEPART_2 = REGISTRY.register("swordwavepart_2", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> SHADOW_GRAB_BEAM_PARTICLE = REGISTRY.register("shadow_grab_beam_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> PARTICLE_POWER_ABSORB = REGISTRY.register("particle_power_absorb", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> PARTICLE_BALL_POWER = REGISTRY.register("particle_ball_power", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> OPPO_PARTICLE_BALL_POWER = REGISTRY.register("oppo_particle_ball_power", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> AWAKEN_PARTICLE = REGISTRY.register("awaken_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> AWAKEN_RELEASE_PARTICLE = REGISTRY.register("awaken_release_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> AWAKEN_RELEASE_2_PARTICLE = REGISTRY.register("awaken_release_2_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> STAGGER_BALL = REGISTRY.register("stagger_ball", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> OPPO_STAGGER_BALL = REGISTRY.register("oppo_stagger_ball", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> STAGGER_BALL_2 = REGISTRY.register("stagger_ball_2", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> OPPO_STAGGER_BALL_2 = REGISTRY.register("oppo_stagger_ball_2", () -> new SimpleParticleType(true));
	/**
	 * Adding a particle means one more line here with a lowercase name that is unique in this
	 * register, plus client assets that match that name.
	 */
	public static final RegistryObject<SimpleParticleType> STAGGER_BLAST = REGISTRY.register("stagger_blast", () -> new SimpleParticleType(true));
}
