package net.cydanex.headhuntermod.entity;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HeadHunterDoubleBodyEntity extends Monster implements GeoEntity {
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(HeadHunterDoubleBodyEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(HeadHunterDoubleBodyEntity.class, EntityDataSerializers.f_135030_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The last synced animation this side has seen; the client starts each new one, since only the
     * server calls setAnimation.
     */
    private String syncedanimation = "undefined";
    public String animationprocedure = "empty";

    public HeadHunterDoubleBodyEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HEAD_HUNTER_DOUBLE_BODY.get(), world);
    }

    public HeadHunterDoubleBodyEntity(EntityType<HeadHunterDoubleBodyEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;
        m_21557_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "headhunterexperimentaltexture");
    }

    public void setTexture(String texture) {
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
     * StaggerStunProcedure discards the double when the stun lands; otherwise it goes with its boss,
     * or when the stagger check ends (290 ticks, the length of its staggercheck animation).
     */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (this.m_9236_().m_5776_() && !this.getSyncedAnimation().equals(this.syncedanimation)) {
            this.syncedanimation = this.getSyncedAnimation();
            this.animationprocedure = this.syncedanimation;
        }
        this.getPersistentData().m_128347_("doublebodytimer", this.getPersistentData().m_128459_("doublebodytimer") + 1);
        if (this.m_9236_() instanceof ServerLevel _level) {
            Entity boss = null;
            try {
                boss = _level.m_8791_(UUID.fromString(this.getPersistentData().m_128461_("headhunterbodydouble")));
            } catch (IllegalArgumentException e) {
            }
            if (boss == null || this.getPersistentData().m_128459_("doublebodytimer") >= 290)
                this.m_146870_();
        }
        this.m_6210_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 999);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        return builder;
    }

    private <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> event) {
        if (this.animationprocedure.equals("empty")) {
            if ((event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))) {
                event.getController().setAnimation(RawAnimation.begin().then("animation.model.walk", Animation.LoopType.LOOP));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(RawAnimation.begin().then("animation.model.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    private <E extends GeoEntity> PlayState procedurePredicate(AnimationState<E> event) {
        if (!(this.animationprocedure.equals("empty")) && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
            if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED))
                this.animationprocedure = "empty";
        }
        return PlayState.CONTINUE;
    }

    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
        this.animationprocedure = animation;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
        data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
