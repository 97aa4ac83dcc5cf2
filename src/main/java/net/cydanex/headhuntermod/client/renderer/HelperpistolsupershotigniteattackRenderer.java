/*
 * Draws HelperpistolsupershotigniteattackEntity using the Modeldirectionlock model and
 * directionlocktexture with a 0f shadow. Only the entity type sets it apart from the other helper
 * renderers.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.entity.HelperpistolsupershotigniteattackEntity;

public class HelperpistolsupershotigniteattackRenderer extends MobRenderer<HelperpistolsupershotigniteattackEntity, Modeldirectionlock<HelperpistolsupershotigniteattackEntity>> {
	public HelperpistolsupershotigniteattackRenderer(EntityRendererProvider.Context context) {
		// The context supplies the model part registered under Modeldirectionlock.LAYER_LOCATION,
		// and the trailing 0f is MobRenderer's shadow radius.
		super(context,new Modeldirectionlock<HelperpistolsupershotigniteattackEntity>(context.m_174023_(Modeldirectionlock.LAYER_LOCATION)),0f);
	}
	@Override
	public ResourceLocation m_5478_(HelperpistolsupershotigniteattackEntity entity) {
		// This is the same fixed path used by every Modeldirectionlock renderer, so all of them
		// share one image.
		return new  ResourceLocation("headhunter_mod:textures/entities/directionlocktexture.png");
   }
}
