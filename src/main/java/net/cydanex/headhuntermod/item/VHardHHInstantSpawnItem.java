package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class VHardHHInstantSpawnItem extends HeadHunterSummonItem {
	/**
	 * Summons HEAD_HUNTER directly with difficulty "vhard"; sneaking has no special effect.
	 */
	public VHardHHInstantSpawnItem() {
		super(HeadhunterModModEntities.HEAD_HUNTER, "vhard", false);
	}
}
