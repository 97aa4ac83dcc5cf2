/*
 * Draws HelperchargecontinuepistolEntity as a MobRenderer mob with Modeldirectionlock geometry,
 * directionlocktexture and a 0f shadow. It mirrors HelperLaserBeamRenderer except for the entity
 * type.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.entity.HelperchargecontinuepistolEntity;

public class HelperchargecontinuepistolRenderer
		extends MobRenderer<HelperchargecontinuepistolEntity, Modeldirectionlock<HelperchargecontinuepistolEntity>> {
	public HelperchargecontinuepistolRenderer(EntityRendererProvider.Context context) {
		// The model part comes from the context for Modeldirectionlock.LAYER_LOCATION, and the
		// trailing 0f sets the shadow radius.
		super(context, new Modeldirectionlock<HelperchargecontinuepistolEntity>(context.m_174023_(Modeldirectionlock.LAYER_LOCATION)),
				0f);
	}

	@Override
	public ResourceLocation m_5478_(HelperchargecontinuepistolEntity entity) {
		// The texture path is shared with the other Modeldirectionlock-based renderers, so editing
		// that image changes all of them.
		return new ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
	}
}
