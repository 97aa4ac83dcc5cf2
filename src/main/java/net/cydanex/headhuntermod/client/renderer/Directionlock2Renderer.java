/*
 * Draws Directionlock2Entity on the client as a MobRenderer mob, using Modeldirectionlock geometry
 * and the directionlocktexture image, with a shadow size of 0f.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.entity.Directionlock2Entity;

public class Directionlock2Renderer extends MobRenderer<Directionlock2Entity, Modeldirectionlock<Directionlock2Entity>> {
	public Directionlock2Renderer(EntityRendererProvider.Context context) {
		// The model part comes from the context, looked up by Modeldirectionlock.LAYER_LOCATION.
		// The 0f is MobRenderer's shadow radius argument.
		super(context, new Modeldirectionlock<Directionlock2Entity>(context.m_174023_(Modeldirectionlock.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation m_5478_(Directionlock2Entity entity) {
		// Gives back the same path for every entity instance and builds a new ResourceLocation on
		// each call.
		return new ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
	}
}
