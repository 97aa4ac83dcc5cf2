// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.commands;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/** Who runs a command, where and facing which way. */
public class CommandSourceStack {
	private final CommandSource source;
	private final Vec3 position;
	private final Vec2 rotation;
	@Nullable
	private final ServerLevel level;
	final int permissionLevel;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	@Nullable
	private final Entity entity;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, @Nullable ServerLevel level, int permissionLevel,
			String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
		this.source = source;
		this.position = position;
		this.rotation = rotation;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
	}

	/** Host: the same source run as another entity (execute as). */
	public CommandSourceStack withEntity(Entity entity) {
		// Keeps the old names; the game's withEntity takes the entity's names.
		return new CommandSourceStack(source, position, rotation, level, permissionLevel, textName, displayName, server, entity);
	}

	/** Host: the same source at another place and rotation (execute at). */
	public CommandSourceStack withPosition(Vec3 position, Vec2 rotation) {
		return new CommandSourceStack(source, position, rotation, level, permissionLevel, textName, displayName, server, entity);
	}

	public Vec3 getPosition() {
		return position;
	}

	/** The level given, or the server's level when none was. */
	public ServerLevel getLevel() {
		return level != null ? level : server.overworld();
	}

	@Nullable
	public Entity getEntity() {
		return entity;
	}
}
