// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus, right after the mod is built; enqueued work runs once every handler has seen it. */
public class FMLConstructModEvent extends Event {
	private final List<Runnable> work = new ArrayList<>();
	private final List<CompletableFuture<Void>> futures = new ArrayList<>();

	public CompletableFuture<Void> enqueueWork(Runnable work) {
		CompletableFuture<Void> future = new CompletableFuture<>();
		this.work.add(work);
		futures.add(future);
		return future;
	}

	/** Host: the loader runs the enqueued work in order. */
	public void runEnqueuedWork() {
		for (int i = 0; i < work.size(); i++) {
			work.get(i).run();
			futures.get(i).complete(null);
		}
	}
}
