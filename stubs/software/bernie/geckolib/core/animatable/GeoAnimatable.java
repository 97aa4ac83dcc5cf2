// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * Lacks GeckoLib's getTick method.
 */
public interface GeoAnimatable {
	void registerControllers(AnimatableManager.ControllerRegistrar controllers);

	AnimatableInstanceCache getAnimatableInstanceCache();

	default boolean shouldPlayAnimsWhileGamePaused() {
		return false;
	}
}
