package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.network.HeadhunterModModVariables;

/**
 * Runs every tick of the boss: keeps its target and "nearestplayeruuid" current, drives the music
 * timer of the players within 50 blocks, and feeds the target facts to the anti-air combo.
 */
public class HHMusicAndTargetProProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Only a living boss in a server level drives targets and music.
		if (entity == null || !entity.m_6084_() || !(world instanceof ServerLevel _level))
			return;
		String track = "";
		double timer = 0;
		double length = 0;
		// Same 100-block box as the combo and cooldown procedures, nearest first.
		List<Player> players = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(x, y, z))).collect(Collectors.toList());
		// With no player in the box the last stored uuid is kept. If no player qualifies below,
		// the target becomes null.
		if (!players.isEmpty())
			entity.getPersistentData().m_128359_("nearestplayeruuid", players.get(0).m_20149_());
		// A missing or dead target is replaced by the nearest player that may be attacked.
		if (entity instanceof Mob _mob && (_mob.m_5448_() == null || !_mob.m_5448_().m_6084_()))
			_mob.m_6710_(players.stream()
					.filter(_plr -> !_plr.m_150110_().f_35937_ && !(_plr instanceof ServerPlayer _sp && _sp.f_8941_.m_9290_() == GameType.SPECTATOR)
							&& !_plr.getPersistentData().m_128461_("alliedteam").equals(entity.getPersistentData().m_128461_("alliedteam")))
					.findFirst().orElse(null));
		for (Player entityiterator : players) {
			// A player without the capability reads fresh variables, and the write-back further
			// down then changes nothing for it.
			HeadhunterModModVariables.PlayerVariables vars = entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new HeadhunterModModVariables.PlayerVariables());
			// HHMusicMaster names the boss that drives this player's timer; another living boss keeps it.
			Entity master = new Object() {
				public Entity getEntity(String uuid) {
					try {
						// A string that is not a UUID, such as the "0" the death procedure writes,
						// gives null, so the player is free to claim.
						return _level.m_8791_(UUIDTypeAdapter.fromString(uuid));
					} catch (Exception e) {
						return null;
					}
				}
			}.getEntity(vars.HHMusicMaster);
			// The boss itself, a missing master and a dead one all let this boss claim the player.
			if (master != null && master != entity && master.m_6084_())
				continue;
			// A locked track (set on awakening) wins over the boss's own; "defaultmusic" is the concerto.
			track = vars.HHLockedMusic.equals("") ? entity.getPersistentData().m_128461_("HHMusicType") : vars.HHLockedMusic;
			if (track.equals("defaultmusic"))
				track = "ConcertoLowDef";
			// A timer of 0 means no track has started for this player yet.
			timer = vars.HHMusicTimer;
			length = vars.HHMusicLength;
			// The timer counts the ticks since the track started; at its length the track starts over.
			if (timer == 0 || timer >= length) {
				// A locked track keeps the length stored with it; only an unlocked track gets its
				// length here.
				timer = 0;
				// Lengths of the awakening tracks as AwakenProcedure sets them; the concerto ends
				// where the music bands of the combo and cooldown procedures end.
				if (vars.HHLockedMusic.equals(""))
					length = track.equals("MonarchLowDef") ? 2880 : track.equals("IlliakanLowDef") ? 4425 : track.equals("BrelOperaFullLowDef") ? 6615 : 2336;
				// The playsound runs as the player at its own position, once per start rather than
				// every tick.
				if (entityiterator.m_20194_() != null)
					entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), _level, 4,
							entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator),
							"/playsound headhunter_mod:" + track.toLowerCase() + " record @p");
			}
			// The stored timer is one ahead of the value read, so five ticks from a fresh start
			// store 5.
			final double _timer = timer + 1;
			final double _length = length;
			entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				// The claim is renewed every tick, so the players of a dead master pass to the
				// next living boss.
				capability.HHMusicMaster = entity.m_20149_();
				capability.HHMusicTimer = _timer;
				capability.HHMusicLength = _length;
				capability.syncPlayerVariables(entityiterator);
			});
		}
		if ((entity instanceof Mob _mob ? _mob.m_5448_() : null) != null) {
			// Info collection runs only with a target, and before the check below reads
			// "timespentdiffheight".
			HHInfoCollectionproProcedure.execute(entity);
			// A target kept at another height until the counter is full draws the anti-air combo
			// when the boss is next between combos; not while the boss is due to awaken or rises to awaken.
			if ("none".equals(entity.getPersistentData().m_128461_("currentcombo")) && !entity.getPersistentData().m_128471_("headhunterfinishedawakening")
					&& !entity.getPersistentData().m_128471_("headhunterstartawakening")
					&& !"awaken".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove")) && entity.getPersistentData().m_128459_("timespentdiffheight") >= 200)
				entity.getPersistentData().m_128359_("currentcombo", "hhantiairpro1");
		}
	}
}
