/*
 * Adds stacks of Impending Doom, using the amplifier of HH_INITIATE_IMPENDING_DOOM as the number
 * of extra stacks beyond one, then costs a player 1 food and 4 saturation. Effects are applied
 * only on the server. A new effect lasts 900 ticks, while added stacks keep the current remaining
 * duration, so the timer is not extended. Stacks are capped at 10, which is amplifier 9.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class HHImpendingDoomStartProProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get())) {
			// Stack sum is (initiate amp + 1) + (doom amp + 1); e.g. initiate amp 2 and doom amp 8
			// give 3 + 9 = 12, which is over 10, so the amplifier is set to 9.
			if ((entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())
					? _livEnt.getEffect(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()).getAmplifier()
					: 0) + 1
					+ (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get())
							? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getAmplifier()
							: 0)
					+ 1 > 10) {
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get(),
							(entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
									? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration()
									: 0,
							9, true, true));
			} else if ((entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get())
					? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getAmplifier()
					: 0) < 9) {
				// Otherwise the new amplifier is the stack sum minus one: doom amp 3 and initiate
				// amp 1 give 1 + 3 + 1 = 5, so 4 stacks plus 2 become 6.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get(),
							(entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
									? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration()
									: 0,
							1 + (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get())
									? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getAmplifier()
									: 0)
									+ (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get())
											? _livEnt.getEffect(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()).getAmplifier()
											: 0),
							true, true));
			}
		} else {
			// With no effect yet, the amplifier equals the initiate amplifier, or 0 when that
			// effect is absent, so the minimum is one stack.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get(), 900,
						(entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()))
								? _livEnt.getEffect(HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get()).getAmplifier()
								: 0,
						true, true));
		}
		// The food and saturation drops run on every call whichever branch ran, and each is
		// clamped at 0; e.g. saturation 3 becomes 0.
		if (entity instanceof Player _player)
			_player.getFoodData()
					.setFoodLevel(Math.max((entity instanceof Player _plr ? _plr.getFoodData().getFoodLevel() : 0) - 1, 0));
		if (entity instanceof Player _player)
			_player.getFoodData()
					.setSaturation(Math.max((entity instanceof Player _plr ? _plr.getFoodData().getSaturationLevel() : 0) - 4, 0));
	}
}
