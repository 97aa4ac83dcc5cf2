// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Only the class is used (an instanceof check). */
public class AreaEffectCloud extends Entity {
	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
		super(type, level);
	}
}
