// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
	/** overrideLimiter: shown even with reduced particle settings (nothing is drawn here). */
	protected ParticleType(boolean overrideLimiter) {
	}
}
