/*
 * Draws UprightEnhancedSwordWaveEntity as a MobRenderer mob using Modelswordwave geometry and the
 * directionlocktexture image with a 0f shadow. Unlike the other Modelswordwave renderers, it adds
 * no EyesLayer.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modelswordwave;
import net.cydanex.headhuntermod.entity.UprightEnhancedSwordWaveEntity;

public class UprightEnhancedSwordWaveRenderer
		extends MobRenderer<UprightEnhancedSwordWaveEntity, Modelswordwave<UprightEnhancedSwordWaveEntity>> {
	public UprightEnhancedSwordWaveRenderer(EntityRendererProvider.Context context) {
		// The model part is taken from the context by Modelswordwave.LAYER_LOCATION, and 0f is the
		// shadow radius.
		super(context, new Modelswordwave<UprightEnhancedSwordWaveEntity>(context.m_174023_(Modelswordwave.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation m_5478_(UprightEnhancedSwordWaveEntity entity) {
		// It returns the directionlocktexture path shared with the Modeldirectionlock renderers,
		// not a sword-wave texture.
		return new ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
	}
}
