/*
 * Draws NoAIPunchingBagEntity as a humanoid, with a model baked from the ModelLayers.f_171162_
 * layer and one fixed texture.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.NoAIPunchingBagEntity;

public class NoAIPunchingBagRenderer extends HumanoidMobRenderer<NoAIPunchingBagEntity, HumanoidModel<NoAIPunchingBagEntity>> {
	public NoAIPunchingBagRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(NoAIPunchingBagEntity entity) {
		// Every bag gets the same texture path whatever its state, and a new ResourceLocation is
		// made on each call.
		return new ResourceLocation("headhunter_mod:textures/entities/noaipunchingbag.png");
	}
}
