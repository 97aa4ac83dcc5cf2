/*
 * Summons HH_SPAWN_ENTITY at "true" difficulty; sneak-use removes nearby HeadHunters instead.
 */
package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class HHTrueDifficultyItem extends HeadHunterSummonItem {
	public HHTrueDifficultyItem() {
		super(HeadhunterModModEntities.HH_SPAWN_ENTITY, "true", true);
	}
}
