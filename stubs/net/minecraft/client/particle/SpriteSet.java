// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
	/** The sprite for this point of a particle's life: the first at age 0, the last at its lifetime. */
	TextureAtlasSprite m_5819_(int age, int lifetime);
}
