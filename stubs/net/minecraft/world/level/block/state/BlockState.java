// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.level.block.state;

/** Here there are two states: the solid floor and air. */
public class BlockState extends BlockBehaviour.BlockStateBase {
	public BlockState(boolean solid) {
		super(solid);
	}
}
