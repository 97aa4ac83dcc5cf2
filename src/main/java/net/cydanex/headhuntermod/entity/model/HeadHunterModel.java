/*
 * Supplies GeckoLib with the shared headhunter animation and geometry files and a texture named by
 * the entity's getTexture value. After each keyframe pass, it turns the Head bone to follow the
 * entity's head pitch and yaw.
 */
package net.cydanex.headhuntermod.entity.model;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class HeadHunterModel extends GeoModel<HeadHunterEntity> {
    @Override
    public ResourceLocation getAnimationResource(HeadHunterEntity entity) {
        return new ResourceLocation("headhunter_mod", "animations/headhunter.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HeadHunterEntity entity) {
        return new ResourceLocation("headhunter_mod", "geo/headhunter.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HeadHunterEntity entity) {
        return new ResourceLocation("headhunter_mod", "textures/entities/" + entity.getTexture() + ".png");
    }

    @Override
    public void setCustomAnimations(HeadHunterEntity animatable, long instanceId, AnimationState<HeadHunterEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Runs after super has applied keyframe animation, so these rotations replace whatever the
        // clips set on Head; a bone of that name must exist in geo/headhunter.geo.json.
        final CoreGeoBone head = this.getAnimationProcessor().getBone("Head");
        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // head rotation freezes while the game is paused, unless the entity animates during pause
        int unpaused = Minecraft.m_91087_().m_91104_() && !animatable.shouldPlayAnimsWhileGamePaused() ? 0 : 1;
        // Converts degrees to radians with π/180, so a head pitch of 90 gives about 1.571 radians,
        // or 0 while frozen by the pause check.
        float pitchValue = entityData.headPitch() * 0.017453292F * unpaused;
        float yawValue = entityData.netHeadYaw() * 0.017453292F * unpaused;
        head.setRotX(pitchValue);
        head.setRotY(yawValue);
    }
}
