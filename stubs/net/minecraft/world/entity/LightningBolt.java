// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A bolt that flashes for a few ticks; the mod only spawns visual ones, and the strike is recorded in the level log. */
public class LightningBolt extends Entity {
	private int life = 2;
	private boolean visualOnly;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	public void m_20874_(boolean visualOnly) {
		this.visualOnly = visualOnly;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (life == 2 && m_9236_() instanceof ServerLevel level)
			level.record("lightning" + (visualOnly ? " (visual)" : "") + " at " + m_20185_() + " " + m_20186_() + " " + m_20189_());
		// A non-visual bolt sets no fire and hurts nothing here, unlike the game.
		if (--life < 0)
			m_146870_();
	}
}
