/*
 * Binds each of the mod's custom particle types to the client-side factory that builds it, so the
 * game can create and draw those particles when they are spawned. One static handler receives
 * Forge's provider-registration event on the mod bus. For every type it passes the registered type
 * together with a provider method reference from the matching particle class, and the event then
 * hands each provider the sprite set loaded for that type.
 */
package net.cydanex.headhuntermod.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.cydanex.headhuntermod.client.particle.AwakenParticleParticle;
import net.cydanex.headhuntermod.client.particle.AwakenRelease2ParticleParticle;
import net.cydanex.headhuntermod.client.particle.AwakenReleaseParticleParticle;
import net.cydanex.headhuntermod.client.particle.OppoParticleBallPowerParticle;
import net.cydanex.headhuntermod.client.particle.OppoStaggerBall2Particle;
import net.cydanex.headhuntermod.client.particle.OppoStaggerBallParticle;
import net.cydanex.headhuntermod.client.particle.ParticleBallPowerParticle;
import net.cydanex.headhuntermod.client.particle.ParticlePowerAbsorbParticle;
import net.cydanex.headhuntermod.client.particle.ShadowGrabBeamParticleParticle;
import net.cydanex.headhuntermod.client.particle.StaggerBall2Particle;
import net.cydanex.headhuntermod.client.particle.StaggerBallParticle;
import net.cydanex.headhuntermod.client.particle.StaggerBlastParticle;
import net.cydanex.headhuntermod.client.particle.Swordwavepart1Particle;
import net.cydanex.headhuntermod.client.particle.Swordwavepart2Particle;
import net.cydanex.headhuntermod.client.particle.TestParticle2Particle;
import net.cydanex.headhuntermod.client.particle.TestParticleParticle;

/**
 * Limited to the physical client by Dist.CLIENT, so this class and the client particle classes it
 * imports are not loaded on a dedicated server; the MOD bus is needed because provider
 * registration is a mod-lifecycle event, not a game event.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HeadhunterModModParticles {
	/**
	 * Calling get() on each type handle works only because this event fires after the
	 * particle-type registry is filled. Each type should appear once here, and a type left out
	 * gets no provider, so the client has no factory to create it with.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(HeadhunterModModParticleTypes.TEST_PARTICLE_2.get(), TestParticle2Particle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.TEST_PARTICLE.get(), TestParticleParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.SWORDWAVEPART_1.get(), Swordwavepart1Particle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.SWORDWAVEPART_2.get(), Swordwavepart2Particle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.SHADOW_GRAB_BEAM_PARTICLE.get(), ShadowGrabBeamParticleParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.PARTICLE_POWER_ABSORB.get(), ParticlePowerAbsorbParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.PARTICLE_BALL_POWER.get(), ParticleBallPowerParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.OPPO_PARTICLE_BALL_POWER.get(), OppoParticleBallPowerParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.AWAKEN_PARTICLE.get(), AwakenParticleParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.AWAKEN_RELEASE_PARTICLE.get(), AwakenReleaseParticleParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.AWAKEN_RELEASE_2_PARTICLE.get(), AwakenRelease2ParticleParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.STAGGER_BALL.get(), StaggerBallParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.OPPO_STAGGER_BALL.get(), OppoStaggerBallParticle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.STAGGER_BALL_2.get(), StaggerBall2Particle::provider);
		event.registerSpriteSet(HeadhunterModModParticleTypes.OPPO_STAGGER_BALL_2.get(), OppoStaggerBall2Particle::provider);
		// New particle types are added in the same form as the lines above; the order of these
		// calls has no effect on the result.
		event.registerSpriteSet(HeadhunterModModParticleTypes.STAGGER_BLAST.get(), StaggerBlastParticle::provider);
	}
}
