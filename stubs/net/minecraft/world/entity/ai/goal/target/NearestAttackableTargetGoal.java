// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Makes the nearest living entity of the class within FOLLOW_RANGE the mob's target: not the mob itself,
 * not a team-mate, not invulnerable, not a creative or spectator player. The open, flat world hides
 * nothing, so sight and reach always hold.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
	protected final Mob mob;
	protected final Class<T> targetType;
	@Nullable
	protected LivingEntity target;

	/**
	 * mustSee and mustReach are ignored, while vanilla can require line of sight and a path.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this.mob = mob;
		this.targetType = targetType;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean m_8036_() {
		// Searches on every call, while vanilla tries about one call in ten.
		double range = followRange();
		Vec3 pos = mob.m_20182_();
		AABB box = new AABB(pos.m_82549_(new Vec3(-range, -range, -range)), pos.m_82549_(new Vec3(range, range, range)));
		Predicate<T> valid = this::canAttack;
		target = null;
		double best = range * range;
		for (T candidate : mob.m_9236_().m_6443_(targetType, box, valid)) {
			double d = mob.m_20238_(candidate.m_20182_());
			if (d <= best) {
				best = d;
				target = candidate;
			}
		}
		return target != null;
	}

	@Override
	public boolean m_8045_() {
		LivingEntity current = mob.m_5448_();
		return current != null && canAttack(current) && mob.m_20238_(current.m_20182_()) <= followRange() * followRange();
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(target);
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
		target = null;
	}

	private boolean canAttack(LivingEntity candidate) {
		if (candidate == mob || !candidate.m_6084_() || mob.m_7307_(candidate) || candidate.m_6673_(mob.m_269291_().m_269333_(mob)))
			return false;
		return !(candidate instanceof Player player) || !player.isSpectator() && !player.isCreative();
	}

	private double followRange() {
		AttributeInstance range = mob.m_21051_(Attributes.f_22277_);
		return range == null ? 16.0D : range.m_22135_();
	}
}
