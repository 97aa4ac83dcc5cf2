/*
 * Draws Helperpistolspecialmove1Entity with the Modeldirectionlock model and directionlocktexture
 * and no shadow, set up the same way as the other helper renderers.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.entity.Helperpistolspecialmove1Entity;

public class Helperpistolspecialmove1Renderer extends MobRenderer<Helperpistolspecialmove1Entity, Modeldirectionlock<Helperpistolspecialmove1Entity>> {
	public Helperpistolspecialmove1Renderer(EntityRendererProvider.Context context) {
		// The model part is fetched from the context by Modeldirectionlock.LAYER_LOCATION, and 0f
		// is the shadow radius.
		super(context,new Modeldirectionlock<Helperpistolspecialmove1Entity>(context.m_174023_(Modeldirectionlock.LAYER_LOCATION)),0f);
	}
	@Override
	public ResourceLocation m_5478_(Helperpistolspecialmove1Entity entity) {
		// Returns the shared directionlocktexture path whatever entity is passed, and allocates a
		// new ResourceLocation each time.
		return new  ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
   }
}
