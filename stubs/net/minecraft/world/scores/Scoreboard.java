// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** Teams by name, and the team of each member (an entity's scoreboard name). */
public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new HashMap<>();
	private final Map<String, PlayerTeam> teamsByMember = new HashMap<>();

	/** Host: makes a team; throws if the name is taken. */
	public PlayerTeam addPlayerTeam(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		PlayerTeam team = new PlayerTeam(name);
		teams.put(name, team);
		return team;
	}

	@Nullable
	public PlayerTeam getPlayerTeam(String name) {
		return teams.get(name);
	}

	/** The team the member belongs to, or null. */
	@Nullable
	public PlayerTeam getPlayersTeam(String member) {
		return teamsByMember.get(member);
	}

	/** Puts the member in the team, leaving any other team. */
	public void addPlayerToTeam(String member, PlayerTeam team) {
		// The team's own member list is not kept, unlike Minecraft's.
		teamsByMember.put(member, team);
	}
}
