/*
 * Maps TestingmobheadhunterEntity to the shared headhunter animation and geometry files in
 * headhunter_mod. The texture is the entity's getTexture value placed under textures/entities/
 * with .png appended, so a name t gives textures/entities/t.png.
 */
package net.cydanex.headhuntermod.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.TestingmobheadhunterEntity;

import software.bernie.geckolib.model.GeoModel;

public class TestingmobheadhunterModel extends GeoModel<TestingmobheadhunterEntity> {
    @Override
    public ResourceLocation getAnimationResource(TestingmobheadhunterEntity entity) {
        return new ResourceLocation("headhunter_mod", "animations/headhunter.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(TestingmobheadhunterEntity entity) {
        return new ResourceLocation("headhunter_mod", "geo/headhunter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TestingmobheadhunterEntity entity) {
        return new ResourceLocation("headhunter_mod", "textures/entities/" + entity.getTexture() + ".png");
    }
}
