// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	private final List<String> criteria;

	public Advancement(ResourceLocation id, List<String> criteria) {
		this.id = id;
		this.criteria = criteria;
	}

	public ResourceLocation getId() {
		return id;
	}

	/** Host: the names of its criteria, in file order. */
	public List<String> getCriteria() {
		return criteria;
	}
}
