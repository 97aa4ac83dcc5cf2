// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.core.animation;

/** One animation of an animation file: its name, its length in ticks and how it repeats. */
public record Animation(String name, double length, LoopType loopType) {
	@FunctionalInterface
	public interface LoopType {
		LoopType LOOP = animation -> true;
		LoopType PLAY_ONCE = animation -> false;

		boolean shouldPlayAgain(Animation animation);
	}
}
