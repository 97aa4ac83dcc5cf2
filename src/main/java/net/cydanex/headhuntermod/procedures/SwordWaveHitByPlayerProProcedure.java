/*
 * Filters and redirects damage to the head hunter and its projectiles on every LivingHurtEvent.
 * Sword waves can be hurt only by players, who trigger one of three deflect sounds; the double
 * body and vertical beam never take damage. The head hunter is immune during certain moves, and in
 * the "staggercheck" window it loses stagger points instead of health. When stagger runs out, the
 * handler writes "staggerstun" and resets "timer", which hands control to StaggerStunProcedure.
 */
package net.cydanex.headhuntermod.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.EnhancedOppositeSwordWaveEntity;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.HeadHunterDoubleBodyEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.SwordWaveEntity;
import net.cydanex.headhuntermod.entity.SwordWaveOppositeEntity;
import net.cydanex.headhuntermod.entity.SwordWaveVerticalEntity;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;

@Mod.EventBusSubscriber
public class SwordWaveHitByPlayerProProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		Entity entity = event.getEntity();
		if (event != null && entity != null) {
			execute(event, entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity, event.getSource().getEntity(), event.getAmount());
		}
	}

	/**
	 * This entry passes no event, so sounds and stagger changes still happen but nothing can be
	 * canceled.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double amount) {
		execute(null, world, x, y, z, entity, sourceentity, amount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, double amount) {
		if (entity == null || sourceentity == null)
			return;
		double randint = 0;
		double sharpdamage = 0;
		// Branches are tried in order and the first match wins. The stagger branch further down is
		// therefore reached only when none of the earlier head hunter conditions hold; for
		// example, "headhunterdamageimmunity" must be false.
		if (entity instanceof EnhancedOppositeSwordWaveEntity || entity instanceof EnhancedSwordWaveEntity || entity instanceof SwordWaveEntity || entity instanceof SwordWaveOppositeEntity
				|| entity instanceof SwordWaveVerticalEntity) {
			if (sourceentity instanceof Player) {
				// Mth.nextInt includes both ends, so 1, 2 and 3 each come up about a third of the
				// time; the final else covers 3.
				randint = Mth.nextInt(RandomSource.create(), 1, 3);
				if (1 == randint) {
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:deflectswordwavesound")), SoundSource.HOSTILE, 1, 1);
							} else {
								_level.playLocalSound(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:deflectswordwavesound")), SoundSource.HOSTILE, 1, 1, false);
							}
						}
					}
				} else if (2 == randint) {
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:deflectswordwave2")),
										SoundSource.HOSTILE, 1, 1);
							} else {
								_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:deflectswordwave2")), SoundSource.HOSTILE, 1, 1,
										false);
							}
						}
					}
				} else {
					{
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:deflectswordwave3")),
										SoundSource.HOSTILE, 1, 1);
							} else {
								_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:deflectswordwave3")), SoundSource.HOSTILE, 1, 1,
										false);
							}
						}
					}
				}
			} else {
				// Damage to a sword wave from anything other than a player is canceled.
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				}
			}
		} else if (entity instanceof HeadHunterDoubleBodyEntity) {
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			}
		} else if (entity instanceof HeadHunterEntity
				&& (entity.getPersistentData().getString("headhuntercurrentmove").equals("sworddance") || entity.getPersistentData().getString("headhuntercurrentmove").equals("awaken")
						|| entity.getPersistentData().getBoolean("headhunterstartawakening") || entity.getPersistentData().getBoolean("headhunterdamageimmunity")
						|| entity.getPersistentData().getString("headhuntercurrentmove").equals("staggercheck") && entity.getPersistentData().getDouble("timer") < 81)) {
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			}
		} else if (entity instanceof VerticalBeamEntity) {
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			}
		}
        else if (entity instanceof HeadHunterEntity && entity.getPersistentData().getString("headhuntercurrentmove").equals("staggercheck")
                && entity.getPersistentData().getDouble("timer") >= 81 && entity.getPersistentData().getDouble("timer") <= 239) {
            if(sourceentity instanceof LivingEntity
                &&((LivingEntity) sourceentity).getAttribute(Attributes.ATTACK_DAMAGE) != null &&sourceentity instanceof Player) {
                // Sharpness bonus is left out when comparing the hit against the attacker's attack damage
                if(EnchantmentHelper.getItemEnchantmentLevel(Enchantments.SHARPNESS, sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)!=0||EnchantmentHelper.getItemEnchantmentLevel(Enchantments.SHARPNESS, sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY)!=0){
                    // The larger Sharpness level of the two hands is used. For example, Sharpness
                    // V in the main hand and none in the off hand gives 0.5 × (5 − 1) + 1 = 3.
                    sharpdamage= (0.5*(Math.max(EnchantmentHelper.getItemEnchantmentLevel(Enchantments.SHARPNESS, sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY),
                            EnchantmentHelper.getItemEnchantmentLevel(Enchantments.SHARPNESS, sourceentity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY))-1))+1;
                }
                // Tiers are checked from highest to lowest, so at most one applies. With attack
                // damage 7 and no Sharpness, a hit of 11 gives 11 / 7.1 ≈ 1.55, costing 18. A hit
                // of 7 gives ≈ 0.99, costing 12. A hit of 4 gives ≈ 0.56 and meets amount ≥ 4,
                // costing 8. Attack damage of 2 or less never lowers stagger on this path.
                if((amount-sharpdamage)/(((LivingEntity) sourceentity).getAttribute(Attributes.ATTACK_DAMAGE).getValue()+0.1) >= 1.45 && ((LivingEntity) sourceentity)
                        .getAttribute(Attributes.ATTACK_DAMAGE).getValue()>2 && amount>=6 ) {
                    entity.getPersistentData().putDouble("headhunterstagger",entity.getPersistentData().getDouble("headhunterstagger")-18);
                }else if((amount-sharpdamage)/(((LivingEntity) sourceentity).getAttribute(Attributes.ATTACK_DAMAGE).getValue()+0.1) >= 0.85 && ((LivingEntity) sourceentity)
                        .getAttribute(Attributes.ATTACK_DAMAGE).getValue()>2 && amount>=6 ) {
                    entity.getPersistentData().putDouble("headhunterstagger",entity.getPersistentData().getDouble("headhunterstagger")-12);
                }else if((amount-sharpdamage)/(((LivingEntity) sourceentity).getAttribute(Attributes.ATTACK_DAMAGE).getValue()+0.1) >= 0.4 && ((LivingEntity) sourceentity)
                        .getAttribute(Attributes.ATTACK_DAMAGE).getValue()>2 && amount>=4 ) {
                    entity.getPersistentData().putDouble("headhunterstagger",entity.getPersistentData().getDouble("headhunterstagger")-8);
                }
            }else if(sourceentity instanceof LivingEntity && amount>=8){
                entity.getPersistentData().putDouble("headhunterstagger",entity.getPersistentData().getDouble("headhunterstagger")-12);
            }
            // Reaching 0 or below starts the stun. Resetting the timer makes
            // StaggerStunProcedure's first call see 1, and the stagger value itself is left as it
            // is.
            if(entity.getPersistentData().getDouble("headhunterstagger")<=0)
            {
                entity.getPersistentData().putDouble("timer", 0);
                entity.getPersistentData().putString("headhuntercurrentmove", "staggerstun");
                entity.getPersistentData().putBoolean("headhunterdamageimmunity", false);
    }
            // The hit is canceled whether or not stagger ran out, so hits in this window wear down
            // stagger but never health.
            if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			}
		}
	}
}
