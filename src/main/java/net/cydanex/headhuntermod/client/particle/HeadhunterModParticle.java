package net.cydanex.headhuntermod.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Shared shape of the mod's particles: a short-lived sprite that drifts with the spawn velocity
 * and walks through its sprite set over its lifetime.
 */
@OnlyIn(Dist.CLIENT)
public abstract class HeadhunterModParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	protected HeadhunterModParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.2f, 0.2f);
		this.f_107225_ = 20;
		this.f_107226_ = 0f;
		this.f_107219_ = false;
		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;
		// The first m_108339_ call gives the particle a sprite before its first tick. The stored
		// spriteSet lets m_5989_ repeat the call.
		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// This check runs after the super tick, so an f_107220_ set there skips the sprite update
		// in that same tick.
		if (!this.f_107220_)
			this.m_108339_(this.spriteSet);
	}
}
