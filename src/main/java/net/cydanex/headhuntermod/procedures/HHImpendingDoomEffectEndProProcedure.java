/*
 * Drives the Impending Doom effect by reading its remaining duration and acting only at four exact
 * values: 400 and 200 send reminder messages, 80 plays a warning sound, and 1 applies the final
 * health loss and removes the effect. The loss is 10% of max health per stack, where stacks are
 * amplifier + 1, and it turns lethal when health would reach zero or below. Sound and damage skip
 * dead entities, spectators and players whose abilities flag f_35937_ is set. An entity without
 * the effect reads a duration of 0, so no branch runs.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class HHImpendingDoomEffectEndProProcedure {
	/**
	 * world decides whether sounds are broadcast by the server or played locally on a client, and
	 * it must be a Level for any sound to play at all.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		DamageSource RemoveDamage = null;
		// Final tick, when the duration is exactly 1; the duration checks are chained with
		// else-if, so at most one action runs per call.
		if (((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
				? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration() : 0)
				: 0) == 1) {
			if (entity.isAlive()) {
				if (!(new Object() {
					// Spectator test: on the server it reads the ServerPlayer's game mode; on a
					// client it looks the player up in the client connection's player list and
					// treats a missing entry as not spectating; any other entity counts as not a
					// spectator.
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer)
							return _serverPlayer.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
						else if (_ent.level().isClientSide() && _ent instanceof Player _player)
							return Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()) != null
									&& Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()).getGameMode() == GameType.SPECTATOR;
						return false;
					}
				}.checkGamemode(entity))) {
					if (!(entity instanceof Player _plr && _plr.getAbilities().f_35937_)) {
						// Loss is maxHealth × stacks × 0.1; e.g. max health 20 and amplifier 2
						// give 3 stacks and a loss of 6, so health 5 gives -1 and takes the lethal
						// path while health 10 takes the else path.
						if (((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1)
								- (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1)
										* (((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
												? (entity instanceof LivingEntity _livEnt
														? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getAmplifier()
														: 0)
												: 0)
												+ 1)
										* 0.1) <= 0) {
							// Dropping health to 0.1 first means any hit that lands is enough to
							// kill.
							if (((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) > 0) && entity instanceof LivingEntity _entity) {
								_entity.setHealth(0.1f);
							}
							{
								int _loopCount = 50;
								// Keeps hurting until health is no longer above 0, capped at 50
								// attempts so a refused hit cannot loop forever.
								while (_loopCount > 0 && ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) > 0)) {
									RemoveDamage = entity.damageSources().generic();
									if (RemoveDamage != null) {
										entity.hurt(RemoveDamage, 999);
									}
									// f_19802_ is zeroed after each hurt call, so every retry
									// starts with it at 0.
									entity.f_19802_ = 0;
									_loopCount--;
								}
							}
							if (world instanceof Level _level) {
								if (!_level.isClientSide()) {
									// Passing null as the player broadcasts the sound to everyone
									// nearby, while the client branch plays it only for the local
									// listener; this damage sound plays only on the lethal path.
									_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:impendingdoomdamagesound")), SoundSource.PLAYERS, 0.5f, 1);
								} else {
									_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:impendingdoomdamagesound")), SoundSource.PLAYERS, 0.5f, 1,
											false);
								}
							}
						} else {
							if (entity instanceof LivingEntity _entity) {
								// Non-lethal path: health 10 with a loss of 6 becomes 4; the 0.01
								// floor matters only when the result lands between 0 and 0.01.
								_entity.setHealth((float) Math.max((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1)
										- (entity instanceof LivingEntity _livEnt ? _livEnt.getMaxHealth() : -1)
												* (((entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
														? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getAmplifier()
														: 0)
														+ 1)
												* 0.1,
										0.01));
							}
						}
					}
				}
			}
			// Removal also runs for dead entities, spectators and flagged players, so the effect
			// ends in this branch whatever happened above.
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get());
		} else if (((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
				? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration() : 0)
				: 0) == 400) {
			// Server side only, and true routes the text to the action bar; the seconds come from
			// integer division of ticks by 20 before Math.floor, so 400 ticks show as 20.0.
			if ((entity instanceof Player _plrCldCheck1 && !_plrCldCheck1.level().isClientSide()))
				if (entity instanceof Player _player)
					_player.displayClientMessage(
							Component
									.literal("\u00A7fYou have \u00A7c"
											+ (((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
													? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getAmplifier()
															: 0)
													: 0)
													+ 1)
											+ " \u00A7fstacks of Impending Doom \u00A7fand \u00A7c"
											+ Math.floor(((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
													? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration()
															: 0)
													: 0)
													/ 20)
											+ " \u00A7fseconds left to cleanse it."),
							true);
			// Sent with false, so this rule reminder goes to chat instead of the action bar, and
			// only at the 400 mark.
			if ((entity instanceof Player _plrCldCheck2 && !_plrCldCheck2.level().isClientSide()))
				if (entity instanceof Player _player)
					_player.displayClientMessage(Component.literal("\u00A7n1 Stack of Impending Doom = 10% max hp loss"), false);
		} else if (((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
				? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration() : 0)
				: 0) == 200) {
			// Same action-bar reminder, here showing 10.0 seconds, with no chat line at this mark.
			if ((entity instanceof Player _plrCldCheck3 && !_plrCldCheck3.level().isClientSide()))
				if (entity instanceof Player _player)
					_player.displayClientMessage(
							Component
									.literal("\u00A7fYou have \u00A7c"
											+ (((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
													? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getAmplifier()
															: 0)
													: 0)
													+ 1)
											+ " \u00A7fstacks of Impending Doom \u00A7fand \u00A7c"
											+ Math.floor(((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
													? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration()
															: 0)
													: 0)
													/ 20)
											+ " \u00A7fseconds left to cleanse it."),
							true);
		} else if (((entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()))
				? (entity instanceof LivingEntity _livEnt ? _livEnt.getEffect(HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get()).getDuration() : 0)
				: 0) == 80) {
			// At 80 ticks before the end, a suspense sound plays under the same alive, spectator
			// and f_35937_ gates as the final hit; health is not changed here.
			if (entity.isAlive()) {
				if (!(new Object() {
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer)
							return _serverPlayer.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
						else if (_ent.level().isClientSide() && _ent instanceof Player _player)
							return Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()) != null
									&& Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()).getGameMode() == GameType.SPECTATOR;
						return false;
					}
				}.checkGamemode(entity))) {
					if (!(entity instanceof Player _plr && _plr.getAbilities().f_35937_)) {
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:impendingdoomsuspensesound")), SoundSource.PLAYERS, 0.5f,
										1);
							} else {
								_level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:impendingdoomsuspensesound")), SoundSource.PLAYERS, 0.5f, 1,
										false);
							}
						}
					}
				}
			}
		}
	}
}
