// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.core;

/** Block faces; the only block face anything touches here is the floor's top. */
public enum Direction {
	UP
}
