// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;

/** The client's view of the level it shares with the server (as in single player). */
public class ClientLevel {
	private final ServerLevel level;

	public ClientLevel(ServerLevel level) {
		this.level = level;
	}

	public boolean m_5776_() {
		return true;
	}
}
