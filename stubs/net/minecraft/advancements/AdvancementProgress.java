// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Which criteria of one advancement a player has completed. */
public class AdvancementProgress {
	private final Map<String, Boolean> done = new LinkedHashMap<>();

	public AdvancementProgress(List<String> criteria) {
		for (String criterion : criteria)
			done.put(criterion, false);
	}

	/** True when it has criteria and all are completed. */
	public boolean m_8193_() {
		// Needs every criterion, while Minecraft needs one per requirement group.
		return !done.isEmpty() && !done.containsValue(false);
	}

	public Iterable<String> m_8219_() {
		List<String> remaining = new ArrayList<>();
		for (Map.Entry<String, Boolean> e : done.entrySet())
			if (!e.getValue())
				remaining.add(e.getKey());
		return remaining;
	}

	/** Marks the criterion completed; true if it was known and not yet completed. */
	public boolean grantProgress(String criterion) {
		if (!Boolean.FALSE.equals(done.get(criterion)))
			return false;
		done.put(criterion, true);
		return true;
	}
}
