// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
	private final ServerLevel level;

	public ClientPacketListener(ServerLevel level) {
		this.level = level;
	}

	/** The tab-list entry of a player of the shared level, or null for an unknown UUID. */
	public PlayerInfo m_104949_(UUID id) {
		for (ServerPlayer player : level.m_6907_())
			if (player.m_36316_().getId().equals(id))
				return new PlayerInfo(player.f_8941_.m_9290_());
		return null;
	}

	public PlayerInfo getPlayerInfo(UUID id) {
		return m_104949_(id);
	}
}
