/*
 * Builds one world per test. It loads the mod, starts a server, takes its overworld, adds a player
 * named "Steve" at the origin, and hands the level and player to the client instance. summon
 * creates an entity from its registry id, places it and adds it to the level. tick advances server
 * and client together.
 */
package net.cydanex.headhuntermod;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** A fresh world for one test: the mod loaded through the host's loader, one survival player at the origin. */
public final class TestWorld {
	public final MinecraftServer server;
	public final ServerLevel level;
	public final ServerPlayer player;

	public TestWorld() {
		// Runs first, so the registries that summon and the tests read are filled before any
		// entity is made.
		ModLoader.load(true);
		server = new MinecraftServer();
		level = server.overworld();
		player = server.addPlayer("Steve", 0, 0, 0);
		Minecraft.getInstance().setLevel(level, player);
	}

	/** As the game's /summon: create, place, finalize the spawn of a mob, add. */
	public Entity summon(String id, double x, double y, double z) {
		Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(level);
		entity.m_7678_(x, y, z, 0, 0);
		// Only Mob instances get m_6518_ with MOB_SUMMONED; other entities are only positioned and
		// added.
		if (entity instanceof Mob mob)
			mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
		level.m_7967_(entity);
		return entity;
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> T summon(EntityType<T> type, double x, double y, double z) {
		// Turns the type back into its registry id so that both overloads share one path.
		return (T) (summon(ForgeRegistries.ENTITY_TYPES.getKey(type).toString(), x, y, z));
	}

	public void tick(int count) {
		// Each count is one server tick followed by one client tick; a count of 0 or less does
		// nothing.
		for (int i = 0; i < count; i++) {
			server.tickServer();
			Minecraft.getInstance().tickClient();
		}
	}
}
