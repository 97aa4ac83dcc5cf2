/*
 * Draws DirectionlockEntity as a MobRenderer mob, using Modeldirectionlock geometry and the
 * directionlocktexture image with a 0f shadow. It matches Directionlock2Renderer in everything
 * except the entity type.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.entity.DirectionlockEntity;

public class DirectionlockRenderer extends MobRenderer<DirectionlockEntity, Modeldirectionlock<DirectionlockEntity>> {
	public DirectionlockRenderer(EntityRendererProvider.Context context) {
		// The layer is fetched from the context by Modeldirectionlock.LAYER_LOCATION, and the 0f
		// sets MobRenderer's shadow radius.
		super(context, new Modeldirectionlock<DirectionlockEntity>(context.m_174023_(Modeldirectionlock.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation m_5478_(DirectionlockEntity entity) {
		// The path does not depend on the entity passed in, so every DirectionlockEntity looks the
		// same.
		return new ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
	}
}
