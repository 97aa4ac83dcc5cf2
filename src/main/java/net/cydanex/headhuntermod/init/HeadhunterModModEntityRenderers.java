/*
 * Binds a client renderer to each of the mod's entity types so the game can draw them. Forge finds
 * the class through its annotation and calls its one static handler during client start-up. The
 * handler reads each entity type from HeadhunterModModEntities and pairs it with a renderer
 * constructor; the game builds the renderers later, not here. The entity types are read with
 * get(), so the handler relies on the entity registry being filled before this event fires.
 */
package net.cydanex.headhuntermod.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.cydanex.headhuntermod.client.renderer.Directionlock2Renderer;
import net.cydanex.headhuntermod.client.renderer.DirectionlockRenderer;
import net.cydanex.headhuntermod.client.renderer.EnhancedOppositeSwordWaveRenderer;
import net.cydanex.headhuntermod.client.renderer.EnhancedSwordWaveRenderer;
import net.cydanex.headhuntermod.client.renderer.HHDeathEntityRenderer;
import net.cydanex.headhuntermod.client.renderer.HHSpawnEntityRenderer;
import net.cydanex.headhuntermod.client.renderer.HeadHunterDoubleBodyRenderer;
import net.cydanex.headhuntermod.client.renderer.HeadHunterRenderer;
import net.cydanex.headhuntermod.client.renderer.HelperLaserBeamRenderer;
import net.cydanex.headhuntermod.client.renderer.HelperSlamExplosionRenderer;
import net.cydanex.headhuntermod.client.renderer.HelperchargecontinuepistolRenderer;
import net.cydanex.headhuntermod.client.renderer.Helperpistolspecialmove1Renderer;
import net.cydanex.headhuntermod.client.renderer.HelperpistolsupershotigniteattackRenderer;
import net.cydanex.headhuntermod.client.renderer.NoAIPunchingBagRenderer;
import net.cydanex.headhuntermod.client.renderer.ShadowGrabHandRenderer;
import net.cydanex.headhuntermod.client.renderer.SwordWaveOppositeRenderer;
import net.cydanex.headhuntermod.client.renderer.SwordWaveRenderer;
import net.cydanex.headhuntermod.client.renderer.SwordWaveVerticalRenderer;
import net.cydanex.headhuntermod.client.renderer.TestMobCanAttackRenderer;
import net.cydanex.headhuntermod.client.renderer.TestingmobheadhunterRenderer;
import net.cydanex.headhuntermod.client.renderer.TestrangeditemRenderer;
import net.cydanex.headhuntermod.client.renderer.UprightEnhancedSwordWaveRenderer;
import net.cydanex.headhuntermod.client.renderer.VerticalBeamRenderer;

/**
 * Puts the static handler below on the mod event bus, and only on a physical client, so a
 * dedicated server never loads these client renderer classes.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HeadhunterModModEntityRenderers {
	/**
	 * Runs once per client launch, and each call maps one entity type to one renderer provider. An
	 * entity type left out here has no renderer when the game tries to draw it.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each ClassName::new is an EntityRendererProvider. The game later calls it with a
		// rendering context to build the renderer, so each renderer constructor must take that
		// context as its single argument.
		event.registerEntityRenderer(HeadhunterModModEntities.DIRECTIONLOCK.get(), DirectionlockRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HEAD_HUNTER.get(), HeadHunterRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.DIRECTIONLOCK_2.get(), Directionlock2Renderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HH_DEATH_ENTITY.get(), HHDeathEntityRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HH_SPAWN_ENTITY.get(), HHSpawnEntityRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HELPERPISTOLSPECIALMOVE_1.get(), Helperpistolspecialmove1Renderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HELPERCHARGECONTINUEPISTOL.get(), HelperchargecontinuepistolRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HELPERPISTOLSUPERSHOTIGNITEATTACK.get(), HelperpistolsupershotigniteattackRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), HelperSlamExplosionRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.NO_AI_PUNCHING_BAG.get(), NoAIPunchingBagRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.TEST_MOB_CAN_ATTACK.get(), TestMobCanAttackRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.TESTRANGEDITEM.get(), TestrangeditemRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HELPER_LASER_BEAM.get(), HelperLaserBeamRenderer::new);
		// The order of these calls does not matter because each line stands alone. Adding an
		// entity means adding one more line that pairs its registered type with its renderer.
		event.registerEntityRenderer(HeadhunterModModEntities.SWORD_WAVE.get(), SwordWaveRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.SWORD_WAVE_OPPOSITE.get(), SwordWaveOppositeRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.SWORD_WAVE_VERTICAL.get(), SwordWaveVerticalRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), EnhancedSwordWaveRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.ENHANCED_OPPOSITE_SWORD_WAVE.get(), EnhancedOppositeSwordWaveRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.UPRIGHT_ENHANCED_SWORD_WAVE.get(), UprightEnhancedSwordWaveRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.HEAD_HUNTER_DOUBLE_BODY.get(), HeadHunterDoubleBodyRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.SHADOW_GRAB_HAND.get(), ShadowGrabHandRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.VERTICAL_BEAM.get(), VerticalBeamRenderer::new);
		event.registerEntityRenderer(HeadhunterModModEntities.TESTINGMOBHEADHUNTER.get(), TestingmobheadhunterRenderer::new);
	}
}
