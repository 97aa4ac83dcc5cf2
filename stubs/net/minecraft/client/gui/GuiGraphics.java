// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing: records each fill and blit, one line each. */
public class GuiGraphics {
	private final List<String> drawn = new ArrayList<>();

	public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
		// Corners are kept as given, while Minecraft orders them.
		drawn.add(String.format("fill %d %d %d %d #%08x", x1, y1, x2, y2, argb));
	}

	/** Host: what was drawn since this was made. */
	public List<String> drawn() {
		return drawn;
	}
}
