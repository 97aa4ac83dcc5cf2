// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Flies by its delta movement (gravity 0.05 unless no-gravity, drag 0.99) until it lands on the floor;
 * on the way it hits the first living entity (not its owner) whose box it crosses: base damage x speed
 * (a critical arrow adds up to half of that + 2), knockback along its flight, then it is gone.
 */
public abstract class AbstractArrow extends Projectile {
	protected boolean f_36703_;
	private double baseDamage = 2.0D;
	private int knockback;
	private boolean critArrow;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, level);
		Vec3 eyes = shooter.m_20299_(1.0F);
		m_7678_(shooter.m_20185_(), eyes.f_82480_ - 0.1D, shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
		m_5602_(shooter);
	}

	protected abstract ItemStack m_7941_();

	/** Sets the flight along (x, y, z) at the velocity, and faces it (no random spread here). */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
		m_20256_(motion);
		faceMotion();
		f_19859_ = m_146908_();
		f_19860_ = m_146909_();
	}

	/** Turns the arrow to its flight, as it does each tick in the air. */
	private void faceMotion() {
		Vec3 motion = m_20184_();
		double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
		m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
		m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal)));
	}

	public void m_36781_(double baseDamage) {
		this.baseDamage = baseDamage;
	}

	public void m_36735_(int knockback) {
		this.knockback = knockback;
	}

	public void m_36762_(boolean critArrow) {
		this.critArrow = critArrow;
	}

	@Override
	public void m_8119_() {
		if (f_36703_) {
			super.m_8119_();
			return;
		}
		Vec3 motion = m_20184_();
		LivingEntity hit = firstHit(motion);
		if (hit != null) {
			double speed = motion.m_82553_();
			int damage = (int) Math.ceil(Math.max(0.0D, speed * baseDamage));
			if (critArrow)
				damage += (int) (m_9236_().m_213780_().m_188501_() * (damage / 2 + 2));
			hit.m_6469_(m_269291_().m_269418_(this, m_19749_()), damage);
			if (knockback > 0 && speed > 0.0D) {
				// Knockback resistance is ignored, while vanilla scales the push down by it.
				Vec3 push = new Vec3(motion.f_82479_, 0.0D, motion.f_82481_).m_82541_().m_82490_(knockback * 0.6D);
				hit.m_20256_(hit.m_20184_().m_82549_(new Vec3(push.f_82479_, 0.1D, push.f_82481_)));
			}
			// The arrow is gone even when the hit deals no damage, while vanilla bounces such an
			// arrow back.
			m_146870_();
			return;
		}
		super.m_8119_();
		if (m_20096_()) {
			f_36703_ = true;
			m_20256_(Vec3.f_82478_);
		} else {
			// Drag is the air value everywhere, while vanilla slows arrows by 0.6 in water.
			Vec3 d = m_20184_().m_82490_(0.99D);
			m_20256_(m_20068_() ? d : d.m_82546_(new Vec3(0.0D, 0.05D, 0.0D)));
			faceMotion();
		}
	}

	@Nullable
	private LivingEntity firstHit(Vec3 motion) {
		Vec3 from = m_20182_();
		Vec3 to = from.m_82549_(motion);
		AABB path = new AABB(new Vec3(Math.min(from.f_82479_, to.f_82479_), Math.min(from.f_82480_, to.f_82480_), Math.min(from.f_82481_, to.f_82481_)),
				new Vec3(Math.max(from.f_82479_, to.f_82479_), Math.max(from.f_82480_, to.f_82480_), Math.max(from.f_82481_, to.f_82481_))).m_82400_(0.3D);
		Entity owner = m_19749_();
		LivingEntity nearest = null;
		for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, path, e -> e != owner && e.m_6084_()))
			if (nearest == null || e.m_20238_(from) < nearest.m_20238_(from))
				nearest = e;
		return nearest;
	}
}
