/*
 * Handles a right-click with an item: when the stack from m_21206_ holds the bloodied diamond and
 * the m_21205_ stack is a sword or axe whose Hunter's Brand level is below 3, it raises that level
 * by one. It also gives the hh_use_bloodied_adv advancement to a server player who lacks it, and
 * takes one bloodied diamond from a player's inventory. The event handler filters by hand and then
 * passes the clicking entity to the same execute that other code can call without an event.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.cydanex.headhuntermod.init.HeadhunterModModEnchantments;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;

/**
 * Registering on the Forge event bus lets the static handler below receive item right-click events
 * without needing an instance.
 */
@Mod.EventBusSubscriber
public class HHInsigniaItemRightClickproProcedure {
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// Only proceeds when the event's hand equals the hand m_7655_ reports, so a click raised
		// for the other hand is skipped.
		if (event.getHand() == event.getEntity().m_7655_()) {
			execute(event, event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event; the body never reads the event, so passing null
	 * changes nothing.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Stays 0 unless the brand level is already nonzero; it is held as a double and cast back
		// to int when the enchantment is applied.
		double appropriatelevelenchantment = 0;
		// Bloodied diamond in the off hand, sword or axe below Hunter's Brand III in the main hand
		if ((HeadhunterModModItems.HEADHUNTERITEMS_BLOODIED_DIAMOND.get()) == ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_())
				&& ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
						|| (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) instanceof AxeItem))
						&& (EnchantmentHelper.m_44843_((HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get()),
								(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) < 3))) {
			// Granting is skipped when the advancement is already done; an entity that is not a
			// ServerPlayer passes this test but fails the inner check, so nothing is granted.
			if (!(entity instanceof ServerPlayer _plr && _plr.m_9236_() instanceof ServerLevel
					&& _plr.m_8960_().m_135996_(_plr.f_8924_.m_129889_().m_136041_(new ResourceLocation("headhunter_mod:hh_use_bloodied_adv"))).m_8193_())) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("headhunter_mod:hh_use_bloodied_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						// Awards each criterion still listed by m_8219_, which completes the
						// advancement in one call.
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
			// A nonzero level becomes the current level plus one, e.g. 2 becomes 3; the outer test
			// requires a level below 3, so the result never exceeds 3. A level of 0 takes the else
			// branch and gets level 1.
			if ((EnchantmentHelper.m_44843_((HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get()),
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) != 0)) {
				appropriatelevelenchantment = (EnchantmentHelper.m_44843_((HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get()),
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))
						+ 1);
				// Strip the current level before applying the next one
				{
					Map<Enchantment, Integer> _enchantments = EnchantmentHelper.m_44831_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
					// The stack's enchantments are rewritten only if the brand entry is present,
					// so only the entry added below carries the brand.
					if (_enchantments.containsKey((HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get()))) {
						_enchantments.remove((HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get()));
						EnchantmentHelper.m_44865_(_enchantments, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
					}
				}
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_((HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get()), (int) appropriatelevelenchantment);
			} else {
				(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_((HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get()), 1);
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(HeadhunterModModItems.HEADHUNTERITEMS_BLOODIED_DIAMOND.get());
				// Removes at most one unit whose item matches the bloodied diamond, comparing
				// items only; a living entity that is not a Player is still enchanted but loses
				// nothing.
				_player.m_150109_().m_36022_(stackToClear -> _setstack.m_41720_() == stackToClear.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
		}
	}
}
