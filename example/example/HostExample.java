/*
 * Drives the headhunter_mod mod from a line-based script. The constructor loads mods, prints how
 * many registry entries each registry holds in the mod's namespace, builds a server world with one
 * player, and gives both to the client singleton. main reads standard input, echoes each command,
 * and dispatches its whitespace-split words through run to one action method. Actions find
 * entities by their position in level.getAllEntities(), so the indexes printed by list are the
 * ones later commands take. An error in one command is printed, and the loop goes on to the next
 * line.
 */
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Plays the host: loads the mod (server and client), makes a flat world with one survival player
 * "Steve" at the origin, then runs one action per line of standard input.
 */
public class HostExample {
	private static final String MODID = "headhunter_mod";
	/**
	 * Keys that list prints with m_128461_, in this order, when the entity's persistent data
	 * contains them; data stores a value as text only when it is neither true/false nor numeric.
	 */
	private static final String[] TEXT_KEYS = {"headhunterdifficulty", "headhuntercurrentmove", "currentcombo", "alliedteam"};
	/**
	 * Keys that list prints with m_128459_; data stores numeric-looking values such as 3 or -1.5
	 * through m_128347_ as doubles.
	 */
	private static final String[] NUMBER_KEYS = {"timer", "movecooldown", "headhunterstagger"};
	/**
	 * Keys that list prints as a bare name, and only when m_128471_ returns true for them.
	 */
	private static final String[] FLAG_KEYS = {"headhunterstartawakening", "headhunterfinishedawakening"};

	/**
	 * Server, overworld and the single player, set once in the constructor and shared by every
	 * action.
	 */
	private final MinecraftServer server;
	private final ServerLevel level;
	private final ServerPlayer player;

	/**
	 * Mods are loaded first so that the registry scan below sees the mod's entries.
	 */
	private HostExample() {
		ModLoader.load(true);
		StringBuilder loaded = new StringBuilder("loaded " + MODID + ":");
		// For each Forge registry in load order, counts the keys whose namespace is MODID and
		// appends path=count, e.g. " item=12"; registries with none are left out, so nothing
		// registered prints just "loaded headhunter_mod:".
		for (IForgeRegistry<?> registry : ForgeRegistries.IN_LOAD_ORDER) {
			long n = registry.getKeys().stream().filter(k -> k.getNamespace().equals(MODID)).count();
			if (n > 0)
				loaded.append(' ').append(registry.getRegistryKey().location().getPath()).append('=').append(n);
		}
		System.out.println(loaded);
		server = new MinecraftServer();
		level = server.overworld();
		player = server.addPlayer("Steve", 0, 0, 0);
		// The client gets the same level and player objects, so render and client ticks work on
		// the server-side world.
		Minecraft.getInstance().setLevel(level, player);
		System.out.println("world ready: 0 Steve at 0 0 0, survival");
	}

	public static void main(String[] args) throws IOException {
		HostExample host = new HostExample();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Reads until end of input, and each command runs to completion before the next line is
		// read.
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			// Blank lines and lines starting with # are not echoed and run nothing.
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				// A missing argument raises ArrayIndexOutOfBoundsException and a malformed number
				// raises NumberFormatException; both are caught below.
				host.run(line.split("\\s+"));
			} catch (RuntimeException e) {
				// Appends the first stack frame whose module name is null, e.g. " at
				// example.HostExample.entity(...)"; if there is no such frame, nothing is
				// appended.
				String at = Arrays.stream(e.getStackTrace()).filter(f -> f.getModuleName() == null).findFirst().map(f -> " at " + f).orElse("");
				System.out.println("error: " + e + at);
			}
		}
	}

	/**
	 * Dispatches on the first word; optional words are checked only when present, so "attack 3" is
	 * a plain hit and "effect 2 minecraft:speed 100" uses amplifier 0.
	 */
	private void run(String[] a) {
		switch (a[0]) {
			case "summon" -> summon(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
			case "give" -> give(a[1], a.length > 2 && a[2].equals("offhand"));
			case "use" -> use();
			case "interact" -> interact(entity(a[1]));
			case "attack" -> attack(entity(a[1]), a.length > 2 && a[2].equals("crit"));
			case "effect" -> effect(entity(a[1]), a[2], Integer.parseInt(a[3]), a.length > 4 ? Integer.parseInt(a[4]) : 0);
			case "data" -> data(entity(a[1]), a[2], a[3]);
			case "tick" -> tick(Integer.parseInt(a[1]));
			// Upper-casing lets "creative" match GameType.CREATIVE; an unknown name throws
			// IllegalArgumentException from valueOf.
			case "gamemode" -> gamemode(GameType.valueOf(a[1].toUpperCase()));
			// Any word other than "on" makes Steve stand up.
			case "sneak" -> sneak(a[1].equals("on"));
			case "list" -> list();
			case "inventory" -> inventory();
			case "render" -> Minecraft.getInstance().renderFrame().forEach(System.out::println);
			case "tab" -> tab();
			case "log" -> level.drainLog().forEach(System.out::println);
			default -> System.out.println("error: unknown action " + a[0]);
		}
	}

	/**
	 * An id without a namespace resolves under minecraft; the entity keeps its own f_19857_ and
	 * f_19858_ while x, y, z are set, Mob instances also go through m_6518_ with MOB_SUMMONED, and
	 * the boolean from m_7967_ picks the printed prefix.
	 */
	private void summon(String id, double x, double y, double z) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
		if (type == null)
			throw new IllegalArgumentException("no entity type " + id);
		Entity entity = type.m_20615_(level);
		entity.m_7678_(x, y, z, entity.f_19857_, entity.f_19858_);
		if (entity instanceof Mob mob)
			mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
		boolean added = level.m_7967_(entity);
		System.out.println((added ? "summoned " : "not added: ") + describe(entity));
	}

	/**
	 * Replaces whatever the chosen hand held with a one-item stack, then reads the hand back to
	 * print it.
	 */
	private void give(String id, boolean offhand) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null)
			throw new IllegalArgumentException("no item " + id);
		InteractionHand hand = offhand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		player.m_21008_(hand, new ItemStack(item));
		System.out.println("Steve holds " + stack(player.m_21120_(hand)) + " in " + hand);
	}

	/** One right-click on the floor in front: the item's useOn, then its use if that passes. */
	private void use() {
		String held = stack(player.m_21205_());
		double yaw = Math.toRadians(player.f_19857_);
		// With yaw 0 from 0 0 0, sin is 0 and cos is 1, so m_274561_ gets 0, -0.5, 1; with yaw 90
		// it gets -1, -0.5 and about 0.
		BlockPos floor = BlockPos.m_274561_(player.m_20185_() - Math.sin(yaw), player.m_20186_() - 0.5, player.m_20189_() + Math.cos(yaw));
		// Always uses the main hand and the UP face, whatever the offhand holds.
		System.out.println("use " + held + " on floor " + floor.m_123341_() + " " + floor.m_123342_() + " " + floor.m_123343_() + ": "
				+ player.useItemOn(floor, Direction.UP, InteractionHand.MAIN_HAND));
	}

	private void interact(Entity target) {
		InteractionResult result = player.interactOn(target, InteractionHand.MAIN_HAND);
		System.out.println("interact " + describe(target) + ": " + result);
	}

	/**
	 * The crit flag goes straight to player.attack; describe then shows the target's health after
	 * the hit.
	 */
	private void attack(Entity target, boolean crit) {
		player.attack(target, crit);
		System.out.println("attack" + (crit ? " (crit) " : " ") + describe(target));
	}

	/**
	 * Fails before changing anything when the id is not a registered effect or the target is not a
	 * LivingEntity; the boolean from m_7292_ picks "added to" or "refused by".
	 */
	private void effect(Entity target, String id, int ticks, int amplifier) {
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
		if (effect == null || !(target instanceof LivingEntity living))
			throw new IllegalArgumentException("no effect " + id + " or not a living entity");
		boolean added = living.m_7292_(new MobEffectInstance(effect, ticks, amplifier, false, true));
		System.out.println("effect " + id + (added ? " added to " : " refused by ") + describe(target));
	}

	/**
	 * Exactly "true" or "false" is stored as a boolean; an optional minus, digits and an optional
	 * decimal part (e.g. -2 or 3.5) is stored as a double; anything else, such as "1e3", ".5" or
	 * "TRUE", is stored as a string.
	 */
	private void data(Entity target, String key, String value) {
		CompoundTag data = target.getPersistentData();
		if (value.equals("true") || value.equals("false"))
			data.m_128379_(key, Boolean.parseBoolean(value));
		else if (value.matches("-?\\d+(\\.\\d+)?"))
			data.m_128347_(key, Double.parseDouble(value));
		else
			data.m_128359_(key, value);
		System.out.println("data " + key + "=" + value + " on " + describe(target));
	}

	private void gamemode(GameType mode) {
		player.m_143403_(mode);
		System.out.println("Steve is now in " + mode);
	}

	private void sneak(boolean down) {
		player.setShiftKeyDown(down);
		System.out.println("Steve " + (down ? "sneaks" : "stands up"));
	}

	/**
	 * Each step ticks the server and then the client, in that order; a count of 0 or below ticks
	 * nothing but still prints the summary with that count.
	 */
	private void tick(int count) {
		for (int i = 0; i < count; i++) {
			server.tickServer();
			Minecraft.getInstance().tickClient();
		}
		System.out.println("ticked " + count + " (server tick " + server.getTickCount() + ", " + level.getAllEntities().size() + " entities)");
	}

	/**
	 * Each line starts with the entity's index in getAllEntities, the same index that entity()
	 * resolves.
	 */
	private void list() {
		List<Entity> all = level.getAllEntities();
		for (int i = 0; i < all.size(); i++) {
			Entity e = all.get(i);
			StringBuilder line = new StringBuilder(i + " " + describe(e));
			if (e.getCustomName() != null)
				line.append(" named \"").append(e.getCustomName().getString()).append('"');
			if (e instanceof ItemEntity item)
				line.append(" holding ").append(stack(item.getItem()));
			if (e instanceof LivingEntity living) {
				List<String> effects = new ArrayList<>();
				// Checks every registered effect and prints each active one as
				// id/m_19564_/m_19557_ followed by t; an entity with none gets no effects section.
				for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues()) {
					MobEffectInstance active = living.m_21124_(effect);
					if (active != null)
						effects.add(ForgeRegistries.MOB_EFFECTS.getKey(effect) + "/" + active.m_19564_() + "/" + active.m_19557_() + "t");
				}
				if (!effects.isEmpty())
					line.append(" effects ").append(effects);
			}
			CompoundTag data = e.getPersistentData();
			for (String key : TEXT_KEYS)
				if (data.m_128441_(key))
					line.append(' ').append(key).append('=').append(data.m_128461_(key));
			for (String key : NUMBER_KEYS)
				if (data.m_128441_(key))
					line.append(' ').append(key).append('=').append(data.m_128459_(key));
			for (String key : FLAG_KEYS)
				if (data.m_128471_(key))
					line.append(' ').append(key);
			// Each capability present on the entity, asked with a null side, is printed as its
			// public non-static fields.
			for (Capability<?> cap : CapabilityManager.all())
				e.getCapability(cap, null).ifPresent(caps -> line.append(" caps ").append(fields(caps)));
			// Prints the target as its index in this same list, or -1 if the entity returned by
			// m_5448_ is not in it.
			if (e instanceof Mob mob && mob.m_5448_() != null)
				line.append(" target=").append(all.indexOf(mob.m_5448_()));
			System.out.println(line);
		}
	}

	private void inventory() {
		System.out.println("main hand " + stack(player.m_21205_()) + ", offhand " + stack(player.m_21206_()));
		// Slots are numbered from 0 in the order of f_35974_, and empty stacks are skipped.
		List<ItemStack> items = player.m_150109_().f_35974_;
		for (int slot = 0; slot < items.size(); slot++)
			if (!items.get(slot).m_41619_())
				System.out.println("slot " + slot + " " + stack(items.get(slot)));
	}

	/**
	 * Only tabs in MODID's namespace are printed, each followed by its display items numbered from
	 * 0.
	 */
	private void tab() {
		IForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.byKey(Registries.f_279569_);
		for (ResourceLocation key : tabs.getKeys()) {
			if (!key.getNamespace().equals(MODID))
				continue;
			System.out.println("tab " + key);
			List<ItemStack> items = tabs.getValue(key).displayItems();
			for (int i = 0; i < items.size(); i++)
				System.out.println(i + " " + stack(items.get(i)));
		}
	}

	/**
	 * A non-numeric index throws NumberFormatException and an out-of-range one throws
	 * IndexOutOfBoundsException; main reports both.
	 */
	private Entity entity(String index) {
		return level.getAllEntities().get(Integer.parseInt(index));
	}

	/**
	 * Produces e.g. "minecraft:zombie at 1.00 64.00 -2.50 health 7.5/20.0", and adds " (removed)"
	 * when m_213877_ is true.
	 */
	private static String describe(Entity e) {
		String text = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + String.format(" at %.2f %.2f %.2f", e.m_20185_(), e.m_20186_(), e.m_20189_());
		if (e instanceof LivingEntity living)
			text += String.format(" health %.1f/%.1f", living.m_21223_(), living.m_21233_());
		return e.m_213877_() ? text + " (removed)" : text;
	}

	/**
	 * Joins the public non-static fields of the runtime class as name=value with commas, e.g.
	 * {level=2,active=true}; an object with no such fields gives {}, and an access failure ends
	 * the command as IllegalStateException.
	 */
	private static String fields(Object data) {
		StringBuilder text = new StringBuilder();
		for (Field field : data.getClass().getFields())
			if (!Modifier.isStatic(field.getModifiers()))
				try {
					text.append(text.length() == 0 ? "" : ",").append(field.getName()).append('=').append(field.get(data));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
		return "{" + text + "}";
	}

	/**
	 * An empty stack prints "nothing"; otherwise prints count and item id, plus the tag when
	 * m_41783_ returns one, e.g. "3 minecraft:stick".
	 */
	private static String stack(ItemStack stack) {
		if (stack.m_41619_())
			return "nothing";
		CompoundTag tag = stack.m_41783_();
		return stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + (tag != null ? " " + tag : "");
	}
}
