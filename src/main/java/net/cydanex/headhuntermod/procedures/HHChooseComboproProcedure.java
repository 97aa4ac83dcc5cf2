/*
 * Picks the next pro combo for an entity and stores its name under the entity's "currentcombo"
 * key. It first resolves the player whose UUID is kept under "nearestplayeruuid". When that player
 * is missing, or their HHMusicTimer is 0, it refreshes the stored UUID from players in range and
 * either stops or hands off to HHRandomlyChooseProcedure instead of choosing here. Otherwise one
 * random draw is matched against a weight table picked by the HHMusicTimer window the player is
 * in.
 */
package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.network.HeadhunterModModVariables;

public class HHChooseComboproProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double randint = 0;
		Entity nearestplayer = null;
		// One draw in [0, 1) is shared by every weight table below, so each table only compares it
		// against fixed cut points.
		randint = Math.random();
		// The stored UUID is looked up only when the world is a server level. A missing, malformed
		// or unknown UUID ends up as null through the catch, and any other world type also gives
		// null.
		nearestplayer = world instanceof ServerLevel _slc ? new Object() {
			public Entity getEntity(String uuid) {
				Entity _ent = null;
				try {
					_ent = _slc.m_8791_(UUIDTypeAdapter.fromString(uuid));
				} catch (Exception e) {
					_ent = null;
				}
				return _ent;
			}
		}.getEntity(entity.getPersistentData().m_128461_("nearestplayeruuid")) : null;
		if ((nearestplayer == null)) {
			// The box is 100 blocks on each side and centred on the entity, so players up to 50
			// blocks away along each axis count.
			if (!world
					.m_6443_(Player.class,
							AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 100, 100, 100), e -> true)
					.isEmpty()) {
				// Sorts the players by squared distance to the entity and stores the closest one's
				// UUID string. The list was just checked to be non-empty, so findFirst has a
				// result.
				entity.getPersistentData()
						.m_128359_("nearestplayeruuid",
								(world
										.m_6443_(Player.class,
												AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 100,
														100, 100), e -> true)
										.stream().sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst()
										.orElse(null))
								.m_20149_());
				// Re-resolves the freshly stored UUID, but this call then ends without writing
				// "currentcombo". A combo is only picked on a later call, once the player
				// resolves.
				nearestplayer = world instanceof ServerLevel _slc ? new Object() {
					public Entity getEntity(String uuid) {
						Entity _ent = null;
						try {
							_ent = _slc.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (Exception e) {
							_ent = null;
						}
						return _ent;
					}
				}.getEntity(entity.getPersistentData().m_128461_("nearestplayeruuid")) : null;
			} else {
				// No player is in range, so the choice falls to HHRandomlyChooseProcedure.
				HHRandomlyChooseProcedure.execute(entity);
			}
		} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 0) {
			if (!world
					.m_6443_(Player.class,
							AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 100, 100, 100), e -> true)
					.isEmpty()) {
				// A timer of 0 still refreshes the stored nearest player, then defers to the
				// random chooser in both branches.
				entity.getPersistentData()
						.m_128359_("nearestplayeruuid",
								(world
										.m_6443_(Player.class,
												AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 100,
														100, 100), e -> true)
										.stream().sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst()
										.orElse(null))
								.m_20149_());
				HHRandomlyChooseProcedure.execute(entity);
			} else {
				HHRandomlyChooseProcedure.execute(entity);
			}
		} else {
			// The windows are inclusive: 261–860, 861–1100, 1101–1900 and 1901–2336 each have a
			// table, and any other value, such as 100 or 3000, uses the final table. The windows
			// do not overlap, so the order of these checks does not change the result.
			if (((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 261)
					&& ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 860)) {
				// For example, a draw of 0.5 here gives hhattackpro3. A draw of exactly 0.2 fails
				// both of the first two tests and also lands on hhattackpro3.
				if (randint < 0.2) {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro2");
				} else if ((randint > 0.2) && (randint < 0.4)) {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro1");
				} else {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro3");
				}
			} else if (((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 1901)
					&& ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 2336)) {
				// Draws below 0.4 give hhdefencepro2 and all others give hhdefencepro1.
				if (randint < 0.4) {
					entity.getPersistentData().m_128359_("currentcombo", "hhdefencepro2");
				} else {
					entity.getPersistentData().m_128359_("currentcombo", "hhdefencepro1");
				}
			} else if (((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 1101)
					&& ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 1900)) {
				// For example, a timer of 1500 with a draw of 0.7 gives hhattackpro2.
				if (randint < 0.3) {
					entity.getPersistentData().m_128359_("currentcombo", "hhdefencepro1");
				} else if ((randint > 0.3) && (randint < 0.59)) {
					entity.getPersistentData().m_128359_("currentcombo", "hhdefencepro2");
				} else if ((randint > 0.6) && (randint < 0.8)) {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro2");
				} else {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro1");
				}
			} else if (((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 861)
					&& ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 1100)) {
				if (randint < 0.3) {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro2");
				} else if ((randint > 0.3) && (randint < 0.6)) {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro1");
				} else {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro3");
				}
			} else {
				// Timer values outside every window get the widest mix of combos; a draw of 0.9
				// gives hhattackpro1.
				if (randint < 0.1) {
					entity.getPersistentData().m_128359_("currentcombo", "hhdefencepro1");
				} else if ((randint > 0.1) && (randint < 0.35)) {
					entity.getPersistentData().m_128359_("currentcombo", "hhdefencepro2");
				} else if ((randint > 0.35) && (randint < 0.8)) {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro2");
				} else {
					entity.getPersistentData().m_128359_("currentcombo", "hhattackpro1");
				}
			}
		}
	}
}
