// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Runs goals by priority (lower number first): a running goal stops when it may not continue or a
 * flag of it is disabled; an idle goal starts when it may be used and every running goal holding one
 * of its flags has a higher number and may be interrupted (that goal is then stopped); running goals tick.
 */
public class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();
	private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);
	private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

	public void m_25352_(int priority, Goal goal) {
		goals.add(new Entry(priority, goal));
		// Minecraft keeps goals in insertion order; this stub sorts them by priority, ties in
		// insertion order, so start order within a tick can differ.
		goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
	}

	/** Host: enables or disables the goals that use a flag. */
	public void setControlFlag(Goal.Flag flag, boolean enabled) {
		if (enabled)
			disabledFlags.remove(flag);
		else
			disabledFlags.add(flag);
	}

	public void tick() {
		for (Entry entry : goals)
			if (entry.running && (!Collections.disjoint(entry.goal.m_7684_(), disabledFlags) || !entry.goal.m_8045_()))
				stop(entry);
		for (Entry entry : goals) {
			if (entry.running || !Collections.disjoint(entry.goal.m_7684_(), disabledFlags) || !canReplaceAll(entry) || !entry.goal.m_8036_())
				continue;
			for (Goal.Flag flag : entry.goal.m_7684_()) {
				Entry locked = lockedFlags.get(flag);
				if (locked != null)
					stop(locked);
				lockedFlags.put(flag, entry);
			}
			entry.running = true;
			entry.goal.m_8056_();
		}
		for (Entry entry : goals)
			if (entry.running)
				entry.goal.m_8037_();
	}

	private boolean canReplaceAll(Entry entry) {
		for (Goal.Flag flag : entry.goal.m_7684_()) {
			Entry locked = lockedFlags.get(flag);
			if (locked != null && (locked.priority <= entry.priority || !locked.goal.m_6767_()))
				return false;
		}
		return true;
	}

	private void stop(Entry entry) {
		if (!entry.running)
			return;
		entry.running = false;
		lockedFlags.values().removeIf(locked -> locked == entry);
		entry.goal.m_8041_();
	}

	private static final class Entry {
		final int priority;
		final Goal goal;
		boolean running;

		Entry(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}
}
