// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.network.chat;

public interface Component {
	/** The plain text (a translatable component answers its key: no language files here). */
	String getString();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent literal(String text) {
		return m_237113_(text);
	}

	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key);
	}
}
