// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.scores;

public abstract class Team {
	public abstract String m_5758_();
}
