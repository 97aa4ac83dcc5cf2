/*
 * Renders ShadowGrabHandEntity through GeckoLib with a new ShadowGrabHandModel. It sets f_114477_
 * to zero and takes the render type from the renderer's own texture lookup rather than the texture
 * argument.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.ShadowGrabHandEntity;
import net.cydanex.headhuntermod.entity.model.ShadowGrabHandModel;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ShadowGrabHandRenderer extends GeoEntityRenderer<ShadowGrabHandEntity> {
	public ShadowGrabHandRenderer(EntityRendererProvider.Context renderManager) {
		// Each renderer builds and keeps its own ShadowGrabHandModel for geometry, texture and
		// animation.
		super(renderManager, new ShadowGrabHandModel());
		// Because this assignment follows super(...), 0f is the final value of f_114477_.
		this.f_114477_ = 0f;
	}

	@Override
	public RenderType getRenderType(ShadowGrabHandEntity animatable, ResourceLocation texture,
									@Nullable MultiBufferSource bufferSource, float partialTick) {
		// The texture returned by m_5478_(animatable) is wrapped by RenderType.m_110473_. The
		// texture, bufferSource and partialTick parameters play no part in the result.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}
}
