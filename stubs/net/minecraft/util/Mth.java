// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.util;

public class Mth {
	/** Random int from min to max, both included. */
	public static int m_216271_(RandomSource random, int min, int max) {
		return min >= max ? min : random.m_188503_(max - min + 1) + min;
	}

	public static int nextInt(RandomSource random, int min, int max) {
		return m_216271_(random, min, max);
	}

	/** Random double from min (included) to max. */
	public static double m_216263_(RandomSource random, double min, double max) {
		return min >= max ? min : random.m_188500_() * (max - min) + min;
	}

	/** Linear interpolation: start at delta 0, end at delta 1. */
	public static float m_14179_(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
