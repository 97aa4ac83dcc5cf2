// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world;

/** A boss bar; only its fill is kept (no client draws it). */
public abstract class BossEvent {
	protected float progress = 1.0F;

	public void m_142711_(float progress) {
		this.progress = progress;
	}

	/** Host: the bar's fill, 0..1. */
	public float getProgress() {
		return progress;
	}

	public enum BossBarColor {
		RED
	}

	public enum BossBarOverlay {
		PROGRESS
	}
}
