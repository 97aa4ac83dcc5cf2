/*
 * Keeps the entity's health at 999 while counting calls in "spawntimer", then bursts particles,
 * drops rewards and removes the entity once the count reaches 105. The drops depend on the
 * "headhunterdifficulty" string, and both the drops and the removal happen only on the server.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;

public class HHDeathbugfixProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_(999);
		// A missing key reads as 0, so for a fresh entity the 105th call triggers the drop.
		entity.getPersistentData().m_128347_("spawntimer", (entity.getPersistentData().m_128459_("spawntimer") + 1));
		if (entity.getPersistentData().m_128459_("spawntimer") >= 105) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123755_, x, y, z, 100, 2, 2, 2, 0.1);
			if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
				if ((world instanceof Level _level) && !_level.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(HeadhunterModModItems.HEADHUNTERITEMS_BLOODIED_DIAMOND.get()));
					// Each dropped item waits 20 ticks before it can be picked up.
					entityToSpawn.m_32010_(20);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
			} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
				// "hard" spawns 24 separate single-item stacks plus one bloodied diamond. Any
				// difficulty other than "vanilla" or "hard" gets one of each.
				for (int index0 = 0; index0 < 24; index0++) {
					if ((world instanceof Level _level) && !_level.m_5776_()) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42437_));
						entityToSpawn.m_32010_(20);
						_level.m_7967_(entityToSpawn);
					}
				}
				if ((world instanceof Level _level) && !_level.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(HeadhunterModModItems.HEADHUNTERITEMS_BLOODIED_DIAMOND.get()));
					entityToSpawn.m_32010_(20);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
			} else {
				if ((world instanceof Level _level) && !_level.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(HeadhunterModModItems.HEADHUNTERITEMS_BLOODIED_DIAMOND.get()));
					entityToSpawn.m_32010_(20);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
				if ((world instanceof Level _level) && !_level.m_5776_()) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(Items.f_42437_));
					entityToSpawn.m_32010_(20);
					_level.m_7967_(entityToSpawn);
				}
			}
			// Discarding ends the countdown; without it, each later call would pass the 105 check
			// again and drop another set.
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		}
	}
}
