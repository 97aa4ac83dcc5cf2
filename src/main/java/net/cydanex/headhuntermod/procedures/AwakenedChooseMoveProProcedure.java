/*
 * Picks the awakened boss's next attack from one random draw and stores it, with a cooldown and
 * the move just chosen, in the entity's persistent data for other procedures to read. While
 * awakened stamina is above zero, each chosen move subtracts its cost from that stamina; at zero
 * or below, the current move becomes staggercheck instead. Low stamina opens a high-roll path to
 * the particle beam. A ready-dodge flag diverts calls to HHDodgeCreateDistanceProProcedure until a
 * call counter reaches 3. Within most bands a fallback move replaces the rolled move when it
 * equals previousmove1, so that band does not pick the same move twice running.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class AwakenedChooseMoveProProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// random is drawn once and reused for the low-stamina test and for every band below, so
		// one roll decides the move; the 70% dodge roll further down uses a separate draw.
		double random = 0;
		double awakenedcooldown = 0;
		double whirlwindspin = 0;
		double shadowgrab = 0;
		double chargestart = 0;
		double dash = 0;
		double jumpsmash = 0;
		double pistolspecialmove1 = 0;
		double pistolsupershot = 0;
		double jumpbackslash = 0;
		double particlebeam = 0;
		random = Math.random();
		// Every chosen move sets movecooldown to 20, and the other values are the stamina each
		// move deducts, e.g. stamina 40 becomes 28 after shadowgrab.
		awakenedcooldown = 20;
		whirlwindspin = 8;
		shadowgrab = 12;
		chargestart = 8;
		dash = 8;
		jumpsmash = 8;
		pistolspecialmove1 = 8;
		pistolsupershot = 8;
		jumpbackslash = 12;
		particlebeam = 25;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		// Stamina at zero or below skips all move choice and sets staggercheck.
		if ((entity.getPersistentData().m_128459_("headhunterawakenedstamina")) > 0) {
			// The effect is added for 500 ticks at amplifier 1 with both display flags false, only
			// when the level check passes. It is added again on every call that has stamina,
			// including the recursive rerun.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 500, 1, false, false));
			// With stamina at most 15, a roll of 0.75 or more forces the particle beam regardless
			// of previousmove1. Its cost of 25 can push stamina below zero, e.g. 10 becomes -15,
			// which sends the next call to staggercheck.
			if ((entity.getPersistentData().m_128459_("headhunterawakenedstamina")) <= 15 && random >= 0.75) {
				entity.getPersistentData().m_128359_("headhuntercurrentmove", ("particlebeam"));
				entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
				entity.getPersistentData().m_128347_("headhunterawakenedstamina",
						(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - particlebeam));
				entity.getPersistentData().m_128359_("previousmove1", ("particlebeam"));
			} else {
				// A set ready-dodge flag ignores the roll: this branch writes no move, cooldown or
				// stamina change and only repositions.
				if ((entity.getPersistentData().m_128471_("awakenedhhreadydodge"))) {
					// Below 3 recorded movement calls, a distance range of 10 to 20 is stored and
					// control passes to the dodge procedure, which reads those keys.
					if ((entity.getPersistentData().m_128459_("movementtimescalled")) < 3) {
						entity.getPersistentData().m_128347_("upperrangedesireddistance", 20);
						entity.getPersistentData().m_128347_("lowerrangedesireddistance", 10);
						HHDodgeCreateDistanceProProcedure.execute(entity);
					} else {
						// At 3 or more, the flag and counter are reset and the method runs again.
						// The rerun draws a new roll and, with the flag now false, cannot reach
						// this branch again, so the recursion is at most one level deep.
						entity.getPersistentData().m_128379_("awakenedhhreadydodge", false);
						entity.getPersistentData().m_128347_("movementtimescalled", 0);
						execute(world, entity);
					}
				} else {
					// This 70% draw arms the dodge for the next call only; a move is still chosen
					// below on this call.
					if (Math.random() < 0.7) {
						entity.getPersistentData().m_128379_("awakenedhhreadydodge", true);
					}
					// Bands are tested from the top. Rolls of 0.85 and up (15%) pick shadowgrab,
					// or whirlwindspin when shadowgrab was the previous move; e.g. a roll of 0.9
					// after a dash gives shadowgrab.
					if (random >= 0.85) {
						if (("shadowgrab").equals(entity.getPersistentData().m_128461_("previousmove1"))) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("whirlwindspin"));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - whirlwindspin));
							entity.getPersistentData().m_128359_("previousmove1", ("whirlwindspin"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("shadowgrab"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - shadowgrab));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("shadowgrab"));
						}
					} else if (random >= 0.7875 && random < 0.85) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("chargestart")
								|| (entity.getPersistentData().m_128459_("distancefromtargetflat")) >= 12) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("shadowgrab"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - shadowgrab));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("shadowgrab"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("chargestart"));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - chargestart));
							entity.getPersistentData().m_128359_("previousmove1", ("chargestart"));
						}
					} else if (random >= 0.6375 && random < 0.7875) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("whirlwindspin")) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("chargestart"));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - chargestart));
							entity.getPersistentData().m_128359_("previousmove1", ("chargestart"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("whirlwindspin"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - whirlwindspin));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("whirlwindspin"));
						}
					} else if (random >= 0.4875 && random < 0.6375) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("dash")) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("jumpsmash"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - jumpsmash));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("jumpsmash"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dash"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - dash));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("dash"));
						}
					} else if (random >= 0.425 && random < 0.4875) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("jumpsmash")) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("dash"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - dash));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("dash"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("jumpsmash"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - jumpsmash));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("jumpsmash"));
						}
					} else if (random >= 0.3625 && random < 0.425) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("pistolspecialmove1")) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolsupershot"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - pistolsupershot));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("pistolsupershot"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolspecialmove1"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - pistolspecialmove1));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("pistolspecialmove1"));
						}
					} else if (random >= 0.3 && random < 0.3625) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("pistolsupershot")) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolspecialmove1"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - pistolspecialmove1));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("pistolspecialmove1"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolsupershot"));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - pistolsupershot));
							entity.getPersistentData().m_128359_("previousmove1", ("pistolsupershot"));
						}
					} else if (random >= 0.05 && random < 0.25) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("jumpbackslash")) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("shadowgrab"));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - shadowgrab));
							entity.getPersistentData().m_128359_("previousmove1", ("shadowgrab"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("jumpbackslash"));
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - jumpbackslash));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128359_("previousmove1", ("jumpbackslash"));
						}
					} else if (random < 0.04) {
						if ((entity.getPersistentData().m_128461_("previousmove1")).equals("particlebeam")) {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("jumpbackslash"));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - jumpbackslash));
							entity.getPersistentData().m_128359_("previousmove1", ("jumpbackslash"));
						} else {
							entity.getPersistentData().m_128359_("headhuntercurrentmove", ("particlebeam"));
							entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
							entity.getPersistentData().m_128347_("headhunterawakenedstamina",
									(entity.getPersistentData().m_128459_("headhunterawakenedstamina") - particlebeam));
							entity.getPersistentData().m_128359_("previousmove1", ("particlebeam"));
						}
					} else {
						entity.getPersistentData().m_128359_("headhuntercurrentmove", ("pistolsupershot"));
						entity.getPersistentData().m_128347_("movecooldown", awakenedcooldown);
						entity.getPersistentData().m_128359_("previousmove1", ("pistolsupershot"));
					}
				}
			}
		} else {
			entity.getPersistentData().m_128359_("headhuntercurrentmove", ("staggercheck"));
		}
	}
}
