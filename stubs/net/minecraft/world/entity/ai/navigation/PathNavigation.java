// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Goes straight to the target point (the world is flat and open); done once the mob is within reach of it. */
public class PathNavigation {
	protected final Mob mob;
	protected double targetX;
	protected double targetY;
	protected double targetZ;
	protected double speed;
	protected boolean done = true;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
	}

	/**
	 * Always returns true, while vanilla returns false when no path is found.
	 */
	public boolean m_26519_(double x, double y, double z, double speed) {
		targetX = x;
		targetY = y;
		targetZ = z;
		this.speed = speed;
		done = false;
		return true;
	}

	public boolean m_5624_(Entity entity, double speed) {
		return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
	}

	public boolean m_26571_() {
		return done;
	}

	public void m_26573_() {
		done = true;
	}

	public void m_7638_() {
		if (done)
			return;
		double reach = Math.max(mob.getBbWidth() / 2.0D, 0.75D - mob.getBbWidth() / 2.0D);
		if (distanceSqr() <= reach * reach)
			done = true;
		else
			mob.m_21566_().m_6849_(targetX, targetY, targetZ, speed);
	}

	protected double distanceSqr() {
		double dx = targetX - mob.m_20185_();
		double dz = targetZ - mob.m_20189_();
		return dx * dx + dz * dz;
	}
}
