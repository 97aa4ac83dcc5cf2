/*
 * Drives a short-lived helper pistol, called repeatedly with its position. The first call marks it
 * started, zeroes its counters and fires one silent shot at its Mob target, if it has one. Each
 * later call advances helperpistolexisttimer, fires a six-shot volley at timer values 6, 12 and
 * 18, and removes the helper once the timer reaches 25. Each volley aims first at the nearest
 * eligible entities and then fills the rest of the six shots with random directions.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Helperpistolspecialmove1proProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String alliedteam = "";
		boolean allied = false;
		// Health is set to 999 on every call, limited to the helper's max health by setHealth.
		if (entity instanceof LivingEntity _livingEntity17)
			_livingEntity17.setHealth(999);
		if (!("true").equals(entity.getPersistentData().getString("started"))) {
			entity.getPersistentData().putString("started", ("true"));
			entity.getPersistentData().putDouble("helperpistolexisttimer", 0);
			entity.getPersistentData().putDouble("helperpistoltimesfired", 0);
			alliedteam = entity.getPersistentData().getString("alliedteam");
			if (null != ((entity instanceof Mob _entAttacker
					? _entAttacker.getTarget()
					: null))) {
				// Aims the eyes one block above the target's position; without a target, no shot
				// is fired on the first call.
				entity.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(((entity instanceof Mob _entAttacker
						? _entAttacker.getTarget()
						: null).getX()), ((entity instanceof Mob _entAttacker
								? _entAttacker.getTarget()
								: null).getY() + 1), ((entity instanceof Mob _entAttacker
										? _entAttacker.getTarget()
										: null).getZ())));
				SilentpistolshootProcedure.execute(world, entity);
			}
		} else {
			alliedteam = entity.getPersistentData().getString("alliedteam");
			entity.getPersistentData().putDouble("helperpistolexisttimer",
					(entity.getPersistentData().getDouble("helperpistolexisttimer") + 1));
			// The first call does not advance the timer, so removal happens on the 26th call;
			// discard runs only on the server.
			if (entity.getPersistentData().getDouble("helperpistolexisttimer") >= 25) {
				if (!entity.level().isClientSide())
					entity.discard();
			} else {
				// Volleys fire at timer values 6, 12 and 18; 24 fails the under-20 test, and 0
				// occurs only on the first call, which takes the other branch.
				if (entity.getPersistentData().getDouble("helperpistolexisttimer") < 20
						&& entity.getPersistentData().getDouble("helperpistolexisttimer") % 6 == 0) {
					{
						// The search box is centred 15 blocks above the given position and
						// inflated by 35 each way, so it is 70 blocks across. Results are sorted
						// nearest first, so the closest eligible entities take the aimed shots.
						final Vec3 _center = new Vec3(x, (y + 15), z);
						List<Entity> _entfound = world
								.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(35), e -> true)
								.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center)))
								.collect(Collectors.toList());
						for (Entity entityiterator : _entfound) {
							// The allied flag is recomputed for each candidate with isAlliedTo, so
							// one candidate's result never carries over to the next.
							if (entity.isAlliedTo(entityiterator)) {
								allied = true;
							} else {
								allied = false;
							}
							// A candidate is shot only while fewer than six shots have fired, if
							// it is living and its alliedteam differs from the helper's (which
							// also skips the helper itself), and if it is not a player with
							// f_35937_ set, not a spectator and not allied.
							if (entity.getPersistentData().getDouble("helperpistoltimesfired") < 6
									&& entityiterator instanceof LivingEntity && !(alliedteam
											.equals(entityiterator.getPersistentData().getString("alliedteam")))
									&& !((entityiterator instanceof Player _plrCldCheck1
											&& _plrCldCheck1.getAbilities().f_35937_ == true)
											|| ((new Object() {
												// On the server this reads the ServerPlayer's game
												// mode; on the client it looks up the player's info
												// on the connection. Non-players never count as
												// spectators.
												public boolean checkGamemode(Entity _ent) {
													if (_ent instanceof ServerPlayer _serverPlayer) {
														return _serverPlayer.gameMode
																.getGameModeForPlayer() == GameType.SPECTATOR;
													} else if (_ent.level().isClientSide()
															&& _ent instanceof Player _player) {
														return Minecraft.getInstance().getConnection()
																.getPlayerInfo(_player.getGameProfile().getId()) != null
																&& Minecraft.getInstance().getConnection()
																		.getPlayerInfo(_player.getGameProfile().getId())
																		.getGameMode() == GameType.SPECTATOR;
													}
													return false;
												}
											}.checkGamemode(entityiterator)) || allied))) {
								entity.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(entityiterator.getX(),
										(entityiterator.getY() + 1), entityiterator.getZ()));
								SilentpistolshootProcedure.execute(world, entity);
								entity.getPersistentData().putDouble("helperpistoltimesfired",
										(entity.getPersistentData().getDouble("helperpistoltimesfired") + 1));
							}
						}
					}
					// Fire the remaining shots in random directions
					while (!(entity.getPersistentData().getDouble("helperpistoltimesfired") >= 6)) {
						// Yaw and pitch are each drawn from -179 to 179 with a fresh RandomSource,
						// then copied into the body, head and other rotation fields before the
						// shot.
						entity.setYRot(Mth.nextInt(RandomSource.create(), -179, 179));
						entity.setXRot(Mth.nextInt(RandomSource.create(), -179, 179));
						entity.setYBodyRot(entity.getYRot());
						entity.setYHeadRot(entity.getYRot());
						entity.f_19859_ = entity.getYRot();
						entity.f_19860_ = entity.getXRot();
						if (entity instanceof LivingEntity _entity) {
							_entity.f_20884_ = _entity.getYRot();
							_entity.f_20886_ = _entity.getYRot();
						}
						SilentpistolshootProcedure.execute(world, entity);
						entity.getPersistentData().putDouble("helperpistoltimesfired",
								(entity.getPersistentData().getDouble("helperpistoltimesfired") + 1));
					}
					// The counter is reset so the next volley fires exactly six shots again,
					// whether they are aimed or random.
					entity.getPersistentData().putDouble("helperpistoltimesfired", 0);
				}
			}
		}
	}
}
