// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.commands;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs the command forms the mod sends: team join, execute as/at ... run, tp ... facing entity, give, playsound,
 * stopsound, particle. Anything else fails as an unknown command. Each command is written to the level's log with its outcome.
 */
public class Commands {
	private static final Pattern NUMBER = Pattern.compile("-?(?:[0-9]+\\.?[0-9]*|\\.[0-9]+)");

	/** Runs the command (a leading "/" is dropped); 1 when it worked, 0 when it failed. */
	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		String outcome = "ok";
		int result = 1;
		try {
			// One level-2 check covers every command here; the game checks each command's own
			// requirement and sends the failure message to the source rather than only logging it.
			if (source.permissionLevel < 2)
				throw new Failure("permission level too low");
			run(source, line);
		} catch (RuntimeException e) {
			outcome = "failed: " + e.getMessage();
			result = 0;
		}
		source.getLevel().record("command \"" + line + "\" -> " + outcome);
		return result;
	}

	private void run(CommandSourceStack source, String line) {
		String[] args = line.trim().split("\\s+");
		switch (args[0]) {
		case "execute" -> execute(source, line);
		case "team" -> {
			if (args.length < 3 || args.length > 4 || !args[1].equals("join"))
				throw unknown();
			PlayerTeam team = source.getLevel().getScoreboard().getPlayerTeam(args[2]);
			if (team == null)
				throw new Failure("Unknown team '" + args[2] + "'");
			Entity member = args.length == 4 ? entity(source, args[3]) : self(source);
			source.getLevel().getScoreboard().addPlayerToTeam(member.m_6302_(), team);
		}
		case "tp" -> {
			if (args.length != 5 && !(args.length == 8 && args[5].equals("facing") && args[6].equals("entity")))
				throw unknown();
			Entity target = entity(source, args[1]);
			Vec3 pos = source.getPosition();
			target.m_6021_(coordinate(args[2], pos.f_82479_), coordinate(args[3], pos.f_82480_), coordinate(args[4], pos.f_82481_));
			if (args.length == 8)
				target.m_7618_(EntityAnchorArgument.Anchor.FEET, entity(source, args[7]).m_20182_());
		}
		case "give" -> give(source, line);
		case "playsound" -> {
			if (args.length != 4)
				throw unknown();
			SoundSource category = soundSource(args[2]);
			Entity player = entity(source, args[3]);
			Vec3 pos = source.getPosition();
			// Only records the sound in the level's log, at the source's position; the game sends
			// the sound to the player and also takes position, volume and pitch.
			source.getLevel().record("sound " + new ResourceLocation(args[1]) + " " + category + " at "
					+ String.format(Locale.ROOT, "%.1f %.1f %.1f", pos.f_82479_, pos.f_82480_, pos.f_82481_) + " for " + player.m_6302_());
		}
		case "stopsound" -> {
			if (args.length != 3)
				throw unknown();
			// Only checks the target and category; the game's stopsound stops the sound for that
			// player.
			entity(source, args[1]);
			soundSource(args[2]);
		}
		case "particle" -> {
			if (args.length != 10)
				throw unknown();
			ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(args[1]));
			if (!(type instanceof ParticleOptions options))
				throw new Failure("Unknown particle: " + args[1]);
			Vec3 pos = source.getPosition();
			source.getLevel().m_8767_(options, coordinate(args[2], pos.f_82479_), coordinate(args[3], pos.f_82480_),
					coordinate(args[4], pos.f_82481_), integer(args[9]), number(args[5]), number(args[6]), number(args[7]), number(args[8]));
		}
		default -> throw unknown();
		}
	}

	/** execute as <entity> / at <entity> ... run <command> */
	private void execute(CommandSourceStack source, String line) {
		int run = line.indexOf(" run ");
		if (run < 0)
			throw unknown();
		String[] args = line.substring(0, run).trim().split("\\s+");
		if (args.length % 2 == 0)
			throw unknown();
		CommandSourceStack s = source;
		for (int i = 1; i < args.length; i += 2) {
			Entity e = entity(s, args[i + 1]);
			switch (args[i]) {
			case "as" -> s = s.withEntity(e);
			case "at" -> s = s.withPosition(e.m_20182_(), e.m_20155_());
			default -> throw unknown();
			}
		}
		run(s, line.substring(run + 5));
	}

	/** give <player> <item>[{snbt}] [count] */
	private void give(CommandSourceStack source, String line) {
		String[] args = line.trim().split("\\s+", 3);
		if (args.length != 3)
			throw unknown();
		ServerPlayer player = entity(source, args[1]) instanceof ServerPlayer p ? p : null;
		if (player == null)
			throw new Failure("Only players may be affected by this command");
		String rest = args[2];
		int brace = rest.indexOf('{');
		int space = rest.indexOf(' ');
		int idEnd = brace >= 0 && (space < 0 || brace < space) ? brace : space >= 0 ? space : rest.length();
		String id = rest.substring(0, idEnd);
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null)
			throw new Failure("Unknown item '" + id + "'");
		String snbt = null;
		String after = rest.substring(idEnd);
		if (idEnd == brace) {
			int close = rest.lastIndexOf('}');
			snbt = rest.substring(brace, close + 1);
			after = rest.substring(close + 1);
		}
		int count = after.isBlank() ? 1 : integer(after.trim());
		ItemStack stack = new ItemStack(item, count);
		if (snbt != null)
			stack.m_41751_(TagParser.parseTag(snbt));
		player.m_150109_().m_36054_(stack);
	}

	private static SoundSource soundSource(String name) {
		for (SoundSource s : SoundSource.values())
			if (s.getName().equals(name))
				return s;
		throw new Failure("Unknown sound source '" + name + "'");
	}

	/** @s, @p (the nearest player) or an entity's UUID. */
	private static Entity entity(CommandSourceStack source, String selector) {
		// Only @s, @p and UUIDs resolve; the game also takes player names and other selectors such
		// as @a, @e and @r with filters.
		ServerLevel level = source.getLevel();
		if (selector.equals("@s"))
			return self(source);
		if (selector.equals("@p")) {
			Vec3 pos = source.getPosition();
			ServerPlayer nearest = null;
			for (ServerPlayer p : level.m_6907_())
				if (nearest == null || p.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_) < nearest.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_))
					nearest = p;
			if (nearest == null)
				throw new Failure("No player was found");
			return nearest;
		}
		UUID uuid;
		try {
			uuid = UUID.fromString(selector);
		} catch (IllegalArgumentException e) {
			throw new Failure("No entity was found");
		}
		Entity e = level.m_8791_(uuid);
		if (e == null)
			throw new Failure("No entity was found");
		return e;
	}

	private static Entity self(CommandSourceStack source) {
		if (source.getEntity() == null)
			throw new Failure("An entity is required to run this command here");
		return source.getEntity();
	}

	/** A number, "~" (the source's own coordinate) or "~n" (relative to it). */
	private static double coordinate(String arg, double own) {
		// Local ^ coordinates are not understood here, unlike the game's.
		if (arg.startsWith("~"))
			return own + (arg.length() == 1 ? 0 : number(arg.substring(1)));
		return number(arg);
	}

	private static double number(String arg) {
		if (!NUMBER.matcher(arg).matches())
			throw new Failure("Expected a number: " + arg);
		return Double.parseDouble(arg);
	}

	private static int integer(String arg) {
		try {
			return Integer.parseInt(arg);
		} catch (NumberFormatException e) {
			throw new Failure("Expected an integer: " + arg);
		}
	}

	private static Failure unknown() {
		return new Failure("Unknown or incomplete command");
	}

	private static class Failure extends RuntimeException {
		Failure(String message) {
			super(message);
		}
	}
}
