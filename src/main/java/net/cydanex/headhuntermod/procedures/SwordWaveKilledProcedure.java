/*
 * Handles a sword wave's death. A player killer with the "notmaxhpimmune" flag who destroyed an
 * enhanced wave has the flag cleared, "maxhpimmunetick" set to 30, and gains 2 health. In every
 * case a puff of particles appears and the wave is removed.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.cydanex.headhuntermod.entity.EnhancedOppositeSwordWaveEntity;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;

public class SwordWaveKilledProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (sourceentity.getPersistentData().getBoolean("notmaxhpimmune") && sourceentity instanceof Player) {
			if ((entity instanceof EnhancedSwordWaveEntity || entity instanceof EnhancedOppositeSwordWaveEntity)) {
				sourceentity.getPersistentData().putBoolean("notmaxhpimmune", false);
				sourceentity.getPersistentData().putDouble("maxhpimmunetick", 30);
				// The heal is capped at max health: 19 of 20 becomes min(21, 20) = 20.
				if (sourceentity instanceof LivingEntity _entity)
					_entity.setHealth(Math.min((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) + 2, sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1));
			}
		}
		// Eight poof particles spread 0.1 on each axis at speed 0.5; they are sent only from a
		// server level.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.POOF, x, y, z, 8, 0.1, 0.1, 0.1, 0.5);
		// Removal is done only on the server side.
		if (!entity.level().isClientSide())
			entity.discard();
	}
}
