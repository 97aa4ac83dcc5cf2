// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis: the rotation by an angle about it. */
@FunctionalInterface
public interface Axis {
	Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
	Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

	Quaternionf rotation(float radians);

	default Quaternionf m_252977_(float degrees) {
		return rotation((float) Math.toRadians(degrees));
	}
}
