// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.AxisAngle4f;

/**
 * The client: renderers, particles and the GUI over the level it shares with the server. It draws
 * nothing; a frame is a report of what would be drawn.
 */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player f_91074_;
	public ClientLevel f_91073_;
	private ServerLevel sharedLevel;
	private ClientPacketListener connection;
	private final ParticleEngine particleEngine = new ParticleEngine();
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
	/**
	 * The window here is fixed at 854 by 480 with GUI scale 2, so overlays see a 427 by 240 scaled
	 * screen, whereas the game takes both from the real window and the options.
	 */
	private final Window window = new Window(854, 480, 2);

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public static Minecraft getInstance() {
		return m_91087_();
	}

	/**
	 * Always false in this stub; the game reports true while a single-player game is paused.
	 */
	public boolean m_91104_() {
		return false;
	}

	public ClientPacketListener m_91403_() {
		return connection;
	}

	public ClientPacketListener getConnection() {
		return m_91403_();
	}

	/** Called by the loader: the client's registration events, then every renderer built from its provider. */
	public void startClient(IEventBus modBus) {
		EntityRenderersEvent.RegisterRenderers renderersEvent = new EntityRenderersEvent.RegisterRenderers();
		modBus.post(renderersEvent);
		EntityRenderersEvent.RegisterLayerDefinitions layersEvent = new EntityRenderersEvent.RegisterLayerDefinitions();
		modBus.post(layersEvent);
		modBus.post(new RegisterParticleProvidersEvent(particleEngine));
		Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
		layers.put(ModelLayers.f_171162_, HumanoidModel.createLayer());
		layersEvent.definitions().forEach((layer, definition) -> layers.put(layer, definition.get()));
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
		renderersEvent.providers().forEach((type, provider) -> renderers.put(type, provider.create(context)));
		Level.clientParticles = particleEngine::add;
	}

	public void setLevel(ServerLevel level, Player localPlayer) {
		this.sharedLevel = level;
		this.f_91073_ = new ClientLevel(level);
		this.f_91074_ = localPlayer;
		this.connection = new ClientPacketListener(level);
		particleEngine.setLevel(f_91073_);
	}

	public void tickClient() {
		particleEngine.tick();
	}

	public List<Particle> getParticles() {
		return particleEngine.getParticles();
	}

	/**
	 * One frame: a line per entity (but the local player, seen in first person) as its renderer draws it,
	 * the camera tilt while the player is hurt, the particles, then what the GUI overlays drew.
	 */
	public List<String> renderFrame() {
		List<String> lines = new ArrayList<>();
		List<Entity> entities = sharedLevel.getAllEntities();
		for (int i = 0; i < entities.size(); i++)
			if (entities.get(i) != f_91074_)
				lines.add(i + " " + renderEntity(entities.get(i)));
		// The tilt here is linear, 14 degrees times the hurt ticks over 10 (5 ticks left gives
		// 7.0), whereas the game eases it through a sine of the hurt fraction and divides by the
		// entity's own hurt duration.
		if (f_91074_ != null && f_91074_.f_20916_ > 0)
			lines.add(String.format("camera tilt %.1f degrees (player hurt, %d ticks left)", 14.0F * f_91074_.f_20916_ / 10.0F, f_91074_.f_20916_));
		if (f_91074_ instanceof ServerPlayer player)
			for (ServerBossEvent bar : player.bossBars)
				lines.add(String.format("boss bar %s %.1f%%", translate(bar.getName().getString()), bar.getProgress() * 100));
		String particles = particleEngine.describe();
		if (!particles.isEmpty())
			lines.add(particles);
		GuiGraphics gui = new GuiGraphics();
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, gui, 1.0F));
		for (String drawn : gui.drawn())
			lines.add("gui " + drawn);
		return lines;
	}

	@SuppressWarnings("unchecked")
	private String renderEntity(Entity entity) {
		StringBuilder line = new StringBuilder(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) + ": ");
		EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
		if (renderer == null)
			return line.append("no renderer").toString();
		line.append(renderer.getClass().getSimpleName());
		Frame frame = new Frame();
		// Every entity is drawn at partial tick 1.0 and full brightness, and a renderer that
		// throws only adds an ERROR note; the game passes the frame's values and stops with a
		// crash report.
		try {
			line.append(", texture ").append(describeAsset(renderer.m_5478_(entity)));
			renderer.m_7392_(entity, entity.m_146908_(), 1.0F, new PoseStack(), frame, 15728880);
		} catch (RuntimeException e) {
			frame.note("ERROR " + e);
		}
		line.append(", shadow ").append(renderer.shadowRadius());
		for (String note : frame.notes)
			line.append(", ").append(note);
		frame.drawn.forEach((type, cubes) -> line.append(", draws ").append(type).append(" (").append(cubes[0]).append(" cubes")
				.append(frame.turns.containsKey(type) ? ", " + frame.turns.get(type) : "").append(")"));
		return line.toString();
	}

	/** The text the language file (en_us) gives a translation key such as entity.<namespace>.<id>, else the text itself. */
	public static String translate(String text) {
		String[] parts = text.split("\\.");
		// Only the en_us file of the key's second part is read, fresh on each call, where the game
		// looks keys up in its loaded language.
		JsonObject lang = parts.length > 2 && parts[1].matches("[a-z0-9_.-]+") ? readAsset(new ResourceLocation(parts[1], "lang/en_us.json")) : null;
		return lang != null && lang.has(text) ? lang.get(text).getAsString() : text;
	}

	/** A resource under assets/ on the class path and whether it is there. */
	public static String describeAsset(ResourceLocation location) {
		return location + (assetExists(location) ? " (exists)" : " (MISSING)");
	}

	public static boolean assetExists(ResourceLocation location) {
		return asset(location) != null;
	}

	/** The JSON file under assets/, or null when it is missing. */
	public static JsonObject readAsset(ResourceLocation location) {
		URL url = asset(location);
		if (url == null)
			return null;
		try (InputStream in = url.openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static URL asset(ResourceLocation location) {
		return Minecraft.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath());
	}

	/** The buffers of one entity's draw: render types asked for, with the cubes sent to each, and notes. */
	private static class Frame implements MultiBufferSource {
		final Map<String, int[]> drawn = new LinkedHashMap<>();
		final Map<String, String> turns = new HashMap<>();
		final List<String> notes = new ArrayList<>();

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			String key = type.name() + " " + describeAsset(type.texture());
			int[] cubes = drawn.computeIfAbsent(key, k -> new int[1]);
			return (count, pose) -> {
				cubes[0] += count;
				AxisAngle4f turn = new AxisAngle4f(pose.rotation());
				if (Math.abs(turn.angle) >= 0.001F)
					turns.put(key, String.format("turned %.1f degrees about (%.2f %.2f %.2f)", Math.toDegrees(turn.angle), turn.x, turn.y, turn.z));
			};
		}

		@Override
		public void note(String line) {
			notes.add(line);
		}
	}
}
