/*
 * Drives a homing sword wave each tick, counting ticks in its persistent "projectiletimer". Every
 * third tick it steers and speeds up; every second tick it damages living non-allies in a cube
 * around it. It is removed once 45 ticks have passed or its speed falls below 0.4. Turn rate, area
 * size and damage all step up at ticks 15 and 40, with damage scaled from the persistent
 * "pistolscaleddamage" value.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;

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

public class SwordWaveTickProProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Vec3 movementchangevector = new Vec3(0, 0, 0);
		Vec3 vector1 = new Vec3(0, 0, 0);
		Vec3 vector2 = new Vec3(0, 0, 0);
		Vec3 vector3 = new Vec3(0, 0, 0);
		DamageSource damagesource = null;
		double turningfactor = 0;
		double sizeofattack = 0;
		double attackdamage = 0;
		double armorpen = 0;
		boolean allied = false;
		entity.f_19794_ = true;
		entity.getPersistentData().putDouble("projectiletimer", (entity.getPersistentData().getDouble("projectiletimer") + 1));
		// Steering runs on ticks 3, 6, 9 and so on. The turn strength is 0.07 before tick 15, 0.12
		// from 15 to 39, and 0.25 from 40.
		if (entity.getPersistentData().getDouble("projectiletimer") % 3 == 0) {
			if (entity.getPersistentData().getDouble("projectiletimer") < 15) {
				turningfactor = 0.07;
			} else if (entity.getPersistentData().getDouble("projectiletimer") >= 15 && entity.getPersistentData().getDouble("projectiletimer") < 40) {
				turningfactor = 0.12;
			} else {
				turningfactor = 0.25;
			}
			if (null != (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null)) {
				// Steer towards the target using the part of the direction change perpendicular to the current motion
				vector1 = (new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getX(), (entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getY() + 1,
						(entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null).getZ()).subtract(new Vec3(entity.getX(), entity.getY(), entity.getZ())).normalize());
				// Example: moving along +x with the target along +z gives vector1 = (0, 0, 1),
				// vector2 = (1, 0, 0) and vector3 ≈ (−0.71, 0, 0.71).
				vector2 = (new Vec3(entity.getDeltaMovement().x(), entity.getDeltaMovement().y(), entity.getDeltaMovement().z())).normalize();
				vector3 = (vector1.subtract(vector2)).normalize();
				// Continuing the example, removing vector3's part along vector2 leaves (0, 0,
				// 0.71), which normalizes to (0, 0, 1) and scales to 0.07 early in flight.
				movementchangevector = ((vector3.subtract(vector2.scale(vector2.dot(vector3) / Math.pow(vector2.length(), 2)))).normalize()).scale(turningfactor);
			} else {
				// Without a target the change is half the current velocity, so together with the
				// 1.5 factor below, horizontal speed doubles on each steering tick.
				movementchangevector = ((new Vec3(entity.getDeltaMovement().x(), entity.getDeltaMovement().y(), entity.getDeltaMovement().z())).scale(0.5));
			}
			// Horizontal velocity is multiplied by 1.5 and the change is added. On the ground
			// vertical speed is set to 0.05; in the air it keeps its value plus half the change's
			// y.
			if ((entity.onGround())) {
				entity.setDeltaMovement(new Vec3((entity.getDeltaMovement().x() * 1.5) + movementchangevector.x(), 0.05, (entity.getDeltaMovement().z() * 1.5) + movementchangevector.z()));
			} else {
				entity.setDeltaMovement(new Vec3((entity.getDeltaMovement().x() * 1.5) + movementchangevector.x(), (entity.getDeltaMovement().y() * 1) + (movementchangevector.y() * 0.5),
						(entity.getDeltaMovement().z() * 1.5) + movementchangevector.z()));
			}
		}
		// Hits land on even ticks. The cube side is 5, 5.5 or 6 and the damage is 2.3, 3.2 or 4
		// times "pistolscaleddamage", stepping up at ticks 15 and 40.
		if (entity.getPersistentData().getDouble("projectiletimer") % 2 == 0) {
			if (entity.getPersistentData().getDouble("projectiletimer") < 15) {
				sizeofattack = 5;
				attackdamage = entity.getPersistentData().getDouble("pistolscaleddamage") * 2.3;
			} else if (entity.getPersistentData().getDouble("projectiletimer") >= 15 && entity.getPersistentData().getDouble("projectiletimer") < 40) {
				sizeofattack = 5.5;
				attackdamage = entity.getPersistentData().getDouble("pistolscaleddamage") * 3.2;
			} else {
				sizeofattack = 6;
				attackdamage = entity.getPersistentData().getDouble("pistolscaleddamage") * 4;
			}
			armorpen = 2;
			damagesource = entity.damageSources().source(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("headhunter_mod", "swordwave")));
			// A single point one block above the wave, inflated by half the size, gives a cube
			// with the full size as its side, for example 5 × 5 × 5. Entities are handled nearest
			// first.
			for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(new Vec3(x, y + 1, z), new Vec3(x, y + 1, z)).inflate(sizeofattack / 2), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(new Vec3(x, y + 1, z)))).toList()) {
				if (entity.isAlliedTo(entityiterator)) {
					allied = true;
				} else {
					allied = false;
				}
				// Only living entities are hit, skipping spectators and players whose f_35937_
				// ability flag is set.
				if (entityiterator instanceof LivingEntity && (!(new Object() {
					public boolean checkGamemode(Entity _ent) {
						// A server player's game mode comes from the server. On a client, it comes
						// from the connection's player info; any other entity is not a spectator.
						if (_ent instanceof ServerPlayer _serverPlayer) {
							return _serverPlayer.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
						} else if (_ent.level().isClientSide() && _ent instanceof Player _player) {
							return Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()) != null
									&& Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId()).getGameMode() == GameType.SPECTATOR;
						}
						return false;
					}
				}.checkGamemode(entityiterator)) && !((entityiterator instanceof Player _plr && _plr.getAbilities().f_35937_)))) {
					// Entities allied by team or sharing the wave's "alliedteam" string are
					// skipped. The wave itself lies inside the cube, but its own string matches,
					// so it is skipped too.
					if ((!entity.getPersistentData().getString("alliedteam").equals(entityiterator.getPersistentData().getString("alliedteam")) && !allied)) {
						// Armor reduces the damage by up to 40 percent
						entityiterator
								.hurt(damagesource,
										(float) (attackdamage * ((100.0 - Math.min((entityiterator instanceof LivingEntity _livEnt ? _livEnt.getArmorValue() : 0) * armorpen, 40))
												/ 100)));
						if (entityiterator instanceof LivingEntity)
							((LivingEntity) entityiterator).f_19802_ = 2;
					}
				}
			}
		}
		// The check uses the velocity already updated this tick, and removal happens only on the
		// server side.
		if (entity.getPersistentData().getDouble("projectiletimer") >= 45 || (new Vec3(entity.getDeltaMovement().x(), entity.getDeltaMovement().y(), entity.getDeltaMovement().z())).length() < 0.4) {
			if (!entity.level().isClientSide()) {
				entity.discard();
			}
		}
	}
}
