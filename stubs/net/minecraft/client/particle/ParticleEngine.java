// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The client's particles: providers by type, live particles, and a count of those no provider makes. */
public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	private final Map<String, Integer> unmade = new LinkedHashMap<>();
	private ClientLevel level;

	/** Reads the type's sprite set from assets/<ns>/particles/<id>.json and makes its provider. */
	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
		MutableSpriteSet sprites = new MutableSpriteSet();
		JsonObject json = Minecraft.readAsset(new ResourceLocation(id.getNamespace(), "particles/" + id.getPath() + ".json"));
		if (json != null)
			for (JsonElement texture : json.getAsJsonArray("textures")) {
				ResourceLocation name = new ResourceLocation(texture.getAsString());
				ResourceLocation file = new ResourceLocation(name.getNamespace(), "textures/particle/" + name.getPath() + ".png");
				if (!Minecraft.assetExists(file))
					throw new IllegalStateException("Missing texture " + file + " listed by particle " + id);
				sprites.sprites.add(new TextureAtlasSprite(new ResourceLocation(name.getNamespace(), "particle/" + name.getPath())));
			}
		providers.put(type, registration.create(sprites));
	}

	public void setLevel(ClientLevel level) {
		this.level = level;
		particles.clear();
	}

	/** A particle the level sends: made through its type's provider, or only counted without one. */
	@SuppressWarnings("unchecked")
	public void add(ParticleOptions type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		// The lookup uses the options object itself, so only options that are their own type find
		// a provider, where the game uses the options' type; and a type without a provider is
		// counted by name for describe, where the game silently makes nothing.
		ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(type);
		if (provider == null) {
			String name = type instanceof ParticleType<?> t ? String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(t)) : type.toString();
			unmade.merge(name, 1, Integer::sum);
			return;
		}
		Particle particle = provider.m_6966_(type, level, x, y, z, xSpeed, ySpeed, zSpeed);
		if (particle != null)
			particles.add(particle);
	}

	public void tick() {
		for (Particle particle : new ArrayList<>(particles))
			particle.m_5989_();
		particles.removeIf(particle -> !particle.m_107276_());
	}

	public List<Particle> getParticles() {
		return particles;
	}

	/** One line: live particles by class and render type, then the types that had no provider since the last call. */
	public String describe() {
		Map<String, Integer> live = new LinkedHashMap<>();
		for (Particle particle : particles)
			live.merge(particle.getClass().getSimpleName() + " " + particle.m_7556_().name(), 1, Integer::sum);
		if (live.isEmpty() && unmade.isEmpty())
			return "";
		StringBuilder line = new StringBuilder("particles " + particles.size() + " live");
		live.forEach((name, count) -> line.append(", ").append(name).append(" x").append(count));
		if (!unmade.isEmpty())
			line.append("; without provider (not drawn):");
		unmade.forEach((name, count) -> line.append(" ").append(name).append(" x").append(count));
		unmade.clear();
		return line.toString();
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	static class MutableSpriteSet implements SpriteSet {
		final List<TextureAtlasSprite> sprites = new ArrayList<>();

		@Override
		public TextureAtlasSprite m_5819_(int age, int lifetime) {
			// With 3 sprites, age 10 of 20 gives index 1; this stub clamps the index and treats a
			// zero lifetime as 1, so age 30 gives the last sprite, where the game would index past
			// the list.
			return sprite(age * (sprites.size() - 1) / Math.max(1, lifetime));
		}

		private TextureAtlasSprite sprite(int index) {
			if (sprites.isEmpty())
				throw new IllegalStateException("Particle sprite set is empty (no particles/<id>.json?)");
			return sprites.get(Math.max(0, Math.min(index, sprites.size() - 1)));
		}
	}
}
