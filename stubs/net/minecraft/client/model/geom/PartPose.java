// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.model.geom;

/** Offsets and rotations are not kept: the host draws no geometry. */
public class PartPose {
	private PartPose() {
	}

	public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
		return new PartPose();
	}
}
