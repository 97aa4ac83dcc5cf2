/*
 * Tells GeckoLib where ShadowGrabHandEntity's assets are: its own shadowhandgrabnoextendedarm
 * animation and geometry files in headhunter_mod, and a texture under textures/entities/ named by
 * the entity's getTexture value plus .png.
 */
package net.cydanex.headhuntermod.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.ShadowGrabHandEntity;

import software.bernie.geckolib.model.GeoModel;

public class ShadowGrabHandModel extends GeoModel<ShadowGrabHandEntity> {
    @Override
    public ResourceLocation getAnimationResource(ShadowGrabHandEntity entity) {
        return new ResourceLocation("headhunter_mod", "animations/shadowhandgrabnoextendedarm.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ShadowGrabHandEntity entity) {
        return new ResourceLocation("headhunter_mod", "geo/shadowhandgrabnoextendedarm.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ShadowGrabHandEntity entity) {
        return new ResourceLocation("headhunter_mod", "textures/entities/" + entity.getTexture() + ".png");
    }
}
