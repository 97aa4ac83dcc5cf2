/*
 * A GeckoLib-animated monster whose behaviour comes from a procedure: m_6075_ runs the superclass
 * step, starts the synced animation, hands the level, the x, y, z position and the entity to
 * ShadowGrabHandV2ProProcedure, then calls m_6210_. m_142535_ and m_6094_ answer false for any
 * input and m_6138_ is empty, so their superclass versions never run for this entity.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.ShadowGrabHandV2ProProcedure;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class ShadowGrabHandEntity extends GeoMonsterEntity {
    /**
     * The packet is not read; the entity is built from the registered SHADOW_GRAB_HAND type.
     */
    public ShadowGrabHandEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.SHADOW_GRAB_HAND.get(), world);
    }

    public ShadowGrabHandEntity(EntityType<ShadowGrabHandEntity> type, Level world) {
        super(type, world);
        // AI stays on (no m_21557_): the dash and the pull move it by velocity.
        setTexture("shadowgrabhandtexture");
    }

    @Override
    public boolean m_142535_(float l, float d, DamageSource source) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    protected void m_6138_() {
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        this.startSyncedAnimation();
        // The coordinates are read after super.m_6075_ and startSyncedAnimation, so the procedure
        // sees the position as those steps left it.
        ShadowGrabHandV2ProProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
        this.m_6210_();
    }

    @Override
    protected <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> event) {
        return playWhileEmpty(event, "animation.model.idle", Animation.LoopType.LOOP);
    }
}
