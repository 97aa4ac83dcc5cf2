/*
 * Pins an entity to the coordinates saved by PositionlockstartProcedure. Each call teleports it
 * back, also moves a server player through its connection with its current rotation, and zeroes
 * its motion so none builds up.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PositionlockeffecttickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_6021_(entity.getPersistentData().m_128459_("positionlockx"),
				entity.getPersistentData().m_128459_("positionlocky"),
				entity.getPersistentData().m_128459_("positionlockz"));
		if (entity instanceof ServerPlayer _serverPlayer)
			_serverPlayer.f_8906_.m_9774_(entity.getPersistentData().m_128459_("positionlockx"),
					entity.getPersistentData().m_128459_("positionlocky"),
					entity.getPersistentData().m_128459_("positionlockz"), entity.m_146908_(), entity.m_146909_());
		entity.m_20256_(new Vec3(0, 0, 0));
	}
}
