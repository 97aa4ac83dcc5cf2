/*
 * Advances a projectile by one step on each call. It emits a SWORDWAVEPART_2 particle at once and
 * queues a delayed server-side particle burst. It counts calls in "projectiletimer", speeds the
 * projectile up on every 10th count and removes it at 60.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.HeadhunterModMod;
import net.cydanex.headhuntermod.init.HeadhunterModModParticleTypes;

public class TestrangeItemtickproProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		immediatesourceentity.m_20242_(true); // Disable gravity
		world.m_7106_(HeadhunterModModParticleTypes.SWORDWAVEPART_2.get(), x, y, z, 0, 0, 0);
		{
			// Delay particle trail

			HeadhunterModMod.queueServerWork(3, () -> {
				// The lambda captured x, y and z when it was queued, so the burst appears where
				// the projectile was 3 work units earlier, not where it is now.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123751_, x, y, z, 5, 0.3, 0.8, 0.3, 0.0);
			});
		}
		immediatesourceentity.getPersistentData().m_128347_("projectiletimer", (immediatesourceentity.getPersistentData().m_128459_("projectiletimer") + 1));
		// On counts 10, 20, ..., 60 all three velocity components are multiplied by 1.8; the five
		// boosts before the last one raise the speed about 18.9 times (1.8^5).
		if ((immediatesourceentity.getPersistentData().m_128459_("projectiletimer")) % 10 == 0) {
			immediatesourceentity
					.m_20256_(new Vec3(immediatesourceentity.m_20184_().m_7096_() * (1.8d), immediatesourceentity.m_20184_().m_7098_() * (1.8d), (immediatesourceentity.m_20184_().m_7094_() * (1.8d))));
		}
		// Removal at 60 or more happens only on the side where m_5776_ is false.
		if ((immediatesourceentity.getPersistentData().m_128459_("projectiletimer")) >= 60 && !immediatesourceentity.m_9236_().m_5776_())
			immediatesourceentity.m_146870_();
	}
}
