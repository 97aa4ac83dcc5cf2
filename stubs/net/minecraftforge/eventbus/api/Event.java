// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Event {
	private boolean canceled;
	/**
	 * Nothing here can set the result, so it stays DEFAULT; Forge's Event has setResult.
	 */
	private Result result = Result.DEFAULT;

	public boolean isCancelable() {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
			if (c.isAnnotationPresent(Cancelable.class))
				return true;
		return false;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to cancel an uncancelable event: " + getClass().getName());
		canceled = cancel;
	}

	public Result getResult() {
		return result;
	}

	public enum Result {
		DENY, DEFAULT, ALLOW
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface HasResult {
	}
}
