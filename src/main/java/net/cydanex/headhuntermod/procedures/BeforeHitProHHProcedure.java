/*
 * Reacts to each hurt event for a living entity by passing the hurt entity, its position, the
 * damage source's entity and the amount into execute. For a HeadHunterEntity, the first drop below
 * half health starts the awakening and cancels that hit. Otherwise it schedules work one tick
 * later that caps the health lost per hit by difficulty. For living attackers, that later work
 * also either starts the adaptation procedure or plays a hit-ineffective sound. Separately, a
 * player hitting an entity marked with HUNTERS_MARK adds to that entity's damage totals and may
 * roll a random effect based on the hunter's brand enchantment level.
 */
package net.cydanex.headhuntermod.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.HeadhunterModMod;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEnchantments;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

@Mod.EventBusSubscriber
public class BeforeHitProHHProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			execute(event, entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, event.getSource().m_7639_(), event.getAmount());
		}
	}

	/**
	 * Public entry without an event; with a null event, the awakening branch records its flags but
	 * cannot cancel anything.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, x, y, z, entity, sourceentity, amount);
	}

	/**
	 * Returns early when either entity is null, so damage with no source entity skips everything
	 * below, including the health cap.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double amount) {
		if (entity == null || sourceentity == null)
			return;
		double randint = 0;
		double huntersbrandlevel = 0;
		double randintpotion = 0;
		// The ratio adds 0.01 to max health so a max of zero cannot divide by zero. With max 100,
		// health 50 gives 50/100.01 ≈ 0.49995, so exactly half health already triggers the
		// awakening.
		if (entity instanceof HeadHunterEntity) {
			// Below half health the awakening starts once and this hit is cancelled
			if ((entity instanceof LivingEntity _livEnt12 ? _livEnt12.m_21223_() : -1) / ((entity instanceof LivingEntity _livEnt13 ? _livEnt13.m_21233_() : -1) + 0.01) < 0.5
					&& !(entity.getPersistentData().m_128471_("headhunterstartawakening")) && !(entity.getPersistentData().m_128471_("headhunterfinishedawakening"))) {
				// The start flag and the finished flag together limit this branch to a single run.
				// Cancelling the hurt event keeps this hit from dealing damage.
				entity.getPersistentData().m_128359_("currentcombo", ("none"));
				entity.getPersistentData().m_128379_("headhunterstartawakening", true);
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			} else {
				// Health is read while the hurt event is still being handled, before this hit
				// lands, so it serves as the baseline for the check one tick later.
				entity.getPersistentData().m_128347_("previoustickhealth", ((entity instanceof LivingEntity _livEnt28 ? _livEnt28.m_21223_() : -1)));
				// One tick later, caps the health lost from this hit to a share of max health depending on difficulty
				HeadhunterModMod.queueServerWork(1, () -> {
					// Difficulty "true" allows at most 2.5% of max health per hit, "vhard" 3%, and
					// anything else 4%. For example, with max 200 on vhard and health going from
					// 180 to 160, the loss of 20 exceeds 6, so health is set to 174.
					if ((entity.getPersistentData().m_128459_("previoustickhealth")) - (entity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21223_() : -1) > (entity instanceof LivingEntity _livEnt37 ? _livEnt37.m_21233_() : -1) * 0.025
							&& (entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("true")) {
						if (entity instanceof LivingEntity _entity) {
							// Health is set from the stored baseline rather than the current
							// value, so the result is the same however far health fell.
							_entity.m_21153_(
									(float) ((entity.getPersistentData().m_128459_("previoustickhealth")) - (entity instanceof LivingEntity _livEnt50 ? _livEnt50.m_21233_() : -1) * 0.025));
						}
					} else {
						if ((entity.getPersistentData().m_128459_("previoustickhealth")) - (entity instanceof LivingEntity _livEnt57 ? _livEnt57.m_21223_() : -1) > (entity instanceof LivingEntity _livEnt60 ? _livEnt60.m_21233_() : -1) * 0.03
								&& (entity.getPersistentData().m_128461_("headhunterdifficulty")).equals("vhard")) {
							if (entity instanceof LivingEntity _entity) {
								_entity.m_21153_(
										(float) ((entity.getPersistentData().m_128459_("previoustickhealth")) - (entity instanceof LivingEntity _livEnt73 ? _livEnt73.m_21233_() : -1) * 0.03));
							}
						} else {
							if ((entity.getPersistentData().m_128459_("previoustickhealth")) - (entity instanceof LivingEntity _livEnt80 ? _livEnt80.m_21223_() : -1) > (entity instanceof LivingEntity _livEnt83 ? _livEnt83.m_21233_() : -1) * 0.04) {
								if (entity instanceof LivingEntity _entity) {
									_entity.m_21153_(
											(float) ((entity.getPersistentData().m_128459_("previoustickhealth")) - (entity instanceof LivingEntity _livEnt93 ? _livEnt93.m_21233_() : -1) * 0.04));
								}
							}
						}
					}
				});
				// Only living attackers reach the adaptation check. It keeps its own baseline,
				// previoushealth, separate from the one used by the cap.
				if (sourceentity instanceof LivingEntity) {
					entity.getPersistentData().m_128347_("previoushealth", ((entity instanceof LivingEntity _livEnt105 ? _livEnt105.m_21223_() : -1)));
					HeadhunterModMod.queueServerWork(1, () -> {
						// Any change in health after a tick starts adaptation. Unchanged health
						// plays hitineffectivesound at volume 0.5 and pitch 1 at the entity's
						// position at that moment, while x, y, z still hold the position at hit
						// time.
						if ((entity.getPersistentData().m_128459_("previoushealth")) != (entity instanceof LivingEntity _livEnt110 ? _livEnt110.m_21223_() : -1)) {
							HHAdaptationEffectStartProProcedure.execute(world, x, y, z, entity);
						} else {
							if (world instanceof Level _level) {
								// One branch plays the sound through the level with no excluded
								// player. The other plays it only locally with no distance delay.
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:hitineffectivesound")), SoundSource.HOSTILE, 0.5f, 1);
								} else {
									_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:hitineffectivesound")), SoundSource.HOSTILE, 0.5f, 1,
											false);
								}
							}
						}
					});
				}
			}
		}
		// Applies only when a Player strikes an entity that carries HUNTERS_MARK.
		if (sourceentity instanceof Player && entity instanceof LivingEntity
				&& (entity instanceof LivingEntity _livEnt128 ? _livEnt128.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get()) : false)) {
			// Hits while the mark's duration is above 200 ticks add the event amount to
			// totaldamagereceivedmark and count one hit.
			if ((entity instanceof LivingEntity _livEnt133 && _livEnt133.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get())
					? _livEnt133.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_()
					: 0) > 200) {
				entity.getPersistentData().m_128347_("totaldamagereceivedmark", ((entity.getPersistentData().m_128459_("totaldamagereceivedmark")) + amount));
				entity.getPersistentData().m_128347_("numberofhitsreceived", ((entity.getPersistentData().m_128459_("numberofhitsreceived")) + 1));
			}
			// The brand level is the higher of the enchantment levels on the attacker's two held
			// stacks; it is 0 when neither stack has the enchantment.
			huntersbrandlevel = Math.max(
					EnchantmentHelper.m_44843_(HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get(),
							(sourceentity instanceof LivingEntity _livEnt153 ? _livEnt153.m_21205_() : ItemStack.f_41583_)),
					EnchantmentHelper.m_44843_(HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get(),
							(sourceentity instanceof LivingEntity _livEnt157 ? _livEnt157.m_21206_() : ItemStack.f_41583_)));
			// Both draws include their bounds: 1 to 100 for the proc chance and 1 to 5 for the
			// effect.
			randint = Mth.m_216271_(RandomSource.m_216327_(), 1, 100);
			randintpotion = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
			// The proc chance is 22 plus 8 per level, in percent: level 1 succeeds on 30 of 100
			// rolls and level 3 on 46, while level 0 never procs.
			if (huntersbrandlevel != 0 && randint <= 22 + huntersbrandlevel * 8) {
				// Each of the five effects has an equal 1-in-5 chance and lasts 170 ticks at
				// amplifier 0, and is added only when the level check passes.
				if (randintpotion == 1) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 170, 0, false, false));
				} else if (randintpotion == 2) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 170, 0, false, false));
				} else if (randintpotion == 3) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 170, 0, false, false));
				} else if (randintpotion == 4) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 170, 0, false, false));
				} else if (randintpotion == 5) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 170, 0, false, false));
				}
			}
		}
	}
}
