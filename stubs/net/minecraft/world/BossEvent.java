// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/** A boss bar: its name and fill. */
public abstract class BossEvent {
	private final Component name;
	protected float progress = 1.0F;

	protected BossEvent(Component name) {
		this.name = name;
	}

	/** Host: the bar's name. */
	public Component getName() {
		return name;
	}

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
