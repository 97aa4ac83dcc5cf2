// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
	/** The point of an entity something looks from or at: its feet or its eyes. */
	public enum Anchor {
		FEET, EYES
	}
}
