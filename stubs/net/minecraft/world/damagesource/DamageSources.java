// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Makes damage sources. Vanilla types are built in; any other type is read from
 * data/<namespace>/damage_type/<path>.json on the class path, and a missing file fails as in the game.
 */
public class DamageSources {
	private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();

	public DamageSource m_269079_(ResourceKey<DamageType> key) {
		return source(key, null, null);
	}

	public DamageSource source(ResourceKey<DamageType> key) {
		return m_269079_(key);
	}

	public DamageSource m_269264_() {
		return source(DamageTypes.GENERIC, null, null);
	}

	public DamageSource generic() {
		return m_269264_();
	}

	public DamageSource m_269075_(Player player) {
		return source(DamageTypes.PLAYER_ATTACK, player, player);
	}

	public DamageSource m_269333_(@Nullable LivingEntity mob) {
		return source(DamageTypes.MOB_ATTACK, mob, mob);
	}

	/** An explosion with a causing entity counts as that entity's explosion. */
	public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
		return source(direct != null && causing != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.f_268565_, direct, causing);
	}

	public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) {
		return source(DamageTypes.ARROW, arrow, owner);
	}

	/** Host: landing damage. */
	public DamageSource fall() {
		return source(DamageTypes.f_268671_, null, null);
	}

	/** Host: burning damage. */
	public DamageSource onFire() {
		return source(DamageTypes.ON_FIRE, null, null);
	}

	private DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
		type(key);
		return new DamageSource(key, direct, causing);
	}

	private static synchronized DamageType type(ResourceKey<DamageType> key) {
		DamageType type = TYPES.get(key);
		if (type == null) {
			ResourceLocation id = key.location();
			if (id.getNamespace().equals("minecraft")) {
				// Unlike the game, a minecraft type takes its path as message id here. The game's
				// ids differ for several types, such as player for player_attack and mob for
				// mob_attack.
				type = new DamageType(id.getPath());
			} else {
				// The game reads damage types from data packs into the level's registry. This stub
				// loads the JSON from the class path and keeps only message_id.
				String path = "data/" + id.getNamespace() + "/damage_type/" + id.getPath() + ".json";
				InputStream in = DamageSources.class.getClassLoader().getResourceAsStream(path);
				if (in == null)
					throw new IllegalStateException("Missing damage type " + id + " (" + path + ")");
				try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					type = new DamageType(json.get("message_id").getAsString());
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			TYPES.put(key, type);
		}
		return type;
	}
}
