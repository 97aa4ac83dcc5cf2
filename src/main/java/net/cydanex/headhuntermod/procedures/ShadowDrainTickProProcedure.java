/*
 * While the SHADOW_DRAIN_EFFECT value from m_19564_ is 9 or more, replaces the middle component of
 * the entity's m_20184_ vector with 0.1 whenever it lies strictly between 0.1 and 1.1. On a server
 * level it also emits particles 2.5 above the given position.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class ShadowDrainTickProProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.m_20184_().m_7098_() > 0.1 && entity.m_20184_().m_7098_() < 1.1
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()) ? _livEnt.m_21124_(HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get()).m_19564_() : 0 : 0) >= 9) {
			// The other two components are kept. A middle value of 0.5 becomes 0.1, while 1.2 or
			// 0.05 pass through unchanged.
			entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), 0.1, entity.m_20184_().m_7094_()));
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123797_, x, (y + 2.5), z, 5, 0.1, 0.1, 0.1, 0.2);
		}
	}
}
