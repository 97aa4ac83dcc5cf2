/*
 * Fires one pistol shot at the helper's target the first time it runs while it is a Mob with a
 * target, then sets helperchargepistol so later calls skip the shot.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.cydanex.headhuntermod.HeadhunterModMod;

public class HelperchargecontinuepistoldespawnproProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!(("true").equals(entity.getPersistentData().getString("helperchargepistol")))) {
			if (null != ((entity instanceof Mob _entAttacker)
					? _entAttacker.getTarget()
					: null)) {
				PistolShootProcedure.execute(world, entity);
				entity.getPersistentData().putString("helperchargepistol", ("true"));
			}
		}
		// Every call queues its own discard 30 units later through queueServerWork; the discard
		// runs only off the client.
		HeadhunterModMod.queueServerWork(30, () -> {
			if (!entity.level().isClientSide())
				entity.discard();
		});
	}
}
