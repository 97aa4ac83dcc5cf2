// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A living entity with AI: each tick the target selector and the goal selector run, then the
 * navigation, customServerAiStep and the move control. A mob with no AI keeps still.
 */
public abstract class Mob extends LivingEntity {
	protected MoveControl f_21342_;
	protected PathNavigation f_21344_;
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	protected int f_21364_;
	@Nullable
	private LivingEntity target;
	private boolean noAi;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		f_21342_ = new MoveControl(this);
		f_21344_ = m_6037_(level);
		if (!level.m_5776_())
			m_8099_();
	}

	public static AttributeSupplier.Builder m_21552_() {
		// Minecraft also adds ATTACK_KNOCKBACK here; this stub does not.
		return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0D);
	}

	protected void m_8099_() {
	}

	protected PathNavigation m_6037_(Level level) {
		return new PathNavigation(this, level);
	}

	public PathNavigation m_21573_() {
		return f_21344_;
	}

	public MoveControl m_21566_() {
		return f_21342_;
	}

	/** Sets up a freshly spawned mob; nothing of the level's difficulty applies here, so the group data passes through. */
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
		return groupData;
	}

	@Nullable
	public LivingEntity m_5448_() {
		return target;
	}

	@Nullable
	public LivingEntity getTarget() {
		return m_5448_();
	}

	public void m_6710_(@Nullable LivingEntity target) {
		this.target = target;
	}

	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	/** Despawning is not modelled here, so every mob already stays. */
	public void m_21530_() {
	}

	@Override
	protected boolean isEffectiveAi() {
		return !noAi;
	}

	@Override
	protected void serverAiStep() {
		// a Mob riding on top (a direction lock) takes over moving, jumping and looking
		boolean noController = !(m_146895_() instanceof Mob);
		f_21345_.setControlFlag(Goal.Flag.MOVE, noController);
		f_21345_.setControlFlag(Goal.Flag.JUMP, noController);
		f_21345_.setControlFlag(Goal.Flag.LOOK, noController);
		// Minecraft does the full selector passes only every other tick and just ticks running
		// goals between; this stub does a full pass every tick.
		f_21346_.tick();
		f_21345_.tick();
		f_21344_.m_7638_();
		m_8024_();
		f_21342_.m_8126_();
	}

	protected void m_8024_() {
	}

	/** A melee hit: the ATTACK_DAMAGE attribute as mob-attack damage. */
	public boolean m_7327_(Entity target) {
		return target.m_6469_(m_269291_().m_269333_(this), (float) m_21051_(Attributes.f_22281_).m_22135_());
	}
}
