// Stand-in for Mojang's libraries: holds only what this mod calls.
package com.mojang.blaze3d.vertex;

/** Takes no vertices: a drawn model only reports how many cubes it sent, and in which pose. */
public interface VertexConsumer {
	void cubes(int count, PoseStack pose);
}
