// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
	private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

	/** The one capability of the token's type, the same whether asked before or after registration. */
	public static <T> Capability<T> get(CapabilityToken<T> token) {
		return get(token.getType());
	}

	/** Every capability asked for so far (the host's view, as /data shows an entity's ForgeCaps). */
	public static synchronized Collection<Capability<?>> all() {
		return new ArrayList<>(CAPABILITIES.values());
	}

	@SuppressWarnings("unchecked")
	static synchronized <T> Capability<T> get(String name) {
		return (Capability<T>) CAPABILITIES.computeIfAbsent(name, Capability::new);
	}
}
