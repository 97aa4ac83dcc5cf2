/*
 * Renders VerticalBeamEntity through GeckoLib using VerticalBeamModel.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;
import net.cydanex.headhuntermod.entity.model.VerticalBeamModel;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VerticalBeamRenderer extends GeoEntityRenderer<VerticalBeamEntity> {
	public VerticalBeamRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new VerticalBeamModel());
		// f_114477_ is zeroed here, after the super constructor has set it.
		this.f_114477_ = 0f;
	}

	@Override
	public RenderType getRenderType(VerticalBeamEntity animatable, ResourceLocation texture,
									@Nullable MultiBufferSource bufferSource, float partialTick) {
		// The render type is built from this.m_5478_ for the entity, not from the texture
		// argument, and bufferSource and partialTick go unused. Whatever texture m_5478_ returns
		// decides the layer.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}
}
