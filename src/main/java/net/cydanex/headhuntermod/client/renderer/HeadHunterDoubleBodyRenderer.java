/*
 * Renders HeadHunterDoubleBodyEntity through GeckoLib using a new HeadHunterDoubleBodyModel.
 * f_114477_ is set to zero, and the render type comes from the renderer's texture lookup for the
 * entity.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HeadHunterDoubleBodyEntity;
import net.cydanex.headhuntermod.entity.model.HeadHunterDoubleBodyModel;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HeadHunterDoubleBodyRenderer extends GeoEntityRenderer<HeadHunterDoubleBodyEntity> {
	public HeadHunterDoubleBodyRenderer(EntityRendererProvider.Context renderManager) {
		// The model is constructed here, so each renderer has its own instance.
		super(renderManager, new HeadHunterDoubleBodyModel());
		// It is set after super(...) returns, which leaves f_114477_ at 0f whatever the superclass
		// assigned.
		this.f_114477_ = 0f;
	}

	@Override
	public RenderType getRenderType(HeadHunterDoubleBodyEntity animatable, ResourceLocation texture,
									@Nullable MultiBufferSource bufferSource, float partialTick) {
		// The render type is taken from m_5478_(animatable) and passed to RenderType.m_110473_.
		// The texture, bufferSource and partialTick arguments are not consulted.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}
}
