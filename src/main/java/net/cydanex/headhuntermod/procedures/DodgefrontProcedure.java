/*
 * Runs one tick of a forward dodge, driven by a "timer" in persistent data. The first call faces
 * the target, adds two 19-tick effects on the server side and launches the entity toward the block
 * it is looking at. Each call replays the animation. When the timer equals 20 it is reset,
 * "movecooldown" is set and the move history shifts down one slot.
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

public class DodgefrontProcedure {

	public static void execute(Entity entity) {

		if (entity == null) {
			return;
		}

		// An absent timer reads as 0, so the first call makes it 1.
		entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1);
		if (entity instanceof HeadHunterEntity animatable) {
			animatable.setAnimation("animation.model.dodgefront");
		}

		if (entity.getPersistentData().m_128459_("timer") == 1) {
			if (entity instanceof HeadHunterEntity animatable) {
				animatable.overrideAnimation("animation.model.dodgefront");
			}

			// Aims the eyes at the target's x and z, 1.5 above its y, before the leap.
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3(((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_()),
								((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5),
								((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_())));
			}

			// Applied only when not on the client side, for 19 ticks at amplifier 5.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 19, 5, false, false));
			}

			// The leap below is the raw x/z offset from the entity to the corner of the block hit
			// by a 2-block eye ray, with y 0.2. It is not normalized, so entity x 10.5 and block x
			// 12 give an x speed of 1.5.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 19, 1, false, false));
			}

			// leap toward the block being looked at
			entity.m_20256_(new Vec3(((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
					ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123341_() - entity.m_20185_()),
					0.2,
					((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2)),
							ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_()).m_123343_() - entity.m_20189_())));
		} else if (entity.getPersistentData().m_128459_("timer") == 20) {
			// Matches only exactly 20, so a timer already past 20 would not reset here.
			entity.getPersistentData().m_128347_("movecooldown", 1.0);
			entity.getPersistentData().m_128347_("timer", 0.0);
			// The history is shifted oldest first, so no move name is lost before it is copied.
			entity.getPersistentData().m_128359_("previousmove3", entity.getPersistentData().m_128461_("previousmove2"));
			entity.getPersistentData().m_128359_("previousmove2", entity.getPersistentData().m_128461_("previousmove1"));
			entity.getPersistentData().m_128359_("previousmove1", entity.getPersistentData().m_128461_("headhuntercurrentmove"));
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
		}
	}
}
