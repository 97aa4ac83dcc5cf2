package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class TrueHHInstantSpawnItem extends HeadHunterSummonItem {
	/**
	 * Summons HEAD_HUNTER directly at "true" difficulty; sneaking has no special effect.
	 */
	public TrueHHInstantSpawnItem() {
		super(HeadhunterModModEntities.HEAD_HUNTER, "true", false);
	}
}
