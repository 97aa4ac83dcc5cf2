/*
 * Summons HEAD_HUNTER directly at "hard" difficulty; sneaking has no special effect.
 */
package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class HardHHInstantSpawnItem extends HeadHunterSummonItem {
	public HardHHInstantSpawnItem() {
		super(HeadhunterModModEntities.HEAD_HUNTER, "hard", false);
	}
}
