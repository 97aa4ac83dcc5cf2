/*
 * Test boss whose behaviour runs through procedures: m_6075_ calls
 * TestingHeadHunterEventBusProcedure after the superclass step, spawn set-up ends with
 * HeadHunterspawninitialiseProcedure, and three goals ask HHStopGoalProProcedure before starting
 * or continuing. procedurePredicate turns the name from
 * TestingmobheadhunterPlayReturnedAnimationProcedure into a GeckoLib animation, with
 * TestingmobheadhunterLoopExternalAnimationsProcedure choosing PLAY_ONCE or LOOP. State carried
 * between calls lives in animationprocedure and lastloop, which lets a looped clip be replaced by
 * a one-shot when the loop flag drops.
 */
package net.cydanex.headhuntermod.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.HHStopGoalProProcedure;
import net.cydanex.headhuntermod.procedures.HeadHunterspawninitialiseProcedure;
import net.cydanex.headhuntermod.procedures.TestingHeadHunterEventBusProcedure;
import net.cydanex.headhuntermod.procedures.TestingmobheadhunterLoopExternalAnimationsProcedure;
import net.cydanex.headhuntermod.procedures.TestingmobheadhunterPlayReturnedAnimationProcedure;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * A test copy of the boss: TestingHeadHunterEventBusProcedure runs its moves, and the animation
 * of the current move comes back from the returned-animation procedures.
 */
public class TestingmobheadhunterEntity extends GeoMonsterEntity {
    /**
     * True from the call that starts a LOOP animation until the call that sees the loop flag go
     * false; it tells procedurePredicate that a looped clip has to be ended.
     */
    private boolean lastloop;

    public TestingmobheadhunterEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.TESTINGMOBHEADHUNTER.get(), world);
    }

    public TestingmobheadhunterEntity(EntityType<TestingmobheadhunterEntity> type, Level world) {
        super(type, world);
    }

    /**
     * As the boss: the goals hold while HHStopGoalProProcedure says a move needs the body, and the
     * melee goal only closes in (reach 0), since the moves do the hitting.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false) {
            protected double m_6639_(LivingEntity entity) {
                return 0.0D;
            }

            @Override
            public boolean m_8036_() {
                // super.m_8036_ is checked first and short-circuits, so the procedure is called
                // only when the goal would otherwise pass.
                return super.m_8036_() && HHStopGoalProProcedure.execute(TestingmobheadhunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                // The same gate is applied to m_8045_, so the procedure is consulted for both
                // overridden checks.
                return super.m_8045_() && HHStopGoalProProcedure.execute(TestingmobheadhunterEntity.this);
            }
        });
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(TestingmobheadhunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(TestingmobheadhunterEntity.this);
            }
        });
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && HHStopGoalProProcedure.execute(TestingmobheadhunterEntity.this);
            }

            @Override
            public boolean m_8045_() {
                return super.m_8045_() && HHStopGoalProProcedure.execute(TestingmobheadhunterEntity.this);
            }
        });
        // The look and float goals have no gate, so they keep running while a move holds the
        // others.
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        // The superclass set-up runs first and its result is returned unchanged; the procedure
        // only adds to the freshly initialised mob.
        SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
        HeadHunterspawninitialiseProcedure.execute(this);
        return retval;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // Coordinates are read after super.m_6075_, so the procedure sees the position that step
        // produced.
        TestingHeadHunterEventBusProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
        this.m_6210_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Mob's defaults with six overrides; each m_22268_ returns the builder, so reassigning
        // equals chaining.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.25);
        builder = builder.m_22268_(Attributes.f_22276_, 300);
        builder = builder.m_22268_(Attributes.f_22284_, 4);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 80);
        builder = builder.m_22268_(Attributes.f_22278_, 0.7);
        return builder;
    }

    /**
     * The current move names the animation and whether it loops; "" (no move or an unknown one)
     * counts as "empty" and leaves the movement animations on.
     */
    @Override
    protected <E extends GeoEntity> PlayState procedurePredicate(AnimationState<E> event) {
        // A name that is neither "" nor "empty" replaces animationprocedure; otherwise the
        // previous name stays, so a call returning "" does not clear the current clip.
        String condition = TestingmobheadhunterPlayReturnedAnimationProcedure.execute(this);
        if (!condition.equals("") && !condition.equals("empty"))
            this.animationprocedure = condition;
        boolean loop = TestingmobheadhunterLoopExternalAnimationsProcedure.execute(this);
        // The loop flag has just dropped after a LOOP was started: the same name is set as
        // PLAY_ONCE, the controller reset and STOP returned, ending the looped clip on this call.
        if (!loop && this.lastloop) {
            this.lastloop = false;
            event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
            event.getController().forceAnimationReset();
            return PlayState.STOP;
        }
        // New clips start only on a STOPPED controller, so a running clip is never cut off here;
        // "empty" means nothing is queued.
        if (!(this.animationprocedure.equals("empty")) && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            if (!loop) {
                event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.PLAY_ONCE));
                // Example: with "attack" and loop false, the first STOPPED call sets "attack" as
                // PLAY_ONCE; if the controller still reports STOPPED right after, the name becomes
                // "empty" and the controller is reset, so "attack" is only set again if the
                // procedure returns it again.
                if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
                    this.animationprocedure = "empty";
                    event.getController().forceAnimationReset();
                }
            } else {
                // Starting a loop also sets lastloop, which arms the early branch above for the
                // call where the loop flag goes false.
                event.getController().setAnimation(RawAnimation.begin().then(this.animationprocedure, Animation.LoopType.LOOP));
                this.lastloop = true;
            }
        }
        return PlayState.CONTINUE;
    }
}
