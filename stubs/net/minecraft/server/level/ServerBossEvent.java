// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar and the players it is shown to. */
public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();

	/**
	 * color and overlay are dropped, whereas Minecraft keeps them on the bar.
	 */
	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		super(name);
	}

	/** Shows the bar to the player (its client draws it from now on). */
	public void m_6543_(ServerPlayer player) {
		players.add(player);
		player.bossBars.add(this);
	}

	/** Hides the bar from the player. */
	public void m_6539_(ServerPlayer player) {
		players.remove(player);
		player.bossBars.remove(this);
	}

	/** Host: the players who see the bar. */
	public Collection<ServerPlayer> getPlayers() {
		return Collections.unmodifiableSet(players);
	}
}
