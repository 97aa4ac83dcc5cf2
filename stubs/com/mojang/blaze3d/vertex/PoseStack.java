// Stand-in for Mojang's libraries: holds only what this mod calls.
package com.mojang.blaze3d.vertex;

/** Holds no matrices: only how deep the pushed poses go. */
public class PoseStack {
	private int depth;

	public void m_85836_() {
		depth++;
	}

	public void m_85849_() {
		if (depth == 0)
			throw new IllegalStateException("popPose without pushPose");
		depth--;
	}
}
