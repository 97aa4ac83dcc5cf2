// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.model.geom;

/** Keeps the rotations a baked part starts from; the offsets are not used by the host. */
public class PartPose {
	public final float xRot, yRot;

	private PartPose(float xRot, float yRot) {
		this.xRot = xRot;
		this.yRot = yRot;
	}

	public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
		return new PartPose(xRot, yRot);
	}
}
