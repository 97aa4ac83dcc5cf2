/*
 * Runs one tick of a backward dodge, keyed on a "timer" in the entity's persistent data. The first
 * call faces the current target, applies two short effects on the server side and sets a push
 * velocity away from the block ahead. Later calls only count up and reapply the animation. Once
 * the timer reaches 20 it resets to 0, sets "movecooldown" and moves the current move name into
 * the three-slot "previousmove" history.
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

public class DodgebackProcedure {

	public static void execute(Entity entity) {

		if (entity == null) {
			return;
		}

		// A timer that was never stored reads as 0, so the first call raises it to 1 and the setup
		// branch below runs.
		entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1);
		if (entity instanceof HeadHunterEntity animatable) {
			animatable.setAnimation("animation.model.dodgeback");
		}

		// Setup runs only when the timer is exactly 1, so it fires once per dodge.
		if (entity.getPersistentData().m_128459_("timer") == 1) {
			if (entity instanceof HeadHunterEntity animatable) {
				animatable.overrideAnimation("animation.model.dodgeback");
			}

			// When a target exists, the entity looks at the target's position raised by 1.5 on y.
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_()),
								((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5),
								((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_())));
			}

			// Effects are added only when the level is not client side; this one lasts 19 ticks at
			// amplifier 5.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 19, 5, false, false));
			}

			// The push below casts a ray 2 blocks along the view from the eyes and takes the hit
			// block's corner. The x/z offset from that corner to the entity is normalized and
			// doubled, with y set to 0.1. Entity at (10.5, 5.5) with block (12, 5) gives (-1.5,
			// 0.5), which normalizes to about (-0.95, 0.32) and becomes (-1.90, 0.1, 0.63).
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 19, 1, false, false));
			}

			// push away from the block being looked at, horizontally
			entity.m_20256_(new Vec3(new Vec3((entity.m_20185_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
					entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123341_()), 0,
					(entity.m_20189_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
							entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123343_()))
					.m_82541_().m_7096_() * 2.0,
					0.1,
					new Vec3((entity.m_20185_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
							entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123341_()), 0,
							(entity.m_20189_() - (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
									entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123343_()))
							.m_82541_().m_7094_() * 2.0));
		} else if (entity.getPersistentData().m_128459_("timer") >= 20) {
			// The >= test also ends a dodge whose timer is already past 20.
			entity.getPersistentData().m_128347_("timer", 0.0);
			entity.getPersistentData().m_128347_("movecooldown", 1.0);
			// The oldest slot is copied first so each value moves down before it is overwritten;
			// the current move then becomes "none".
			entity.getPersistentData().m_128359_("previousmove3", entity.getPersistentData().m_128461_("previousmove2"));
			entity.getPersistentData().m_128359_("previousmove2", entity.getPersistentData().m_128461_("previousmove1"));
			entity.getPersistentData().m_128359_("previousmove1", entity.getPersistentData().m_128461_("headhuntercurrentmove"));
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
		}
	}
}
