/*
 * Maps VerticalBeamEntity to its verticalbeamlessparticles animation and geometry in
 * headhunter_mod, and to a texture named by the synced TEXTURE value. With the entity's default,
 * that is textures/entities/directionlocktexture.png, and setTexture switches it from the next
 * lookup on.
 */
package net.cydanex.headhuntermod.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;

import software.bernie.geckolib.model.GeoModel;

public class VerticalBeamModel extends GeoModel<VerticalBeamEntity> {
    @Override
    public ResourceLocation getAnimationResource(VerticalBeamEntity entity) {
        return new ResourceLocation("headhunter_mod", "animations/verticalbeamlessparticles.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(VerticalBeamEntity entity) {
        return new ResourceLocation("headhunter_mod", "geo/verticalbeamlessparticles.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(VerticalBeamEntity entity) {
        return new ResourceLocation("headhunter_mod", "textures/entities/" + entity.getTexture() + ".png");
    }
}
