// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.player;

/** What the game mode allows; set by ServerPlayer.m_143403_. */
public class Abilities {
	public boolean invulnerable;
	public boolean f_35936_;
	public boolean f_35937_;
}
