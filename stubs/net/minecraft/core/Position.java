// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.core;

public interface Position {
	double m_7096_();

	double m_7098_();

	double m_7094_();

	default double x() {
		return m_7096_();
	}

	default double y() {
		return m_7098_();
	}

	default double z() {
		return m_7094_();
	}
}
