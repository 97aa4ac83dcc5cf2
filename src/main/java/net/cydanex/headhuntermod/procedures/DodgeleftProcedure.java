/*
 * Runs one tick of a left dodge using a "timer" in persistent data. On the first call it faces the
 * target, adds two 19-tick effects on the server side and sets a sideways velocity. It takes the
 * facing yaw minus 90 at pitch 0 and scales it to 1.5. Each call reapplies the animation. When the
 * timer reaches 20 or more, it resets, sets "movecooldown" and shifts the current move into the
 * history.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class DodgeleftProcedure {

	public static void execute(Entity entity) {

		if (entity == null) {
			return;
		}

		// A missing timer reads as 0, so the first call sets it to 1 and enters setup.
		entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1);
		if (entity instanceof HeadHunterEntity animatable) {
			animatable.setAnimation("animation.model.dodgeleft");
		}

		// Everything in this branch runs only on the first call of the dodge.
		if (entity.getPersistentData().m_128459_("timer") == 1) {
			if (entity instanceof HeadHunterEntity animatable) {
				animatable.overrideAnimation("animation.model.dodgeleft");
			}

			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_()),
								((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5),
								((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_())));
			}

			// Added only when the level is not client side: 19 ticks at amplifier 5.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 19, 5, false, false));
			}

			// Unlike the forward and backward dodges, the amplifier here is 5.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 19, 5, false, false));
			}

			new Vec3(((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
					ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123341_()), 0,
					(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE,
							ClipContext.Fluid.NONE, entity)).m_82425_()).m_123343_())
					.m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_();

			// sidestep perpendicular to the facing direction
			double vectorx = Vec3.m_82498_(0.0F, entity.m_146908_() - 90).m_82490_(1.5).m_7096_();

			new Vec3(((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
					ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123341_()), 0,
					(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE,
							ClipContext.Fluid.NONE, entity)).m_82425_()).m_123343_())
					.m_82546_(new Vec3(entity.m_20185_(), 0, entity.m_20189_())).m_82541_();

			// The unit direction for pitch 0 has no vertical part, so only x and z carry the 1.5
			// length.
			double vectorz = Vec3.m_82498_(0.0F, entity.m_146908_() - 90).m_82490_(1.5).m_7094_();

			// With yaw 0, yaw minus 90 gives direction (1, 0, 0), so the velocity is (1.5, 0.2,
			// 0).
			entity.m_20256_(new Vec3(vectorx, 0.2, vectorz));
		} else if (entity.getPersistentData().m_128459_("timer") >= 20) {
			// The >= test also catches a timer that is already above 20.
			entity.getPersistentData().m_128347_("timer", 0.0);
			entity.getPersistentData().m_128347_("movecooldown", 1.0);
			// Copying oldest first keeps each move name from being overwritten before it moves
			// down.
			entity.getPersistentData().m_128359_("previousmove3", entity.getPersistentData().m_128461_("previousmove2"));
			entity.getPersistentData().m_128359_("previousmove2", entity.getPersistentData().m_128461_("previousmove1"));
			entity.getPersistentData().m_128359_("previousmove1", entity.getPersistentData().m_128461_("headhuntercurrentmove"));
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
		}
	}
}
