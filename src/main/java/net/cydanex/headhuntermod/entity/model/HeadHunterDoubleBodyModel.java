/*
 * Points GeckoLib at the shared headhunter animation and geometry files for
 * HeadHunterDoubleBodyEntity. Its texture path is built on every lookup from the entity's
 * getTexture value, so a name t gives textures/entities/t.png in headhunter_mod.
 */
package net.cydanex.headhuntermod.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HeadHunterDoubleBodyEntity;

import software.bernie.geckolib.model.GeoModel;

public class HeadHunterDoubleBodyModel extends GeoModel<HeadHunterDoubleBodyEntity> {
    @Override
    public ResourceLocation getAnimationResource(HeadHunterDoubleBodyEntity entity) {
        return new ResourceLocation("headhunter_mod", "animations/headhunter.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HeadHunterDoubleBodyEntity entity) {
        return new ResourceLocation("headhunter_mod", "geo/headhunter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HeadHunterDoubleBodyEntity entity) {
        return new ResourceLocation("headhunter_mod", "textures/entities/" + entity.getTexture() + ".png");
    }
}
