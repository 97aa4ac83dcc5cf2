/*
 * Renders HeadHunterEntity through GeckoLib with a new HeadHunterModel. It sets f_114477_ to 0.5f
 * and derives the render type from the renderer's texture lookup. It also returns zero death
 * rotation, so the body is not tipped over while the entity dies.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.model.HeadHunterModel;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HeadHunterRenderer extends GeoEntityRenderer<HeadHunterEntity> {
	public HeadHunterRenderer(EntityRendererProvider.Context renderManager) {
		// The geometry, texture and animation come from this per-renderer HeadHunterModel.
		super(renderManager, new HeadHunterModel());
		// This value replaces the one from the superclass constructor because it is assigned
		// afterwards.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(HeadHunterEntity animatable, ResourceLocation texture,
			@Nullable MultiBufferSource bufferSource, float partialTick) {
		// m_5478_(animatable) supplies the texture for RenderType.m_110473_, and the texture
		// argument is bypassed.
		return RenderType.m_110473_(this.m_5478_(animatable));
	}

	@Override
	protected float getDeathMaxRotation(HeadHunterEntity entityLivingBaseIn) {
		// GeckoLib turns this value into the body's tilt during death, so returning 0f keeps the
		// dying entity upright.
		return 0f;
	}
}
