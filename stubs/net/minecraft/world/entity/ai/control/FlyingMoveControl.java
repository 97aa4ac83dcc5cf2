// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies the mob toward the wanted position without gravity, at FLYING_SPEED in the air; when idle a non-hovering mob falls again. */
public class FlyingMoveControl extends MoveControl {
	private final boolean hoversInPlace;

	public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
		// maxTurn is ignored here; Minecraft limits the pitch turn per tick by it.
		super(mob);
		this.hoversInPlace = hoversInPlace;
	}

	@Override
	public void m_8126_() {
		if (!hasWanted) {
			if (!hoversInPlace)
				mob.m_20242_(false);
			mob.zza = 0.0F;
			mob.yya = 0.0F;
			return;
		}
		mob.m_20242_(true);
		double dx = wantedX - mob.m_20185_();
		double dy = wantedY - mob.m_20186_();
		double dz = wantedZ - mob.m_20189_();
		double speed = speed(mob.m_20096_() ? Attributes.f_22279_ : Attributes.f_22280_);
		super.m_8126_();
		mob.zza = (float) Math.min(speed, Math.sqrt(dx * dx + dz * dz));
		mob.yya = (float) Math.max(-speed, Math.min(speed, dy));
	}
}
