/*
 * Rescales an entity's attack cooldown from the HHMusicTimer of a nearby player, acting only on
 * entities whose persistent HHMusicType is defaultmusic. It first resolves the player cached under
 * nearestplayeruuid; if that fails or the timer reads 0, it picks the closest Player in a 100-unit
 * box around the given point, caches that player's id and resolves it again. The timer then
 * selects a band, and defaultcooldown and cooldownscaled are both set to truedefaultcooldown times
 * that band's factor, with currentcombo and ComboProgress reset at one timer value per band.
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

/**
 * Holds no state of its own: everything lives in the entity's persistent data and in the player's
 * capability.
 */
public class HHMusicmovementcdProProcedure {
	/**
	 * x, y and z are the centre of the player search box, and entity supplies and receives the NBT
	 * values. Nothing changes when entity is null or its HHMusicType is not defaultmusic.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Ends up as the player whose timer drives the bands, or null if no player could be
		// resolved.
		Entity nearestplayer = null;
		if (("defaultmusic").equals((entity.getPersistentData().m_128461_("HHMusicType")))) {
			// Outside a ServerLevel the lookup is skipped, so the search branch runs. There the
			// second lookup also yields null, so no cooldown is written, although the id is still
			// stored.
			nearestplayer = world instanceof ServerLevel _serverLevel ? new Object() {
				public Entity apply(String id) {
					Entity _entity = null;
					try {
						_entity = _serverLevel.m_8791_(UUIDTypeAdapter.fromString(id));
					} catch (Exception e) {
						// invalid or missing UUID leaves the result null
					}
					return _entity;
				}
			}.apply((entity.getPersistentData().m_128461_("nearestplayeruuid"))) : null;
			// A cached player whose timer is exactly 0 is dropped, which forces a fresh search.
			// The search path has no such check, so a timer of 0 there falls into its lowest band.
			if ((null != nearestplayer) && ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 0)) {
				nearestplayer = null;
			}
			if (null != nearestplayer) {
				// Bands are tested from the top down and the first match wins; a timer of 61, for
				// example, matches 61–600 before the <=61 test is reached. Values 601–660 and
				// values above 2336 match no band and take the factor-1 branch. If the capability
				// is absent, a new PlayerVariables is read instead.
				if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 1701
						&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 2336) {
					// Each band clears the combo at one value just below its upper bound (2335,
					// 1699, 899, 599, 60); the combo fields are cleared only on a call where the
					// timer equals that value.
					if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 2335) {
						entity.getPersistentData().m_128359_("currentcombo", ("none"));
						entity.getPersistentData().m_128347_("ComboProgress", 0);
					}
					// Both keys get the same product, e.g. a truedefaultcooldown of 20 gives 27
					// here. This code never writes truedefaultcooldown, so repeated calls don't
					// compound the factor.
					entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.35));
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.35));
				} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 901
						&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 1700) {
					if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 1699) {
						entity.getPersistentData().m_128359_("currentcombo", ("none"));
						entity.getPersistentData().m_128347_("ComboProgress", 0);
					}
					// Cached-path factors from the top band down are 1.35, 1.2, 0.8, 0.6 and 0.8;
					// the search path uses 1.5, 1.2, 0.8, 0.5 and 0.7.
					entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.2));
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.2));
				} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 661
						&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 900) {
					if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 899) {
						entity.getPersistentData().m_128359_("currentcombo", ("none"));
						entity.getPersistentData().m_128347_("ComboProgress", 0);
					}
					entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.8));
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.8));
				} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 61
						&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 600) {
					if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 599) {
						entity.getPersistentData().m_128359_("currentcombo", ("none"));
						entity.getPersistentData().m_128347_("ComboProgress", 0);
					}
					// For example, a timer of 300 with a truedefaultcooldown of 20 gives 20 × 0.6
					// = 12.
					entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.6));
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.6));
				} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 61) {
					if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 60) {
						entity.getPersistentData().m_128359_("currentcombo", ("none"));
						entity.getPersistentData().m_128347_("ComboProgress", 0);
					}
					entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.8));
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.8));
				} else {
					// Reached for timers from 601 to 660 or above 2336, which restore the base
					// cooldown unchanged.
					entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1));
					entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1));
				}
			} else if (null == (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true).stream()
					.sorted(new Object() {
						// Orders candidates by the m_20275_ value measured from (x, y, z), so
						// findFirst yields the closest player. With no player in the box the
						// result is null and the fixed 1.3 factor is applied.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null))) {
				// With no player in the box, a truedefaultcooldown of 20 becomes 26. The stored id
				// is left as it was, so the next call tries it first.
				entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.3));
				entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.3));
			} else {
				// The same query runs again in this call, so it normally returns the player the
				// test above found. Storing its m_20149_ string sends later calls down the cached
				// path until that lookup fails or the timer reads 0.
				entity.getPersistentData().m_128359_("nearestplayeruuid",
						(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true)
								.stream().sorted(new Object() {
									Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
										return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
									}
								}.compareDistOf(x, y, z)).findFirst().orElse(null)).m_20149_());
				// Resolves the id just stored back to an entity, so both paths read the timer in
				// the same way.
				nearestplayer = world instanceof ServerLevel _serverLevel ? new Object() {
					public Entity apply(String id) {
						Entity _entity = null;
						try {
							_entity = _serverLevel.m_8791_(UUIDTypeAdapter.fromString(id));
						} catch (Exception e) {
							// invalid or missing UUID leaves the result null
						}
						return _entity;
					}
				}.apply((entity.getPersistentData().m_128461_("nearestplayeruuid"))) : null;
				// Null here only outside a ServerLevel or when the id does not resolve; then no
				// cooldown is written on this call.
				if (null != nearestplayer) {
					if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 1701
							&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 2336) {
						// Uses the same one-below-the-bound reset value as the cached path.
						if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 2335) {
							entity.getPersistentData().m_128359_("currentcombo", ("none"));
							entity.getPersistentData().m_128347_("ComboProgress", 0);
						}
						// Search-path top band: a truedefaultcooldown of 20 becomes 30.
						entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.5));
						entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.5));
					} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 901
							&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 1700) {
						if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 1699) {
							entity.getPersistentData().m_128359_("currentcombo", ("none"));
							entity.getPersistentData().m_128347_("ComboProgress", 0);
						}
						entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.2));
						entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1.2));
					} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 661
							&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 900) {
						if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 899) {
							entity.getPersistentData().m_128359_("currentcombo", ("none"));
							entity.getPersistentData().m_128347_("ComboProgress", 0);
						}
						entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.8));
						entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.8));
					} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer >= 61
							&& (nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 600) {
						if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 599) {
							entity.getPersistentData().m_128359_("currentcombo", ("none"));
							entity.getPersistentData().m_128347_("ComboProgress", 0);
						}
						// A truedefaultcooldown of 20 gives 20 × 0.5 = 10.
						entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.5));
						entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.5));
					} else if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer <= 61) {
						// Also covers a timer of 0 and negative timers, because this path does not
						// discard zero timers.
						if ((nearestplayer.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new HeadhunterModModVariables.PlayerVariables())).HHMusicTimer == 60) {
							entity.getPersistentData().m_128359_("currentcombo", ("none"));
							entity.getPersistentData().m_128347_("ComboProgress", 0);
						}
						// A truedefaultcooldown of 20 gives 14.
						entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.7));
						entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 0.7));
					} else {
						// Gaps between the bands and timers above 2336 keep the base cooldown.
						entity.getPersistentData().m_128347_("defaultcooldown", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1));
						entity.getPersistentData().m_128347_("cooldownscaled", (entity.getPersistentData().m_128459_("truedefaultcooldown") * 1));
					}
				}
			}
		}
	}
}
