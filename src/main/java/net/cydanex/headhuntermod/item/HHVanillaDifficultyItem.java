/*
 * Summons HH_SPAWN_ENTITY with difficulty "vanilla"; using it while sneaking removes nearby
 * HeadHunters.
 */
package net.cydanex.headhuntermod.item;

import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class HHVanillaDifficultyItem extends HeadHunterSummonItem {
	public HHVanillaDifficultyItem() {
		super(HeadhunterModModEntities.HH_SPAWN_ENTITY, "vanilla", true);
	}
}
