/*
 * Renders HHDeathEntityEntity through GeckoLib. A fresh HHDeathEntityModel supplies the geometry,
 * texture and animation, and the render type is derived from the renderer's own texture lookup
 * rather than from the passed texture.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HHDeathEntityEntity;
import net.cydanex.headhuntermod.entity.model.HHDeathEntityModel;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HHDeathEntityRenderer extends GeoEntityRenderer<HHDeathEntityEntity> {
	public HHDeathEntityRenderer(EntityRendererProvider.Context renderManager) {
		// Each renderer instance owns its own HHDeathEntityModel.
		super(renderManager, new HHDeathEntityModel());
		// This runs after super(...), so 0.1f overrides whatever value the superclass constructor
		// left in f_114477_.
		this.f_114477_ = 0.1f;
	}

	@Override
	public RenderType getRenderType(HHDeathEntityEntity animatable, ResourceLocation texture,
									@Nullable MultiBufferSource bufferSource, float partialTick) {
		// RenderType.m_110473_ is applied to m_5478_(animatable) instead of the texture argument.
		// The bufferSource and partialTick values do not affect the choice.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}
}
