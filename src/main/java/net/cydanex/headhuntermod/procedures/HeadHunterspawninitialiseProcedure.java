/*
 * Sets up a freshly spawned HeadHunter from the headhunterdifficulty string and the
 * headhunterawakened flag already stored in its persistent data. One chain of difficulty checks
 * writes the per-move cooldown and scaling keys, sets the custom name, and fills three local
 * scalars. Those scalars then feed the mob-facing scaling keys and the protection level on the
 * helmet and chestplate. Fixed combat-state keys are reset, leather armour and an iron axe in each
 * hand are equipped, and a second difficulty check sets max health, attack damage and current
 * health. The casts to LivingEntity require a living entity.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeMod;

public class HeadHunterspawninitialiseProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Reused for every piece of gear below; each piece replaces it with a new stack before any
		// enchanting.
		ItemStack headhunterarmor = ItemStack.EMPTY;
		// These three scalars stay at 0 when headhunterdifficulty matches none of the four known
		// tiers, which makes every mob scaling key 0 and leaves the helmet and chestplate
		// unenchanted.
		double mobdifficulty = 0;
		double mobdifficultmaxhp = 0;
		double protectionstrength = 0;
		// Music type depends only on headhunterawakened; an absent key reads as false, which gives
		// defaultmusic.
		if (entity.getPersistentData().getBoolean("headhunterawakened") == true) {
			entity.getPersistentData().putString("HHMusicType", "ConcertoLowDef");
		} else {
			entity.getPersistentData().putString("HHMusicType", "defaultmusic");
		}
		// Known tiers are vanilla, hard, vhard and true; any other value writes none of the
		// cooldown or move keys and sets no name.
		if (entity.getPersistentData().getString("headhunterdifficulty").equals("vanilla")) {
			entity.getPersistentData().putDouble("truedefaultcooldown", 2);
			entity.getPersistentData().putDouble("defaultcooldown", 2);
			entity.getPersistentData().putDouble("slamaftershockscaleddamage", 0.25);
			entity.getPersistentData().putDouble("pistolscaleddamage", 0.25);
			entity.getPersistentData().putDouble("slamaftershockmaxhploss", 0.25);
			entity.getPersistentData().putDouble("pistolmaxhploss", 0.25);
			// Example: vanilla later stores 0.3 in both mob scaled-damage keys and 0.15 in both
			// mob max HP loss keys.
			mobdifficulty = 0.3;
			mobdifficultmaxhp = 0.15;
			protectionstrength = 0;
			entity.setCustomName(Component.literal("HeadHunter"));
			entity.setCustomNameVisible(true);
		} else if (entity.getPersistentData().getString("headhunterdifficulty").equals("hard")) {
			entity.getPersistentData().putDouble("truedefaultcooldown", 1.5);
			entity.getPersistentData().putDouble("defaultcooldown", 1.5);
			entity.getPersistentData().putDouble("slamaftershockscaleddamage", 0.45);
			entity.getPersistentData().putDouble("pistolscaleddamage", 0.45);
			entity.getPersistentData().putDouble("slamaftershockmaxhploss", 0.35);
			entity.getPersistentData().putDouble("pistolmaxhploss", 0.35);
			mobdifficulty = 0.6;
			mobdifficultmaxhp = 0.30;
			protectionstrength = 0;
			entity.setCustomName(Component.literal("HeadHunter ||"));
			entity.setCustomNameVisible(true);
		} else if (entity.getPersistentData().getString("headhunterdifficulty").equals("vhard")) {
			entity.getPersistentData().putDouble("truedefaultcooldown", 1.2);
			entity.getPersistentData().putDouble("defaultcooldown", 1.2);
			entity.getPersistentData().putDouble("slamaftershockscaleddamage", 0.7);
			entity.getPersistentData().putDouble("pistolscaleddamage", 0.7);
			entity.getPersistentData().putDouble("slamaftershockmaxhploss", 0.65);
			entity.getPersistentData().putDouble("pistolmaxhploss", 0.65);
			mobdifficulty = 1;
			mobdifficultmaxhp = 0.55;
			// vhard is the first tier whose helmet and chestplate get protection enchantments, at
			// level 1.
			protectionstrength = 1;
			entity.setCustomName(Component.literal("HeadHunter |||"));
			entity.setCustomNameVisible(true);
		} else if (entity.getPersistentData().getString("headhunterdifficulty").equals("true")) {
			entity.getPersistentData().putDouble("truedefaultcooldown", 0.8);
			entity.getPersistentData().putDouble("defaultcooldown", 0.8);
			entity.getPersistentData().putDouble("slamaftershockscaleddamage", 1.1);
			entity.getPersistentData().putDouble("pistolscaleddamage", 1.1);
			entity.getPersistentData().putDouble("slamaftershockmaxhploss", 0.85);
			// This is the only tier where pistol max HP loss (0.9) differs from the slam
			// aftershock value (0.85).
			entity.getPersistentData().putDouble("pistolmaxhploss", 0.9);
			mobdifficulty = 1.4;
			mobdifficultmaxhp = 0.8;
			protectionstrength = 2;
			entity.setCustomName(Component.literal("HeadHunter EX"));
			entity.setCustomNameVisible(true);
		}
		// These keys are written on every call whatever the tier, so running this again returns
		// the combat state to its idle defaults.
		entity.getPersistentData().putBoolean("moveended", false);
		entity.getPersistentData().putDouble("cooldownscaled", 1);
		entity.getPersistentData().putDouble("kickknockback", 0.5);
		// Multiplying by 1 keeps the tier scalar unchanged; for example, hard stores 0.6 here and
		// 0.30 in the two max HP loss keys.
		entity.getPersistentData().putDouble("mobslamaftershockscaleddamage", 1 * mobdifficulty);
		entity.getPersistentData().putDouble("mobpistolscaleddamage", 1 * mobdifficulty);
		entity.getPersistentData().putDouble("mobslamaftershockmaxhploss", 1 * mobdifficultmaxhp);
		entity.getPersistentData().putDouble("mobpistolmaxhploss", 1 * mobdifficultmaxhp);
		entity.getPersistentData().putDouble("allmovescaledcooldowns", 1);
		((LivingEntity) entity).getAttribute(ForgeMod.STEP_HEIGHT_ADDITION.get()).setBaseValue(1.5);
		// Move state starts cleared, with no current move, combo or previous moves, and zero
		// stacks, timer and combo progress.
		entity.getPersistentData().putBoolean("headhunteranimationlock", false);
		entity.getPersistentData().putString("headhuntercurrentmove", "none");
		entity.getPersistentData().putDouble("chargingstacks", 0);
		entity.getPersistentData().putDouble("timer", 0);
		entity.getPersistentData().putString("chargefinisheryes", "false");
		entity.getPersistentData().putDouble("counterholdstacks", 0);
		entity.getPersistentData().putBoolean("loopanimation", false);
		entity.getPersistentData().putString("chargecontinuefirstcycle", "yes");
		entity.getPersistentData().putString("currentcombo", "none");
		entity.getPersistentData().putDouble("ComboProgress", 0);
		entity.getPersistentData().putString("previousmove1", "none");
		entity.getPersistentData().putString("previousmove2", "none");
		entity.getPersistentData().putString("previousmove3", "none");
		// Shared team tag; the helper pistol logic skips any entity whose alliedteam string equals
		// its own.
		entity.getPersistentData().putString("alliedteam", "headhunter");
		// Weakness for 99999999 ticks at amplifier 999, with ambient and visible both false so no
		// particles show; it is applied only on the server side.
		if (entity instanceof LivingEntity _livEnt)
			if (!_livEnt.level().isClientSide())
				_livEnt.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 99999999, 999, false, false));
		// Helmet and chestplate are enchanted only when protectionstrength is nonzero: level 1 for
		// vhard and level 2 for true, each with Curse of Vanishing.
		headhunterarmor = new ItemStack(Items.LEATHER_HELMET);
		if (protectionstrength != 0) {
			headhunterarmor.enchant(Enchantments.PROJECTILE_PROTECTION, (int) protectionstrength);
			headhunterarmor.enchant(Enchantments.ALL_DAMAGE_PROTECTION, (int) protectionstrength);
			headhunterarmor.enchant(Enchantments.VANISHING_CURSE, 1);
		}
		// Players get armour by inventory index (3 helmet, 2 chest, 1 legs, 0 boots) and are
		// marked changed; other living entities use setItemSlot instead.
		if (entity instanceof Player _player)
			_player.getInventory().armor.set(3, headhunterarmor);
		if (entity instanceof Player _player) {
			_player.getInventory().setChanged();
		} else if (entity instanceof LivingEntity _entityLiving) {
			_entityLiving.setItemSlot(EquipmentSlot.HEAD, headhunterarmor);
		}
		headhunterarmor = new ItemStack(Items.LEATHER_CHESTPLATE);
		if (protectionstrength != 0) {
			headhunterarmor.enchant(Enchantments.PROJECTILE_PROTECTION, (int) protectionstrength);
			headhunterarmor.enchant(Enchantments.ALL_DAMAGE_PROTECTION, (int) protectionstrength);
			headhunterarmor.enchant(Enchantments.VANISHING_CURSE, 1);
		}
		if (entity instanceof Player _player)
			_player.getInventory().armor.set(2, headhunterarmor);
		if (entity instanceof Player _player) {
			_player.getInventory().setChanged();
		} else if (entity instanceof LivingEntity _entityLiving) {
			_entityLiving.setItemSlot(EquipmentSlot.CHEST, headhunterarmor);
		}
		// Leggings and boots always get Projectile Protection 2, Protection 2 and Curse of
		// Vanishing, even for vanilla or an unknown tier.
		headhunterarmor = new ItemStack(Items.LEATHER_LEGGINGS);
		headhunterarmor.enchant(Enchantments.PROJECTILE_PROTECTION, 2);
		headhunterarmor.enchant(Enchantments.ALL_DAMAGE_PROTECTION, 2);
		headhunterarmor.enchant(Enchantments.VANISHING_CURSE, 1);
		if (entity instanceof Player _player)
			_player.getInventory().armor.set(1, headhunterarmor);
		if (entity instanceof Player _player) {
			_player.getInventory().setChanged();
		} else if (entity instanceof LivingEntity _entityLiving) {
			_entityLiving.setItemSlot(EquipmentSlot.LEGS, headhunterarmor);
		}
		headhunterarmor = new ItemStack(Items.LEATHER_BOOTS);
		headhunterarmor.enchant(Enchantments.PROJECTILE_PROTECTION, 2);
		headhunterarmor.enchant(Enchantments.ALL_DAMAGE_PROTECTION, 2);
		headhunterarmor.enchant(Enchantments.VANISHING_CURSE, 1);
		if (entity instanceof Player _player)
			_player.getInventory().armor.set(0, headhunterarmor);
		if (entity instanceof Player _player) {
			_player.getInventory().setChanged();
		} else if (entity instanceof LivingEntity _entityLiving) {
			_entityLiving.setItemSlot(EquipmentSlot.FEET, headhunterarmor);
		}
		// The variable now holds an iron axe with Curse of Vanishing, set to count 1 and placed in
		// the main hand.
		headhunterarmor = new ItemStack(Items.IRON_AXE);
		headhunterarmor.enchant(Enchantments.VANISHING_CURSE, 1);
		if (entity instanceof LivingEntity _livingEntity139) {
			headhunterarmor.setCount(1);
			_livingEntity139.setItemInHand(InteractionHand.MAIN_HAND, headhunterarmor);
			if (_livingEntity139 instanceof Player _playerA) {
				_playerA.getInventory().setChanged();
			}
		}
		// The same stack object is also passed to the off hand.
		if (entity instanceof LivingEntity _livingEntity147) {
			headhunterarmor.setCount(1);
			_livingEntity147.setItemInHand(InteractionHand.OFF_HAND, headhunterarmor);
			if (_livingEntity147 instanceof Player _playerA) {
				_playerA.getInventory().setChanged();
			}
		}
		// Max health is raised before setHealth because setHealth clamps to the current max
		// health; for example, hard sets 350 max, 6 attack and full 350 health. Vanilla and
		// unknown tiers keep their existing values.
		if (entity.getPersistentData().getString("headhunterdifficulty").equals("hard")) {
			((LivingEntity) entity).getAttribute(Attributes.MAX_HEALTH).setBaseValue(350);
			((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6);
			if (entity instanceof LivingEntity _livingEntity162)
				_livingEntity162.setHealth(350);
		} else if (entity.getPersistentData().getString("headhunterdifficulty").equals("vhard")) {
			((LivingEntity) entity).getAttribute(Attributes.MAX_HEALTH).setBaseValue(400);
			((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(8);
			if (entity instanceof LivingEntity _livingEntity172)
				_livingEntity172.setHealth(400);
		} else if (entity.getPersistentData().getString("headhunterdifficulty").equals("true")) {
			((LivingEntity) entity).getAttribute(Attributes.MAX_HEALTH).setBaseValue(450);
			((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(10);
			if (entity instanceof LivingEntity _livingEntity181)
				_livingEntity181.setHealth(450);
		}
	}
}
