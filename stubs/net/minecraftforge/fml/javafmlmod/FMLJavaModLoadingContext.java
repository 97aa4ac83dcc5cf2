// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** What the mod being loaded sees of its loader: its own mod bus. */
public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final IEventBus modBus;

	private FMLJavaModLoadingContext(IEventBus modBus) {
		this.modBus = modBus;
	}

	public static FMLJavaModLoadingContext get() {
		return current;
	}

	/** Host: set by the loader before it builds the mod. */
	public static void activate(IEventBus modBus) {
		current = new FMLJavaModLoadingContext(modBus);
	}

	public IEventBus getModEventBus() {
		return modBus;
	}
}
