// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.core.animation;

import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Plays what its predicate sets, in render-pass time (ticks). Setting the animation it already has
 * changes nothing (a finished play-once one stays STOPPED) unless forceAnimationReset was called.
 * When the predicate answers STOP the controller stops; answering CONTINUE again restarts its
 * animation.
 */
public class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final AnimationStateHandler<T> stateHandler;
	private Map<String, Double> lengths = Map.of();
	private double tick;
	private RawAnimation current;
	private double startTick;
	private State state = State.STOPPED;
	private boolean resetForced;
	private boolean stoppedByPredicate;

	/**
	 * transitionTickTime is ignored, so a new animation starts at once. GeckoLib eases the bones
	 * from their last pose into it over that many ticks.
	 */
	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
		this.name = name;
		this.stateHandler = animationHandler;
	}

	public String getName() {
		return name;
	}

	public State getAnimationState() {
		return state;
	}

	public void forceAnimationReset() {
		resetForced = true;
	}

	public void setAnimation(RawAnimation animation) {
		if (animation.equals(current) && !resetForced)
			return;
		current = animation;
		resetForced = false;
		stoppedByPredicate = false;
		start();
	}

	/** Host: one render pass at the given tick, with the lengths (ticks) of the model's animation file. Answers what it plays. */
	public String process(AnimationState<T> animationState, double tick, Map<String, Double> lengths) {
		this.tick = tick;
		this.lengths = lengths;
		// the predicate sees whether the animation has run its length by now
		if (state == State.RUNNING && playing() == null)
			state = State.STOPPED;
		if (stateHandler.handle(animationState.withController(this)) == PlayState.STOP || current == null) {
			stoppedByPredicate = current != null;
			state = State.STOPPED;
			return "stopped";
		}
		if (stoppedByPredicate) {
			stoppedByPredicate = false;
			start();
		}
		for (RawAnimation.Stage stage : current.getAnimationStages())
			if (!lengths.containsKey(stage.animationName()))
				return stage.animationName() + " MISSING from the animation file";
		Animation playing = playing();
		if (playing == null)
			state = State.STOPPED;
		return (playing != null ? playing.name() : current.getAnimationStages().get(current.getAnimationStages().size() - 1).animationName())
				+ (state == State.RUNNING ? " playing" : " finished");
	}

	private void start() {
		startTick = tick;
		state = State.RUNNING;
		for (RawAnimation.Stage stage : current.getAnimationStages())
			if (!lengths.containsKey(stage.animationName()))
				state = State.STOPPED;
	}

	/** The stage playing now, or null once the last play-once stage has run its length. */
	private Animation playing() {
		double elapsed = tick - startTick;
		for (RawAnimation.Stage stage : current.getAnimationStages()) {
			Animation animation = new Animation(stage.animationName(), lengths.getOrDefault(stage.animationName(), 0.0), stage.loopType());
			if (elapsed < animation.length() || animation.loopType().shouldPlayAgain(animation))
				return animation;
			elapsed -= animation.length();
		}
		return null;
	}

	public enum State {
		RUNNING, STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}
}
