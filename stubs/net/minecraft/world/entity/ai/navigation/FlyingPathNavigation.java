// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Straight-line navigation that counts height too. */
public class FlyingPathNavigation extends PathNavigation {
	public FlyingPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	@Override
	protected double distanceSqr() {
		double dy = targetY - mob.m_20186_();
		return super.distanceSqr() + dy * dy;
	}
}
