/*
 * Summons HH_SPAWN_ENTITY with difficulty "vhard"; using it while sneaking removes nearby
 * HeadHunters.
 */
package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class HHVHardDifficultyItem extends HeadHunterSummonItem {
	public HHVHardDifficultyItem() {
		super(HeadhunterModModEntities.HH_SPAWN_ENTITY, "vhard", true);
	}
}
