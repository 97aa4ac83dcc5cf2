// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A ray from one point to another (the only shapes here are the floor's). */
public class ClipContext {
	final Vec3 from;
	final Vec3 to;

	/**
	 * Block, fluid and entity are ignored.
	 */
	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
	}

	public enum Block {
		OUTLINE
	}

	public enum Fluid {
		NONE
	}
}
