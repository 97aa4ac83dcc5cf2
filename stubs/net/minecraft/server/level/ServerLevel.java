// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** The server's one level. Players see every entity in it. */
public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	/** Host: one tick of every live entity, then the removed ones leave (each player stops seeing them). */
	public void tick() {
		for (Entity e : new ArrayList<>(entities))
			if (!e.m_213877_())
				e.m_8119_();
		List<ServerPlayer> players = m_6907_();
		for (Entity e : new ArrayList<>(entities)) {
			if (e.m_213877_()) {
				entities.remove(e);
				for (ServerPlayer p : players)
					e.m_6452_(p);
			}
		}
	}

	/** Adds the entity; every player starts seeing it, and a new player starts seeing every entity. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (!super.m_7967_(entity))
			return false;
		// Every player sees the entity at once; Minecraft tracks it only within its type's
		// tracking range.
		for (ServerPlayer p : m_6907_())
			if (p != entity)
				entity.m_6457_(p);
		if (entity instanceof ServerPlayer player)
			for (Entity e : getAllEntities())
				if (e != entity)
					e.m_6457_(player);
		return true;
	}

	@Override
	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity e : getAllEntities())
			if (e instanceof ServerPlayer p)
				players.add(p);
		return players;
	}

	@Nullable
	public Entity m_8791_(UUID uuid) {
		return findEntity(uuid);
	}

	@Nullable
	public Entity getEntity(UUID uuid) {
		return m_8791_(uuid);
	}

	/**
	 * count 0: one particle moving (dx, dy, dz) * speed; count n: n particles at gaussian offsets scaled by dx, dy, dz,
	 * each moving gaussian * speed. Answers how many players (within 32 blocks) were sent them.
	 */
	public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		record("particles " + particleId(type) + " x" + count + " at " + at(x, y, z));
		if (clientParticles != null) {
			if (count == 0) {
				clientParticles.addParticle(type, x, y, z, dx * speed, dy * speed, dz * speed);
			} else {
				for (int i = 0; i < count; i++) {
					clientParticles.addParticle(type, x + m_213780_().m_188583_() * dx, y + m_213780_().m_188583_() * dy,
							z + m_213780_().m_188583_() * dz, m_213780_().m_188583_() * speed, m_213780_().m_188583_() * speed,
							m_213780_().m_188583_() * speed);
				}
			}
		}
		int sent = 0;
		for (ServerPlayer p : m_6907_())
			if (p.m_20275_(x, y, z) < 32 * 32)
				sent++;
		return sent;
	}

	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return m_8767_(type, x, y, z, count, dx, dy, dz, speed);
	}
}
