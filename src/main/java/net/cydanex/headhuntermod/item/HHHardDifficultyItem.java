/*
 * Summons HH_SPAWN_ENTITY at "hard" difficulty; sneak-use removes nearby HeadHunters instead.
 */
package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class HHHardDifficultyItem extends HeadHunterSummonItem {
	public HHHardDifficultyItem() {
		super(HeadhunterModModEntities.HH_SPAWN_ENTITY, "hard", true);
	}
}
