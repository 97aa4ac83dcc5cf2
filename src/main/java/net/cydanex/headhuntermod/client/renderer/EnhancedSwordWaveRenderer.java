/*
 * Renders EnhancedSwordWaveEntity with Modelswordwave geometry. It draws once as a normal mob with
 * enhancedswordwavetexture, then again through an EyesLayer built from the same image. This is the
 * non-opposite counterpart of EnhancedOppositeSwordWaveRenderer.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modelswordwave;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;

public class EnhancedSwordWaveRenderer extends MobRenderer<EnhancedSwordWaveEntity, Modelswordwave<EnhancedSwordWaveEntity>> {
	public EnhancedSwordWaveRenderer(EntityRendererProvider.Context context) {
		// The model part comes from the context by Modelswordwave.LAYER_LOCATION, and the shadow
		// radius is 0f.
		super(context, new Modelswordwave<EnhancedSwordWaveEntity>(context.m_174023_(Modelswordwave.LAYER_LOCATION)), 0f);
		// Built with this renderer as parent so the layer redraws the same model instance, then
		// handed to the inherited m_115326_.
		this.m_115326_(new EyesLayer<EnhancedSwordWaveEntity, Modelswordwave<EnhancedSwordWaveEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				// The full-bright render type is made from the same image as m_5478_ returns.
				return RenderType
						.m_110488_(new ResourceLocation("headhunter_mod:textures/entities/enhancedswordwavetexture.png"));
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(EnhancedSwordWaveEntity entity) {
		// This path must stay in step with the EyesLayer path above.
		return new ResourceLocation("headhunter_mod:textures/entities/enhancedswordwavetexture.png");
	}
}
