// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

/** One player's progress on each advancement. */
public class PlayerAdvancements {
	private final ServerPlayer player;
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

	public PlayerAdvancements(ServerPlayer player) {
		this.player = player;
	}

	public AdvancementProgress m_135996_(Advancement advancement) {
		return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.getCriteria()));
	}

	/** Completes the criterion; true if newly completed. The level's log notes a completed advancement. */
	public boolean m_135988_(Advancement advancement, String criterion) {
		AdvancementProgress p = m_135996_(advancement);
		if (!p.grantProgress(criterion))
			return false;
		// Minecraft also grants rewards and announces completion in chat; this never does.
		if (p.m_8193_())
			player.m_9236_().record("advancement " + player.m_36316_().getName() + " made " + advancement.getId());
		return true;
	}
}
