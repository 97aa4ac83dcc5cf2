/*
 * Renders SwordWaveVerticalEntity with Modelswordwavevertical geometry, drawn as a normal mob with
 * swordwavetexture and again through an EyesLayer with the same image. It shares that texture with
 * SwordWaveRenderer and SwordWaveOppositeRenderer, and only the model differs.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modelswordwavevertical;
import net.cydanex.headhuntermod.entity.SwordWaveVerticalEntity;

public class SwordWaveVerticalRenderer
		extends MobRenderer<SwordWaveVerticalEntity, Modelswordwavevertical<SwordWaveVerticalEntity>> {
	public SwordWaveVerticalRenderer(EntityRendererProvider.Context context) {
		// The vertical model is built from the context's part for
		// Modelswordwavevertical.LAYER_LOCATION, with a 0f shadow radius.
		super(context,
				new Modelswordwavevertical<SwordWaveVerticalEntity>(context.m_174023_(Modelswordwavevertical.LAYER_LOCATION)), 0f);
		// The layer is constructed with this renderer as parent so it redraws the vertical model.
		// It is passed to the inherited m_115326_.
		this.m_115326_(new EyesLayer<SwordWaveVerticalEntity, Modelswordwavevertical<SwordWaveVerticalEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				// EyesLayer draws the model with this full-bright render type, built from the same
				// image as m_5478_ returns.
				return RenderType.m_110488_(new ResourceLocation("headhunter_mod:textures/entities/swordwavetexture.png"));
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(SwordWaveVerticalEntity entity) {
		// The base texture path is repeated in the layer, so a change here needs the same change
		// above.
		return new ResourceLocation("headhunter_mod:textures/entities/swordwavetexture.png");
	}
}
