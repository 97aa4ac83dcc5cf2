/*
 * Renders SwordWaveOppositeEntity with Modelswordwaveopposite geometry in a base mob pass and then
 * an EyesLayer pass, both using swordwavetexture. It is the plain-texture counterpart of
 * EnhancedOppositeSwordWaveRenderer.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modelswordwaveopposite;
import net.cydanex.headhuntermod.entity.SwordWaveOppositeEntity;

public class SwordWaveOppositeRenderer
		extends MobRenderer<SwordWaveOppositeEntity, Modelswordwaveopposite<SwordWaveOppositeEntity>> {
	public SwordWaveOppositeRenderer(EntityRendererProvider.Context context) {
		// The model part is looked up by Modelswordwaveopposite.LAYER_LOCATION, and the shadow
		// radius is 0f.
		super(context, new Modelswordwaveopposite<SwordWaveOppositeEntity>(context.m_174023_(Modelswordwaveopposite.LAYER_LOCATION)),
				0f);
		// The EyesLayer is given this renderer so it can reuse its model. It is registered via the
		// inherited m_115326_ after the superclass is fully built.
		this.m_115326_(new EyesLayer<SwordWaveOppositeEntity, Modelswordwaveopposite<SwordWaveOppositeEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				// The layer pass uses the same swordwavetexture image at full brightness, so it
				// lines up with the base pass.
				return RenderType.m_110488_(new ResourceLocation("headhunter_mod:textures/entities/swordwavetexture.png"));
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(SwordWaveOppositeEntity entity) {
		// This path is duplicated in the layer above, so keep the two in step.
		return new ResourceLocation("headhunter_mod:textures/entities/swordwavetexture.png");
	}
}
