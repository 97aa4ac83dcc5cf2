/*
 * Shared base for GeckoLib monsters: it keeps a texture name and an animation name in synced
 * entity data and drives two animation controllers from them. A caller uses setAnimation, which
 * syncs the name and also stores it in animationprocedure. While animationprocedure holds a name,
 * movementPredicate stops and procedurePredicate plays that name once. When it is "empty", the
 * movement controller loops walk or idle, or a subclass's own choice. Subclasses whose animations
 * come only from the server call startSyncedAnimation on each m_6075_ call, so the client copies
 * each new name into animationprocedure.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The mod's GeckoLib entities beside the boss and the vertical beam: a synced texture and
 * animation name, a walk/idle movement controller and a procedure controller that
 * plays a set animation once.
 */
public abstract class GeoMonsterEntity extends Monster implements GeoEntity {
    /**
     * Both keys are registered against GeoMonsterEntity, so every subclass shares them. m_8097_
     * gives them their starting values.
     */
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(GeoMonsterEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(GeoMonsterEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Returned by getAnimatableInstanceCache; GeckoLib keeps this entity's animation state in it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The last synced animation this side has seen; the client starts each new one, since only the
     * server calls setAnimation.
     */
    private String syncedanimation = "undefined";
    /**
     * Holds the name the procedure controller should play once, or "empty" when there is none.
     * movementPredicate and playWhileEmpty only set an animation while it is "empty".
     */
    public String animationprocedure = "empty";

    protected GeoMonsterEntity(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        f_21364_ = 0;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // ANIMATION starts as "undefined", which matches the starting value of syncedanimation, so
        // startSyncedAnimation starts nothing until a real name is synced. TEXTURE starts as
        // "headhunterdifflook1".
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "headhunterdifflook1");
    }

    public void setTexture(String texture) {
        // Goes into synced data rather than a plain field, so a texture set on the server reaches
        // clients.
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * For entities whose animation only the server sets: the client takes each newly synced one.
     */
    protected void startSyncedAnimation() {
        if (this.m_9236_().m_5776_() && !this.getSyncedAnimation().equals(this.syncedanimation)) {
            this.syncedanimation = this.getSyncedAnimation();
            this.animationprocedure = this.syncedanimation;
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_() and sets five attributes: three to 0, one to 999 and one to
        // 64.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 999);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        return builder;
    }

    /**
     * Walk while moving, otherwise idle, as long as no procedure animation is held.
     */
    protected <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> event) {
        if (this.animationprocedure.equals("empty")) {
            // Walks when isMoving() is true or the limb swing amount is at or beyond 0.15 either
            // way. A swing of 0.2 or of -0.15 walks; 0.1 while not moving idles.
            if ((event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))) {
                event.getController().setAnimation(RawAnimation.begin().then("animation.model.walk", Animation.LoopType.LOOP));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(RawAnimation.begin().then("animation.model.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * For a movement controller that plays one animation while no procedure animation is held.
     */
    protected <E extends GeoEntity> PlayState playWhileEmpty(AnimationState<E> event, String animation, Animation.LoopType loopType) {
        if (this.animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().then(animation, loopType));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    protected <E extends GeoEntity> PlayState procedurePredicate(AnimationState<E> event) {
        // Starts a name only when one is held and the controller has STOPPED, so a running
        // one-shot is not cut off. The name is played with PLAY_ONCE.
        if (!(this.animationprocedure.equals("empty")) && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
            // If the controller still reports STOPPED right after setAnimation, the name drops
            // back to "empty", and the movement controller takes over again.
            if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED))
                this.animationprocedure = "empty";
        }
        // Returns CONTINUE in every case, so this controller stays active even when it has nothing
        // to play.
        return PlayState.CONTINUE;
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        // Also sets the local field, so the side that calls this starts the animation without
        // waiting to read its own synced value back.
        this.f_19804_.m_135381_(ANIMATION, animation);
        this.animationprocedure = animation;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers get a transition of 4. "movement" carries walk, idle or a subclass's
        // playWhileEmpty animation, and "procedure" carries the one-shot names.
        data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
        data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
