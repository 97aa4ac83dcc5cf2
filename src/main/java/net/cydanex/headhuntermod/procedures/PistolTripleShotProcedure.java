/*
 * Runs a three-shot pistol move one step per call, driven by a 'timer' counter in persistent data.
 * Step 1 starts the animation and a hidden 60-tick effect. Steps 23, 33 and 44 each fire
 * PistolShootProcedure, and the steps from 2 to 44 between them keep the entity facing its target.
 * From step 61 the move ends and its cooldown is set.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

public class PistolTripleShotProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The timer advances before any check, so the first call sees 1. The reset to 0 at the end
		// makes the next run start at 1 again.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		// The animation is requested on every step, but only step 1 overrides what is already
		// playing.
		if (entity instanceof HeadHunterEntity) {
			((HeadHunterEntity) entity).setAnimation("animation.model.pistoltripleshot");
		}
		if (entity.getPersistentData().m_128459_("timer") == 1) {
			if (entity instanceof HeadHunterEntity) {
				((HeadHunterEntity) entity).overrideAnimation("animation.model.pistoltripleshot");
			}
			if (entity instanceof LivingEntity _entity) {
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 5, false, false));
			}
		} else if (entity.getPersistentData().m_128459_("timer") == 23 || entity.getPersistentData().m_128459_("timer") == 33) {
			PistolShootProcedure.execute(world, entity);
		} else if (entity.getPersistentData().m_128459_("timer") == 44) {
			PistolShootProcedure.execute(world, entity);
		} else if (entity.getPersistentData().m_128459_("timer") >= 61) {
			// The move ends by setting 'movecooldown' to 20 times 'defaultcooldown', so 3 gives
			// 60. 'cooldownscaled' keeps the unscaled value.
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
			entity.getPersistentData().m_128347_("movecooldown", (20 * entity.getPersistentData().m_128459_("defaultcooldown")));
			entity.getPersistentData().m_128379_("moveended", true);
			entity.getPersistentData().m_128347_("cooldownscaled", entity.getPersistentData().m_128459_("defaultcooldown"));
			entity.getPersistentData().m_128347_("timer", 0);
		} else {
			// Keep facing the target between shots
			if (entity.getPersistentData().m_128459_("timer") >= 2 && entity.getPersistentData().m_128459_("timer") <= 44) {
				if ((entity instanceof Mob _mobentt ? _mobentt.m_5448_() : null) != null) {
					if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
						entity.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_,
										entity.m_20182_(), entity.m_20155_(),
										entity.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4,
										entity.m_7755_().getString(), entity.m_5446_(),
										entity.m_9236_().m_7654_(), entity),
								"execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity "
										+ (entity instanceof Mob _mobentt ? _mobentt.m_5448_() : null).m_20149_());
					}
				}
			}

		}
	}
}
