// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The server: one level, the commands, the advancements and the players. */
public class MinecraftServer {
	private final ServerLevel overworld;
	private final Commands commands = new Commands();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private int tickCount;

	public MinecraftServer() {
		this.overworld = new ServerLevel(this);
	}

	public Commands m_129892_() {
		return commands;
	}

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	/** Host: the one level. */
	public ServerLevel overworld() {
		return overworld;
	}

	/** Host: one server tick: ServerTickEvent START, every entity ticks, ServerTickEvent END. */
	public void tickServer() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		overworld.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
		tickCount++;
	}

	/** Host: server ticks run so far. */
	public int getTickCount() {
		return tickCount;
	}

	/** Host: a survival player (offline-mode UUID from the name) joins at the position. */
	public ServerPlayer addPlayer(String name, double x, double y, double z) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(uuid, name));
		player.m_7678_(x, y, z, 0, 0);
		overworld.m_7967_(player);
		return player;
	}
}
