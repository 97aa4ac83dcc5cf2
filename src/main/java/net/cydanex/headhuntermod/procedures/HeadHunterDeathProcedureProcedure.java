/*
 * Runs on a boss's death in a ServerLevel: it plays headhunterdeathsound at the given point at
 * volume 3, then resets the music state of each player in the 100-block box centred there.
 * Clearing HHLockedMusic and setting HHMusicTimer to 0 means that the next boss's music procedure
 * restarts a track from its own music type on its first tick, because a zero timer makes it start
 * over.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.network.HeadhunterModModVariables;

/**
 * Runs when the boss dies: plays its death sound and releases the music of the players within 50
 * blocks, so the track locked on awakening stops and the next boss starts its own.
 */
public class HeadHunterDeathProcedureProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !(world instanceof ServerLevel _level))
			return;
		_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:headhunterdeathsound")), SoundSource.HOSTILE, 3, 1);
		for (Player entityiterator : world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true)) {
			// The command runs with the player as its source and position, so @p picks that same
			// player.
			if (entityiterator.m_20194_() != null)
				entityiterator.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityiterator.m_20182_(), entityiterator.m_20155_(), _level, 4,
						entityiterator.m_7755_().getString(), entityiterator.m_5446_(), entityiterator.m_9236_().m_7654_(), entityiterator), "/stopsound @p record");
			// syncPlayerVariables is called after the three fields change, as the music procedure
			// does after its own writes.
			entityiterator.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HHLockedMusic = "";
				capability.HHMusicTimer = 0;
				capability.HHMusicMaster = "0";
				capability.syncPlayerVariables(entityiterator);
			});
		}
	}
}
