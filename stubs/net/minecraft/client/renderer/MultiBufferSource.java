// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType type);

	/** Host: a line for the frame report, for what a renderer works out besides drawing. */
	default void note(String line) {
	}
}
