// Stand-in for Forge 47's mod loader: holds only what this mod calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the one mod on the class path (the one META-INF/mods.toml names) and, on request, its client part. */
public final class ModLoader {
	private static final List<String> VANILLA_HOLDERS = List.of("net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.sounds.SoundEvents",
			"net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.Items",
			"net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.core.particles.ParticleTypes");
	private static boolean loaded;
	private static boolean clientLoaded;
	private static String modId;
	private static Object modInstance;
	private static IEventBus modBus;
	private static final List<Class<?>> clientSubscribers = new ArrayList<>();

	private ModLoader() {
	}

	public static synchronized void load(boolean client) {
		if (!loaded) {
			loaded = true;
			loadMod();
		}
		if (client && !clientLoaded) {
			clientLoaded = true;
			for (Class<?> c : clientSubscribers)
				register(c);
			Minecraft.getInstance().startClient(modBus);
		}
	}

	public static Object modInstance(String id) {
		return id.equals(modId) ? modInstance : null;
	}

	public static IEventBus modBus(String id) {
		return id.equals(modId) ? modBus : null;
	}

	private static void loadMod() {
		ClassLoader loader = ModLoader.class.getClassLoader();
		URL toml = loader.getResource("META-INF/mods.toml");
		if (toml == null)
			throw new IllegalStateException("No META-INF/mods.toml on the class path");
		Class<?> modClass = null;
		List<Class<?>> subscribers = new ArrayList<>();
		try {
			try (InputStream in = toml.openStream()) {
				// Only the first modId in the file counts, while Forge reads every [[mods]] entry,
				// so exactly one mod is loaded.
				Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				if (!m.find())
					throw new IllegalStateException("No modId in " + toml);
				modId = m.group(1);
			}
			for (String name : classNames(toml)) {
				// Every class under the root is loaded here, without initialization, to read its
				// annotations; Forge finds @Mod and subscriber classes from its scan data instead.
				Class<?> c = Class.forName(name, false, loader);
				Mod mod = c.getAnnotation(Mod.class);
				if (mod != null && mod.value().equals(modId))
					modClass = c;
				if (c.isAnnotationPresent(Mod.EventBusSubscriber.class))
					subscribers.add(c);
			}
		} catch (IOException | URISyntaxException | ClassNotFoundException e) {
			throw new IllegalStateException("Could not read the mod " + toml, e);
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + toml);
		modBus = new EventBus();
		ForgeMod.ATTRIBUTES.register(modBus);
		FMLJavaModLoadingContext.activate(modBus);
		try {
			modInstance = modClass.getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Building " + modClass.getName() + " failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot build " + modClass.getName(), e);
		}
		for (Class<?> c : subscribers) {
			// A class listing DEDICATED_SERVER is registered at once on either side, and one
			// without it only on client load, so a server-only subscriber also runs on the client,
			// unlike in Forge.
			if (Arrays.asList(c.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(Dist.DEDICATED_SERVER))
				register(c);
			else
				clientSubscribers.add(c);
		}
		FMLConstructModEvent construct = new FMLConstructModEvent();
		modBus.post(construct);
		construct.runEnqueuedWork();
		try {
			for (String holder : VANILLA_HOLDERS)
				Class.forName(holder, true, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		for (IForgeRegistry<?> registry : ForgeRegistries.IN_LOAD_ORDER)
			modBus.post(new RegisterEvent(registry));
		// Forge goes on to setup events such as FMLCommonSetupEvent; this loader stops after the
		// capability and attribute events.
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new EntityAttributeCreationEvent());
		modBus.post(new EntityAttributeModificationEvent());
	}

	private static void register(Class<?> subscriber) {
		boolean mod = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
		(mod ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
	}

	/** Every class under the class-path root (directory or jar) that holds the mods.toml. */
	private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
		List<String> names = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			JarURLConnection connection = (JarURLConnection) toml.openConnection();
			connection.setUseCaches(false);
			try (JarFile jar = connection.getJarFile()) {
				jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class"))
						.forEach(n -> names.add(n.replace('/', '.')));
			}
		} else {
			Path root = Path.of(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				files.filter(p -> p.toString().endsWith(".class"))
						.forEach(p -> names.add(root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".")));
			}
		}
		names.replaceAll(n -> n.substring(0, n.length() - ".class".length()));
		names.removeIf(n -> n.contains("-"));
		return names;
	}
}
