/*
 * Supplies GeckoLib with the animation, geometry and texture locations for HHDeathEntityEntity in
 * the headhunter_mod namespace. It reuses the headhunter animation and geometry files that
 * HeadHunterModel uses, and a getTexture value t resolves to textures/entities/t.png.
 */
package net.cydanex.headhuntermod.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HHDeathEntityEntity;

import software.bernie.geckolib.model.GeoModel;

public class HHDeathEntityModel extends GeoModel<HHDeathEntityEntity> {
    @Override
    public ResourceLocation getAnimationResource(HHDeathEntityEntity entity) {
        return new ResourceLocation("headhunter_mod", "animations/headhunter.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HHDeathEntityEntity entity) {
        return new ResourceLocation("headhunter_mod", "geo/headhunter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HHDeathEntityEntity entity) {
        return new ResourceLocation("headhunter_mod", "textures/entities/" + entity.getTexture() + ".png");
    }
}
