/*
 * Renders SwordWaveEntity with Modelswordwave geometry, drawn as a normal mob with
 * swordwavetexture and then again through an EyesLayer using that same image.
 */
package net.cydanex.headhuntermod.client.renderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.client.model.Modelswordwave;
import net.cydanex.headhuntermod.entity.SwordWaveEntity;

public class SwordWaveRenderer extends MobRenderer<SwordWaveEntity, Modelswordwave<SwordWaveEntity>> {
	public SwordWaveRenderer(EntityRendererProvider.Context context) {
		// The model part comes from the context under Modelswordwave.LAYER_LOCATION, and 0f is the
		// shadow radius.
		super(context, new Modelswordwave<SwordWaveEntity>(context.m_174023_(Modelswordwave.LAYER_LOCATION)), 0f);
		// The anonymous layer takes this renderer as its parent and is added through the inherited
		// m_115326_.
		this.m_115326_(new EyesLayer<SwordWaveEntity, Modelswordwave<SwordWaveEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				// A full-bright render type built from swordwavetexture, the same image as the
				// base pass.
				return RenderType.m_110488_(new ResourceLocation("headhunter_mod:textures/entities/swordwavetexture.png"));
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(SwordWaveEntity entity) {
		// It must match the EyesLayer path, or the two passes would draw different images over the
		// same model.
		return new ResourceLocation("headhunter_mod:textures/entities/swordwavetexture.png");
	}
}
