/*
 * Reacts to player critical hits: when a normal-strength crit lands with a Hunter's Brand weapon
 * on a target not already marked, it puts Hunter's Mark on the target for 300 ticks. It also seeds
 * the target's persistent data, which the mark tick procedure later reads.
 */
package net.cydanex.headhuntermod.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.cydanex.headhuntermod.init.HeadhunterModModEnchantments;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

@Mod.EventBusSubscriber
public class HuntersBrandProProcedure {
	@SubscribeEvent
	public static void onPlayerCriticalHit(CriticalHitEvent event) {
		execute(event, event.getTarget(), event.getEntity(), event.getDamageModifier());
	}

	/**
	 * Entry point without an event; it passes null, so the same checks run.
	 */
	public static void execute(Entity entity, Entity sourceentity, double damagemodifier) {
		execute(null, entity, sourceentity, damagemodifier);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity, double damagemodifier) {
		if (entity == null || sourceentity == null)
			return;
		// The exact match with 1.5 ignores crits whose modifier another handler changed. A marked
		// target is skipped, so its mark and counters are not reset. The brand level comes from
		// the attacker's main-hand item, or from the empty stack if the attacker is not living.
		if ((damagemodifier == 1.5
				&& !((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())))
				&& EnchantmentHelper.m_44843_(HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get(),
						(sourceentity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_)) != 0)) {
			if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())) {
				((LivingEntity) entity).m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.HUNTERS_MARK.get(), 300, 0, false, false));
			}
			// The attacker's UUID is kept as a string so the tick procedure can find it again
			// later.
			entity.getPersistentData().m_128359_("damagesourceentity", (sourceentity.m_20149_()));
			entity.getPersistentData().m_128347_("totaldamagereceivedmark", 0);
			// The hit count starts at 1, so the average in the tick procedure divides by at least
			// 1.
			entity.getPersistentData().m_128347_("numberofhitsreceived", 1);
		}
	}
}
