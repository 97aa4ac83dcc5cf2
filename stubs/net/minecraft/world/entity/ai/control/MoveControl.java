// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Walks the mob toward the position wanted this tick: turns it (body too) and sets its forward input
 * to the speed attribute x the speed modifier (no further than the point); with none wanted it stands.
 */
public class MoveControl {
	protected final Mob mob;
	protected double wantedX;
	protected double wantedY;
	protected double wantedZ;
	protected double speedModifier;
	protected boolean hasWanted;

	public MoveControl(Mob mob) {
		this.mob = mob;
	}

	public void m_6849_(double x, double y, double z, double speed) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		speedModifier = speed;
		hasWanted = true;
	}

	public void m_8126_() {
		mob.zza = 0.0F;
		mob.yya = 0.0F;
		if (!hasWanted)
			return;
		hasWanted = false;
		double dx = wantedX - mob.m_20185_();
		double dz = wantedZ - mob.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal < 5.0E-4D)
			return;
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		// This turns at once; Minecraft turns at most 90 degrees a tick toward the point.
		mob.m_146922_(yaw);
		mob.m_5618_(yaw);
		mob.zza = (float) Math.min(speed(Attributes.f_22279_), horizontal);
	}

	protected double speed(Attribute attribute) {
		AttributeInstance speed = mob.m_21051_(attribute);
		return speed == null ? 0.0D : speedModifier * speed.m_22135_();
	}
}
