/*
 * Renders HHSpawnEntityEntity through GeckoLib with a new HHSpawnEntityModel. The render type is
 * built from the renderer's own texture lookup, in the same shape as HHDeathEntityRenderer.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HHSpawnEntityEntity;
import net.cydanex.headhuntermod.entity.model.HHSpawnEntityModel;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HHSpawnEntityRenderer extends GeoEntityRenderer<HHSpawnEntityEntity> {
	public HHSpawnEntityRenderer(EntityRendererProvider.Context renderManager) {
		// A separate model instance is created for each renderer.
		super(renderManager, new HHSpawnEntityModel());
		// It is assigned after the superclass constructor, so 0.1f is the value that stays in
		// f_114477_.
		this.f_114477_ = 0.1f;
	}

	@Override
	public RenderType getRenderType(HHSpawnEntityEntity animatable, ResourceLocation texture,
									@Nullable MultiBufferSource bufferSource, float partialTick) {
		// The texture comes from m_5478_(animatable), not from the texture parameter, and is
		// wrapped with RenderType.m_110473_. bufferSource may be null and is not read here.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}
}
