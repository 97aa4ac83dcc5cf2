/*
 * Draws HelperSlamExplosionEntity with the Modeldirectionlock model and directionlocktexture. It
 * differs from the other Modeldirectionlock renderers only in using a 0.1f shadow radius instead
 * of 0f.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.entity.HelperSlamExplosionEntity;

public class HelperSlamExplosionRenderer extends MobRenderer<HelperSlamExplosionEntity, Modeldirectionlock<HelperSlamExplosionEntity>> {
	public HelperSlamExplosionRenderer(EntityRendererProvider.Context context) {
		// The layer is looked up by Modeldirectionlock.LAYER_LOCATION, and the third argument,
		// 0.1f, is the shadow radius.
		super(context, new Modeldirectionlock<HelperSlamExplosionEntity>(context.m_174023_(Modeldirectionlock.LAYER_LOCATION)), 0.1f);
	}

	@Override
	public ResourceLocation m_5478_(HelperSlamExplosionEntity entity) {
		// Returns one fixed texture for all instances and builds a new ResourceLocation per call.
		return new ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
	}
}
