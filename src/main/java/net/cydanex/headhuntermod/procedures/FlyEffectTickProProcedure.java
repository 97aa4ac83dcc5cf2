/*
 * Each call sets a player's f_35936_ ability flag to whether it has the mod's FLY effect, then
 * calls m_6885_; non-players are left unchanged.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class FlyEffectTickProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player) {
			_player.m_150110_().f_35936_ = (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21023_(HeadhunterModModMobEffects.FLY.get()));
			_player.m_6885_();
		}
	}
}
