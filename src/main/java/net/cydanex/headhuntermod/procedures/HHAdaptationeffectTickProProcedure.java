/*
 * Reads the entity's stored difficulty to get a stagger fraction, then compares the health lost
 * since a stored health snapshot against that fraction of max health. If the loss reaches the
 * threshold while the current move is staggerstun, it sets a damage-immunity flag in persistent
 * data. Otherwise, if the adaptation effect's amplifier is at least 2 and the move is not
 * staggerstun, it applies a one-tick vanilla effect on the server.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class HHAdaptationeffectTickProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Any difficulty string other than the three named ones, including an absent tag, falls
		// through to 0.15.
		double staggerstunmaxhealththreshold = 0;
		if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vanilla")) {
			staggerstunmaxhealththreshold = 0.3;
		} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("hard")) {
			staggerstunmaxhealththreshold = 0.25;
		} else if (entity.getPersistentData().m_128461_("headhunterdifficulty").equals("vhard")) {
			staggerstunmaxhealththreshold = 0.2;
		} else {
			staggerstunmaxhealththreshold = 0.15;
		}
		// Example: snapshot 100, current health 70, max health 200 on hard gives 100 - 70 = 30
		// against 200 * 0.25 = 50, so immunity is not set. A non-living entity yields -1 for both
		// health terms.
		if (entity.getPersistentData().m_128459_("headhunterstunnedhealth")
				- (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) >= ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) * staggerstunmaxhealththreshold
				&& entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("staggerstun")) {
			// This only ever sets the flag to true; nothing in this method clears it.
			entity.getPersistentData().m_128379_("headhunterdamageimmunity", true);
		} else if ((entity instanceof LivingEntity _livEnt
				? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get())
						? _livEnt.m_21124_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get()).m_19564_()
						: 0
				: 0) >= 2) {
			if (!entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("staggerstun")) {
				if (entity instanceof LivingEntity _entity) {
					// The effect is added only server-side, with a duration of 1 tick, so it lasts
					// only while this method keeps reapplying it. Its amplifier is the adaptation
					// amplifier minus 2, so amplifier 2 gives 0 and 4 gives 2; the floor and the
					// division by 1 leave the integer unchanged.
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1, (int) Math
								.floor(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get())
										? _livEnt.m_21124_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get()).m_19564_()
										: 0
										: 0) - 2) / 1),
								false, false));
				}
			}
		}
	}
}
