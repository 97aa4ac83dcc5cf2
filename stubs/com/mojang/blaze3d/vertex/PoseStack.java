// Stand-in for Mojang's libraries: holds only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Quaternionf;

/** A stack of poses; a pose here is only its rotation (the mod neither moves nor scales). */
public class PoseStack {
	private final Deque<Quaternionf> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Quaternionf());
	}

	public void m_85836_() {
		poses.push(new Quaternionf(poses.peek()));
	}

	public void m_85849_() {
		if (poses.size() == 1)
			throw new IllegalStateException("popPose without pushPose");
		poses.pop();
	}

	/** Turns the current pose by the rotation (applied to the model before the turns already made). */
	public void m_252781_(Quaternionf rotation) {
		poses.peek().mul(rotation);
	}

	/** Host: the current pose's rotation. */
	public Quaternionf rotation() {
		return new Quaternionf(poses.peek());
	}
}
