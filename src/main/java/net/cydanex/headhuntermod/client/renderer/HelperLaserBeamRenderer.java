/*
 * Draws HelperLaserBeamEntity with the Modeldirectionlock model and directionlocktexture, with no
 * shadow. It is set up the same way as the Directionlock renderers apart from the entity type.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.entity.HelperLaserBeamEntity;

public class HelperLaserBeamRenderer extends MobRenderer<HelperLaserBeamEntity, Modeldirectionlock<HelperLaserBeamEntity>> {
	public HelperLaserBeamRenderer(EntityRendererProvider.Context context) {
		// The model part is obtained from the context by Modeldirectionlock.LAYER_LOCATION, and 0f
		// is the shadow radius.
		super(context, new Modeldirectionlock<HelperLaserBeamEntity>(context.m_174023_(Modeldirectionlock.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation m_5478_(HelperLaserBeamEntity entity) {
		// The same directionlocktexture path as DirectionlockRenderer, and it is identical for
		// every entity.
		return new ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
	}
}
