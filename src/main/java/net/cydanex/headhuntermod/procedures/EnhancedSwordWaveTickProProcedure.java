/*
 * Each call advances a sword-wave projectile by one step. It counts the tick in the entity's
 * persistent "projectiletimer" and steers its velocity on every third count. It then picks a hit
 * size, damage multiplier and pull strength from the count's stage, hurts and shoves eligible
 * entities around the given point, and removes the projectile once it is old or slow. The stages
 * are below 15, 15 to 39, and 40 on, and the "superswingswordwave" flag lowers damage and pull in
 * each stage.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EnhancedSwordWaveTickProProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		DamageSource damagesource = null;
		double sizeofattack = 0;
		double turningfactor = 0;
		double attackdamage = 0;
		double pullfactor = 0;
		double armorpen = 0;
		boolean allied = false;
		entity.f_19794_ = true;
		entity.getPersistentData().m_128347_("projectiletimer", entity.getPersistentData().m_128459_("projectiletimer") + 1);
		// Steering runs only on counts 3, 6, 9 and so on, and the turn strength grows with age:
		// count 9 gives 0.08, 21 gives 0.1 and 42 gives 0.12.
		if (entity.getPersistentData().m_128459_("projectiletimer") % 3 == 0) {
			if (entity.getPersistentData().m_128459_("projectiletimer") < 15) {
				turningfactor = 0.08;
			} else if (entity.getPersistentData().m_128459_("projectiletimer") >= 15 && entity.getPersistentData().m_128459_("projectiletimer") < 40) {
				turningfactor = 0.1;
			} else {
				turningfactor = 0.12;
			}
			Vec3 movementchangevector;
			if (null != (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null)) {
				Vec3 vector1 = (new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()))
						.m_82546_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).m_82541_();
				Vec3 vector2 = new Vec3(entity.m_20184_().m_7096_(), entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_()).m_82541_();
				Vec3 vector3 = vector1.m_82546_(vector2).m_82541_();
				// Removing from vector3 its part along the current heading leaves a sideways push,
				// which is normalized and scaled by turningfactor, so the wave bends toward one
				// block above the Mob's m_5448_ entity without its speed being set directly.
				movementchangevector = vector3.m_82546_(vector2.m_82490_(vector2.m_82526_(vector3) / Math.pow(vector2.m_82553_(), 2))).m_82541_().m_82490_(turningfactor);
			} else {
				// With no m_5448_ entity the change is half the current velocity, so together with
				// the 1.35 factor below, horizontal speed grows by 1.85 times per steering step.
				movementchangevector = new Vec3(entity.m_20184_().m_7096_(), entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_()).m_82490_(0.5);
			}
			if (entity.m_20096_()) {
				entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() * 1.35 + movementchangevector.m_7096_(), 0.05, entity.m_20184_().m_7094_() * 1.35 + movementchangevector.m_7094_()));
			} else {
				entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() * 1.35 + movementchangevector.m_7096_(), entity.m_20184_().m_7098_() * 1 + movementchangevector.m_7098_() * 0.5, entity.m_20184_().m_7094_() * 1.35 + movementchangevector.m_7094_()));
			}
		}
		if (entity.getPersistentData().m_128459_("projectiletimer") < 15) {
			sizeofattack = 5;
			if (entity.getPersistentData().m_128471_("superswingswordwave")) {
				// Damage scales the stored "pistolscaleddamage": a value of 10 gives 5 or 12 here,
				// 6.5 or 15 in the middle stage, and 11 or 21 in the last.
				attackdamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.5;
				pullfactor = 0.15;
			} else {
				attackdamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 1.2;
				pullfactor = 0.3;
			}
		} else if (entity.getPersistentData().m_128459_("projectiletimer") >= 15 && entity.getPersistentData().m_128459_("projectiletimer") < 40) {
			sizeofattack = 5.5;
			if (entity.getPersistentData().m_128471_("superswingswordwave")) {
				attackdamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 0.65;
				pullfactor = 0.15;
			} else {
				attackdamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 1.5;
				pullfactor = 0.3;
			}
		} else {
			sizeofattack = 6;
			if (entity.getPersistentData().m_128471_("superswingswordwave")) {
				attackdamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 1.1;
				pullfactor = 0.15;
			} else {
				attackdamage = entity.getPersistentData().m_128459_("pistolscaleddamage") * 2.1;
				pullfactor = 0.3;
			}
		}
		armorpen = 2;
		damagesource = entity.m_269291_().m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod", "swordwave")));
		{
			// The search box is centered one block above the given point with half-width
			// sizeofattack/2, so each side is 5 to 6 blocks long, and hits are handled nearest
			// first.
			Vec3 _center = new Vec3(x, y + 1, z);
			List<Entity> _entfound = world
					.m_6443_(Entity.class,
							new AABB(_center, _center).m_82400_((sizeofattack / 2)), e -> true)
					.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				if (entity.m_7307_(entityiterator)) {
					allied = true;
				} else {
					allied = false;
				}
				// Targets must be living, pass the spectator check, not be a Player with f_35937_
				// set, not be allied through m_7307_, and hold a different "alliedteam" string
				// from the projectile.
				if (entityiterator instanceof LivingEntity && !new Object() {
					public boolean checkGamemode(Entity ent) {
						if (ent instanceof ServerPlayer _serverPlayer)
							return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
						else if (ent.m_9236_().m_5776_() && ent instanceof Player _plr)
							return Minecraft.m_91087_().m_91403_().m_104949_(_plr.m_36316_().getId()) != null && Minecraft.m_91087_().m_91403_().m_104949_(_plr.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
						return false;
					}
				}.checkGamemode(entityiterator) && (!(entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_)) && (!entity.getPersistentData().m_128461_("alliedteam").equals(entityiterator.getPersistentData().m_128461_("alliedteam")) && !allied)) {
					// The reduction is twice the target's m_21230_ value as a percent, capped at
					// 80, so a value of 10 keeps 80% of attackdamage, and 40 or more keeps 20%.
					entityiterator
							.m_6469_(damagesource,
									(float) (attackdamage * ((100
											- Math.min(armorpen * (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0), 80))
											/ 100)));
					if (entityiterator instanceof LivingEntity _entity) {
						_entity.f_19802_ = 1;
					}
					// The target's velocity is replaced, not added to, with the projectile's
					// horizontal velocity times pullfactor and a fixed 0.1 upward.
					entityiterator.m_20256_((new Vec3(entity.m_20184_().m_7096_() * pullfactor, 0.1, entity.m_20184_().m_7094_() * pullfactor)));
				}
			}
		}
		// Removal happens after the damage pass, only where m_5776_ is false, once the count
		// reaches 50 or speed falls below 0.4.
		if ((entity.getPersistentData().m_128459_("projectiletimer") >= 50
				|| (new Vec3(entity.m_20184_().m_7096_(), entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_()).m_82553_()) < 0.4)
				&& !entity.m_9236_().m_5776_())
			entity.m_146870_();
	}
}
