/*
 * Renders TestingmobheadhunterEntity through GeckoLib with a new TestingmobheadhunterModel. It
 * sets f_114477_ to 0.5f like HeadHunterRenderer, but leaves the death rotation at GeckoLib's
 * default because it has no override for it.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.TestingmobheadhunterEntity;
import net.cydanex.headhuntermod.entity.model.TestingmobheadhunterModel;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TestingmobheadhunterRenderer extends GeoEntityRenderer<TestingmobheadhunterEntity> {
	public TestingmobheadhunterRenderer(EntityRendererProvider.Context renderManager) {
		// The model is created per renderer and supplies geometry, texture and animation.
		super(renderManager, new TestingmobheadhunterModel());
		// It is assigned after super(...), so 0.5f replaces the superclass value.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(TestingmobheadhunterEntity animatable, ResourceLocation texture,
			@Nullable MultiBufferSource bufferSource, float partialTick) {
		// m_5478_(animatable) supplies the texture for RenderType.m_110473_. The texture argument,
		// bufferSource and partialTick do not change the result.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}
}
