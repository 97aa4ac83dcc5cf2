// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity;

/** An entity's hitbox width and height. */
public class EntityDimensions {
	public final float width;
	public final float height;

	public EntityDimensions(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public EntityDimensions m_20388_(float factor) {
		// Every size scales here; the game leaves fixed dimensions unchanged.
		return factor == 1.0F ? this : new EntityDimensions(width * factor, height * factor);
	}
}
