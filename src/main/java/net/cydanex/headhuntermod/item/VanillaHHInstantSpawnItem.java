package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class VanillaHHInstantSpawnItem extends HeadHunterSummonItem {
	/**
	 * Summons HEAD_HUNTER directly with difficulty "vanilla"; sneaking has no special effect.
	 */
	public VanillaHHInstantSpawnItem() {
		super(HeadhunterModModEntities.HEAD_HUNTER, "vanilla", false);
	}
}
