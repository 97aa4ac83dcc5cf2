// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource m_216327_() {
		Random random = new Random();
		return new RandomSource() {
			@Override
			public float m_188501_() {
				return random.nextFloat();
			}

			@Override
			public int m_188503_(int bound) {
				return random.nextInt(bound);
			}

			@Override
			public double m_188500_() {
				return random.nextDouble();
			}

			@Override
			public double m_188583_() {
				return random.nextGaussian();
			}
		};
	}

	static RandomSource create() {
		return m_216327_();
	}

	/** Uniform in [0, 1). */
	float m_188501_();

	/** Uniform in [0, bound). */
	int m_188503_(int bound);

	/** Uniform in [0, 1). */
	double m_188500_();

	/** Normally distributed, mean 0, deviation 1. */
	double m_188583_();
}
