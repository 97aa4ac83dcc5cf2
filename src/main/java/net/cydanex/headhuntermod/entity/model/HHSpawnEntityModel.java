/*
 * Gives GeckoLib the asset locations for HHSpawnEntityEntity, sharing the headhunter animation and
 * geometry files. The texture file is built from the entity's getTexture value, so a name t
 * becomes textures/entities/t.png in headhunter_mod.
 */
package net.cydanex.headhuntermod.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HHSpawnEntityEntity;

import software.bernie.geckolib.model.GeoModel;

public class HHSpawnEntityModel extends GeoModel<HHSpawnEntityEntity> {
    @Override
    public ResourceLocation getAnimationResource(HHSpawnEntityEntity entity) {
        return new ResourceLocation("headhunter_mod", "animations/headhunter.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HHSpawnEntityEntity entity) {
        return new ResourceLocation("headhunter_mod", "geo/headhunter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HHSpawnEntityEntity entity) {
        return new ResourceLocation("headhunter_mod", "textures/entities/" + entity.getTexture() + ".png");
    }
}
