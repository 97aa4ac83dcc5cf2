/*
 * Defines a GeckoLib-animated Monster with flying movement control and flying navigation that
 * refuses hits from arrows, players, thrown potions and area effect clouds, as well as ten damage
 * types. Its spawn-time and per-tick behaviour are handed to two procedure classes. SHOOT,
 * ANIMATION and TEXTURE live in the entity's SynchedEntityData, and the texture name is what
 * VerticalBeamModel turns into a texture path. Two GeckoLib controllers read the plain field
 * animationprocedure, which setAnimation writes together with ANIMATION. One controller loops an
 * idle clip while the field is "empty", and the other plays any other named clip.
 */
package net.cydanex.headhuntermod.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.VerticalBeamSpawnProProcedure;
import net.cydanex.headhuntermod.procedures.VerticalBeamTickProProcedure;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VerticalBeamEntity extends Monster implements GeoEntity {
    /**
     * Keys into SynchedEntityData that get their starting values in m_8097_ and are read and
     * written through f_19804_.
     */
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(VerticalBeamEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(VerticalBeamEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(VerticalBeamEntity.class, EntityDataSerializers.f_135030_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Starts false, and procedurePredicate only sets it inside its else branch, so a requested
     * clip is played once rather than looped.
     */
    private boolean lastloop;


    /**
     * Ignores the packet's contents and builds the entity from the VERTICAL_BEAM type held by
     * HeadhunterModModEntities.
     */
    public VerticalBeamEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.VERTICAL_BEAM.get(), world);
    }

    public VerticalBeamEntity(EntityType<VerticalBeamEntity> type, Level world) {
        super(type, world);
        // Sets f_21364_ to 0 and passes true to m_21557_. It then swaps the move control for a
        // FlyingMoveControl, which matches the FlyingPathNavigation that m_6037_ returns.
        f_21364_ = 0;
        m_21557_(true);
        this.f_21342_ = new FlyingMoveControl(this, 10, true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starting values: SHOOT false, ANIMATION "undefined", TEXTURE "directionlocktexture". The
        // last means a beam that never calls setTexture renders
        // textures/entities/directionlocktexture.png.
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");
        this.f_19804_.m_135372_(TEXTURE, "directionlocktexture");
    }

    /**
     * VerticalBeamModel rebuilds the texture path from this value each time it is asked, so a
     * change shows from the next lookup on.
     */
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

    @Override
    protected PathNavigation m_6037_(Level world) {
        return new FlyingPathNavigation(this, world);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
    }

    @Override
    public boolean m_142535_(float l, float d, DamageSource source) {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // m_7640_ is the entity that hit directly, so arrows and potions are refused whoever threw them.
        Entity immediatesourceentity = damagesource.m_7640_();
        // A hit whose direct source is one of these four types returns false before the
        // damage-type checks and the inherited handling run.
        if (immediatesourceentity instanceof AbstractArrow || immediatesourceentity instanceof Player || immediatesourceentity instanceof ThrownPotion || immediatesourceentity instanceof AreaEffectCloud)
            return false;
        // Ten damage types are refused as well; only a hit passing both checks reaches super.
        if (damagesource.m_276093_(DamageTypes.f_268671_) || damagesource.m_276093_(DamageTypes.f_268585_) || damagesource.m_276093_(DamageTypes.f_268722_) || damagesource.m_276093_(DamageTypes.f_268450_) || damagesource.m_276093_(DamageTypes.f_268714_) || damagesource.m_276093_(DamageTypes.f_268526_)
                || damagesource.m_276093_(DamageTypes.f_268482_) || damagesource.m_276093_(DamageTypes.f_268493_) || damagesource.m_276093_(DamageTypes.f_268641_) || damagesource.m_276093_(DamageTypes.f_268565_))
            return false;
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // The spawn procedure runs after the inherited setup, and super's result is returned
        // unchanged.
        SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
        VerticalBeamSpawnProProcedure.execute(this);
        return retval;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // The tick procedure runs after the inherited tick on each call, followed by m_6210_.
        VerticalBeamTickProProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
        this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(1);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    protected void m_7324_(Entity entityIn) {
    }

    protected void m_6138_() {
    }

    protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
    }

    /**
     * Ignores its argument and passes true to super, so no caller can set this false; m_8107_ also
     * reasserts it on every call.
     */
    @Override
    public void m_20242_(boolean ignored) {
        super.m_20242_(true);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob's base attributes and overrides six of them with 0, 999, 0, 3, 64 and 0,
        // in that order.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 999);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 3);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        builder = builder.m_22268_(Attributes.f_22280_, 0);
        return builder;
    }

    /**
     * Drives the "movement" controller: it loops animation.model.idle only while
     * animationprocedure is "empty", and returns STOP for any other value.
     */
    private <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> event) {
        if (this.animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().then("animation.model.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * Acts only when a clip other than "empty" is requested and this controller has stopped. With
     * lastloop false, it starts the clip as PLAY_ONCE, and if the controller still reports STOPPED
     * right after, the request is cleared to "empty" so the idle loop resumes. Example:
     * setAnimation("x") makes movementPredicate return STOP, and the next pass here with the
     * controller stopped starts "x".
     */
    private <E extends GeoEntity> PlayState procedurePredicate(AnimationState<E> event) {
        if (!(this.animationprocedure.equals("empty")) && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            if (!this.lastloop) {
                event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
                if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED))
                    this.animationprocedure = "empty";
            } else {
                event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.LOOP));
                this.lastloop = true;
            }
        }
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_6153_() {
        // Counts up on each call, and once the counter reaches 20 the entity is removed with
        // reason KILLED and m_21226_ runs.
        ++this.f_20919_;
        if (this.f_20919_ >= 20) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    /**
     * Can differ from animationprocedure, which the predicates read, after procedurePredicate
     * resets that field to "empty".
     */
    public String getSyncedAnimation() {
        return this.f_19804_.m_135370_(ANIMATION);
    }

    /**
     * Writes both values, but the controllers read only the local field, so writing ANIMATION by
     * other means starts no clip here.
     */
    public void setAnimation(String animation) {
        this.f_19804_.m_135381_(ANIMATION, animation);
        this.animationprocedure = animation;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Each controller has a 4-tick transition: "movement" for the idle loop and "procedure"
        // for requested clips.
        data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
        data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Name of the clip requested through setAnimation; "empty", the starting value, means none.
     */
    public String animationprocedure = "empty";
}
