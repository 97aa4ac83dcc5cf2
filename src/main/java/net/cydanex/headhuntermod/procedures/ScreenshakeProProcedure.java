/*
 * Calls m_6053_(1.0F) on a player only while the SCREENSHAKE effect is present and the value
 * m_19557_ reads from that effect instance is even, so the call happens on alternating values.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class ScreenshakeProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player) {
			// Shake only on every other tick of the effect
			if (((entity instanceof LivingEntity _livEnt83 && _livEnt83.m_21023_(HeadhunterModModMobEffects.SCREENSHAKE.get())) ? _livEnt83.m_21124_(HeadhunterModModMobEffects.SCREENSHAKE.get()).m_19557_() : 0) % 2 == 0) {
				LivingEntity livingEntity = (LivingEntity) entity;
				// The outer test yields 0, which is even, when the effect is absent; this recheck
				// of m_21023_ keeps m_6053_ from running in that case.
				if (livingEntity.m_21023_(HeadhunterModModMobEffects.SCREENSHAKE.get()) && livingEntity.m_21124_(HeadhunterModModMobEffects.SCREENSHAKE.get()).m_19557_() % 2 == 0) {
					entity.m_6053_(1.0F);
				}
			}
		}
	}
}
