/*
 * A still GeckoLib body that plays "animation.model.death" once through its movement controller.
 * On each m_6075_ call, after the inherited work and before m_6210_, it runs
 * HHDeathbugfixProcedure.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.HHDeathbugfixProcedure;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class HHDeathEntityEntity extends GeoMonsterEntity {
    public HHDeathEntityEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HH_DEATH_ENTITY.get(), world);
    }

    public HHDeathEntityEntity(EntityType<HHDeathEntityEntity> type, Level world) {
        super(type, world);
        m_21557_(true);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // The procedure receives the level, the current coordinates and the entity itself.
        HHDeathbugfixProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
        this.m_6210_();
    }

    @Override
    protected <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> event) {
        // Nothing sets an animation on it: standing still, it plays the death through.
        return playWhileEmpty(event, "animation.model.death", Animation.LoopType.PLAY_ONCE);
    }
}
