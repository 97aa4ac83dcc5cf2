/*
 * Renders EnhancedOppositeSwordWaveEntity with Modelswordwaveopposite geometry in two passes. The
 * first is a normal mob pass with enhancedswordwavetexture, and the second is an EyesLayer pass
 * using the same image. The layer is attached in the constructor, once the superclass has been
 * built with the model.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modelswordwaveopposite;
import net.cydanex.headhuntermod.entity.EnhancedOppositeSwordWaveEntity;

public class EnhancedOppositeSwordWaveRenderer
		extends MobRenderer<EnhancedOppositeSwordWaveEntity, Modelswordwaveopposite<EnhancedOppositeSwordWaveEntity>> {
	public EnhancedOppositeSwordWaveRenderer(EntityRendererProvider.Context context) {
		// The model part is taken from the context for Modelswordwaveopposite.LAYER_LOCATION, and
		// 0f is the shadow radius.
		super(context, new Modelswordwaveopposite<EnhancedOppositeSwordWaveEntity>(
				context.m_174023_(Modelswordwaveopposite.LAYER_LOCATION)), 0f);
		// The anonymous EyesLayer gets this renderer as its parent, so it redraws the parent's
		// model. It is then passed to the inherited m_115326_.
		this.m_115326_(new EyesLayer<EnhancedOppositeSwordWaveEntity, Modelswordwaveopposite<EnhancedOppositeSwordWaveEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				// EyesLayer draws with this render type at full brightness. Because it uses the
				// same path as m_5478_, the glow pass lines up with the base texture.
				return RenderType
						.m_110488_(new ResourceLocation("headhunter_mod:textures/entities/enhancedswordwavetexture.png"));
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(EnhancedOppositeSwordWaveEntity entity) {
		// This path is repeated in the EyesLayer above, so the two must be changed together.
		return new ResourceLocation("headhunter_mod:textures/entities/enhancedswordwavetexture.png");
	}
}
