/*
 * Defines a GeckoLib-animated hostile mob with a red boss bar, and hands most of its behaviour to
 * procedure classes: the hurt, death, spawn-setup, per-tick, player-touch and goal-gating hooks
 * each call one procedure. Animation requests travel through the animationprocedure string.
 * setAnimation, overrideAnimation and loopoverrideAnimation write it together with the synced
 * ANIMATION value, and the two GeckoLib controllers read it on each pass. The movement controller
 * plays walk or idle only while the string is "empty"; the procedure controller plays whatever it
 * names. A synced texture string is written to the saved tag and read back from it, and the boss
 * bar's progress is reset from a ratio on each m_8024_ call.
 */
package net.cydanex.headhuntermod.entity;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.HHCollisionDoDamageProProcedure;
import net.cydanex.headhuntermod.procedures.HHStopGoalProProcedure;
import net.cydanex.headhuntermod.procedures.HHanimationloopproProcedure;
import net.cydanex.headhuntermod.procedures.HH_Hurt_proProcedure;
import net.cydanex.headhuntermod.procedures.HeadHunterDeathProcedureProcedure;
import net.cydanex.headhuntermod.procedures.HeadHunterEventBusProcedure;
import net.cydanex.headhuntermod.procedures.HeadHunterspawninitialiseProcedure;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HeadHunterEntity extends Monster implements GeoEntity {
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * True after the procedure controller has started a looping animation. It lets
     * procedurePredicate notice the loop flag changing from true to false.
     */
    private boolean lastloop;
    /**
     * Unsynced local copy that both predicates read. "empty" means no procedure animation; a
     * leading o or l marks a request, waiting to be applied, to play once or to loop.
     */
    public String animationprocedure = "empty";

    /**
     * Built during construction with the name m_5446_ returns at that moment, in red, using the
     * progress overlay.
     */
    private final ServerBossEvent bossInfo = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

    /**
     * Controllers keyed by name, so registerControllers can tell whether a procedure controller
     * already exists.
     */
    HashMap<String, AnimationController<HeadHunterEntity>> hhanimationmanager = new HashMap<String, AnimationController<HeadHunterEntity>>();

    /**
     * The four accessors are registered against this class; their starting values are set in
     * m_8097_.
     */
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(HeadHunterEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(HeadHunterEntity.class, EntityDataSerializers.f_135030_);

    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(HeadHunterEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<Boolean> ANIMATIONSTOPPED = SynchedEntityData.m_135353_(HeadHunterEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The packet is not read; the entity is built from the registered HEAD_HUNTER type.
     */
    public HeadHunterEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HEAD_HUNTER.get(), world);
    }

    public HeadHunterEntity(EntityType<HeadHunterEntity> type, Level world) {
        super(type, world);
        f_21364_ = 1400;
        m_21557_(false);
        m_21530_();
    }

    @Override
    protected void m_8097_() {
        // After super, gives each of the four accessors its starting value. TEXTURE begins as
        // headhunterdifflook1 and getTexture returns that until setTexture or a saved tag replaces
        // it.
        super.m_8097_();
        this.f_19804_.m_135372_(SHOOT, false);
        this.f_19804_.m_135372_(ANIMATION, "undefined");

        this.f_19804_.m_135372_(TEXTURE, "headhunterdifflook1");
        this.f_19804_.m_135372_(ANIMATIONSTOPPED, false);
    }

    public void setTexture(String texture) {
        this.f_19804_.m_135381_(TEXTURE, texture);
    }

    public String getTexture() {
        return this.f_19804_.m_135370_(TEXTURE);
    }

    /**
     * Writes through setTexture, so the new value is synced and later saved by m_7380_.
     */
    public void changeTextureToExperimental() {
        this.setTexture("headhunterexperimentaltexture");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Stores the current texture under "currentTexture", the key m_7378_ looks for when
        // reading it back.
        super.m_7380_(compound);
        compound.m_128359_("currentTexture", this.getTexture());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A tag without the key leaves the texture at whatever value it already holds.
        if (compound.m_128441_("currentTexture")) {
            this.setTexture(compound.m_128461_("currentTexture"));
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8099_() {
        // Every goal except FloatGoal is wrapped so that both its start check and its continue
        // check also require HHStopGoalProProcedure to return true. While the procedure returns
        // false, none of them start, and running ones end at their next continue check. Target
        // goals go to f_21346_; attack, stroll and look goals go to f_21345_, at priorities 1 to
        // 8.
        super.m_8099_();

        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false) {
            // Overridden to return 0.0 for every target, whatever entity is passed.
            protected double m_6639_(LivingEntity entity) {
                return 0.0D;
            }

            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }
        });
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, NoAIPunchingBagEntity.class, false, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }
        });
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, IronGolem.class, false, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }
        });
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, Villager.class, false, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }
        });
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal(this, Player.class, false, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }
        });
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }
        });
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(HeadHunterEntity.this);
            }
        });
        // Left unwrapped, so the stop procedure cannot block this goal.
        this.f_21345_.m_25352_(8, new FloatGoal(this));

    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * Returns false for any distance passed in.
     */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The hurt procedure runs before the damage-type checks. It therefore sees every incoming
        // hit, including the two types that are then refused.
        HH_Hurt_proProcedure.execute(this, source.m_7639_());
        // Hits of either listed type return false and never reach super, so they cause no damage.
        if (source.m_276093_(DamageTypes.f_268671_))
            return false;
        if (source.m_276093_(DamageTypes.f_268722_))
            return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Super runs first, then the death procedure receives the level and the entity's three
        // coordinates.
        super.m_6667_(source);
        HeadHunterDeathProcedureProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // The base result is captured first. The spawn procedure then runs after the base setup,
        // and that result is returned unchanged.
        SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
        HeadHunterspawninitialiseProcedure.execute(this);
        return retval;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // On each call: super, then the event procedure with the level and current position, then
        // m_6210_.
        HeadHunterEventBusProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);

        this.m_6210_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Scaling by 1.0 returns the base dimensions unchanged; changing the factor resizes the
        // entity for every pose.
        return super.m_6972_(pose).m_20388_(1.0F);
    }

    @Override
    public void m_6123_(Player sourceentity) {
        super.m_6123_(sourceentity);
        // Runs the collision-damage procedure after the base handling, with the player passed in
        // as the target.
        HHCollisionDoDamageProProcedure.execute(this, sourceentity);
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // The player given to m_6457_ is added to the boss bar, and m_6452_ removes that same
        // player.
        this.bossInfo.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossInfo.m_6539_(player);
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        // Progress is m_21223_ divided by m_21233_; for example, 75 over 100 gives 0.75.
        this.bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
    }

    public static void init() {

    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_ and overrides six attributes. Each m_22268_ result is assigned
        // back to builder before the next call.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.25);
        builder = builder.m_22268_(Attributes.f_22276_, 300);
        builder = builder.m_22268_(Attributes.f_22284_, 4);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 80);
        builder = builder.m_22268_(Attributes.f_22278_, 0.7);
        return builder;
    }

    private <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> event) {
        if (this.animationprocedure.equals("empty")) {
            // Limb swing outside the open range -0.15 to 0.15 counts as moving even when isMoving
            // is false. For example, 0.2 picks walk, while 0.1 with isMoving false picks idle.
            if ((event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))) {
                event.getController().setAnimation(RawAnimation.begin().then("animation.model.walk", Animation.LoopType.LOOP));
                return PlayState.CONTINUE;
            }
            event.getController().setAnimation(RawAnimation.begin().then("animation.model.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        // Returning STOP whenever a procedure animation is named leaves the model to the procedure
        // controller.
        return PlayState.STOP;
    }

    private <E extends GeoEntity> PlayState procedurePredicate(AnimationState<E> event) {
        // The loop flag is read once at the start of each pass and used by every branch below.
        boolean loop = HHanimationloopproProcedure.execute(this);
        // a leading "o" plays the named animation once, a leading "l" loops it
        if (this.animationprocedure.substring(0, 1).equals("o")) {
            // Stripping the prefix makes this branch fire only once per request. For example,
            // "oslash" becomes "slash", and later passes reach the stopped-state logic with the
            // plain name.
            this.animationprocedure = this.animationprocedure.substring(1);
            event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        if (this.animationprocedure.substring(0, 1).equals("l")) {
            this.animationprocedure = this.animationprocedure.substring(1);
            event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        // When the flag goes from true to false, the current name is set to play once and STOP is
        // returned. Clearing lastloop keeps this branch from firing again until another loop
        // starts.
        if (loop == false && lastloop == true) {
            lastloop = false;
            event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
            return PlayState.STOP;
        }

        if (!(this.animationprocedure.equals("empty"))) {
            // Acts only once the controller has stopped, so a running animation is never cut short
            // here.
            if ((event.getController().getAnimationState().equals(AnimationController.State.STOPPED))) {
                if (loop == false) {
                    // Sets the name again to play once. If the controller still reports STOPPED,
                    // the string returns to "empty" and the controller is reset, which gives the
                    // model back to the movement controller.
                    event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
                    if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
                        this.animationprocedure = "empty";
                        event.getController().forceAnimationReset();
                    }
                } else {
                    // A loop flag of true restarts the name as a loop and records lastloop so that
                    // a later switch to false can be detected.
                    event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.LOOP));
                    lastloop = true;
                }
            }
        }
        return PlayState.CONTINUE;
    }

    protected void m_6153_() {
        // The counter goes up by one on each call. Only on the call where it becomes exactly 20 is
        // the entity removed with KILLED and m_21226_ called.
        ++this.f_20919_;
        if (this.f_20919_ == 20) {
            this.m_142687_(Entity.RemovalReason.KILLED);
            this.m_21226_();
        }
    }

    public String getSyncedAnimation() {
        // Reads the synced value. It can differ from animationprocedure, which is the value the
        // predicates actually read.
        return this.f_19804_.m_135370_(ANIMATION);
    }

    public void setAnimation(String animation) {
        // Writes the name with no prefix. The procedure controller picks it up only when it next
        // finds itself stopped, and the loop flag then chooses once or loop.
        this.f_19804_.m_135381_(ANIMATION, animation);
        this.animationprocedure = animation;
    }

    public void overrideAnimation(String animation) {
        // The "o" prefix makes procedurePredicate play the name once on its next pass, even if the
        // controller is mid-animation.
        this.f_19804_.m_135381_(ANIMATION, "o" + animation);
        this.animationprocedure = "o" + animation;
    }

    public void loopoverrideAnimation(String animation) {
        // Also sets ANIMATIONSTOPPED back to false before storing the "l"-prefixed name that
        // procedurePredicate starts as a loop.
        this.f_19804_.m_135381_(ANIMATIONSTOPPED, false);
        this.f_19804_.m_135381_(ANIMATION, "l" + animation);
        this.animationprocedure = "l" + animation;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A movement controller is added on every call, but a procedure controller only when the
        // map has none. Both use a transition length of 2.
        AnimationController<HeadHunterEntity> movementController = new AnimationController<HeadHunterEntity>(this, "movement", 2, this::movementPredicate);
        data.add(movementController);
        hhanimationmanager.put("movement", movementController);
        if (hhanimationmanager.get("procedure") == null) {
            AnimationController<HeadHunterEntity> procedureController = new AnimationController<HeadHunterEntity>(this, "procedure", 2, this::procedurePredicate);
            data.add(procedureController);
            hhanimationmanager.put("procedure", procedureController);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache created when the entity was constructed.
        return this.cache;
    }
}
