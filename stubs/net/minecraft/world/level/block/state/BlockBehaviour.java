// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	public abstract static class BlockStateBase {
		private final boolean solid;

		protected BlockStateBase(boolean solid) {
			this.solid = solid;
		}

		/** True for a solid block, false for air. */
		public boolean m_60815_() {
			return solid;
		}
	}
}
