// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;

public class ForgeRegistries {
	private static final Map<ResourceLocation, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

	public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
	public static final IForgeRegistry<Potion> POTIONS = make("potion");
	public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
	public static final IForgeRegistry<Item> ITEMS = make("item");
	public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
	private static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = add(new ForgeRegistry<>(Registries.f_279569_));

	/** Host: every registry in the order the loader fires their RegisterEvents. */
	public static final List<IForgeRegistry<?>> IN_LOAD_ORDER = List.of(ATTRIBUTES, SOUND_EVENTS, MOB_EFFECTS, POTIONS,
			ENCHANTMENTS, ENTITY_TYPES, ITEMS, PARTICLE_TYPES, CREATIVE_MODE_TABS);

	private static <V> IForgeRegistry<V> make(String name) {
		// Each registry here is a new, separate map keyed like the vanilla registry, while Forge's
		// registries are backed by the vanilla ones.
		return add(new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation(name))));
	}

	private static <V> IForgeRegistry<V> add(IForgeRegistry<V> registry) {
		BY_KEY.put(registry.getRegistryKey().location(), registry);
		return registry;
	}

	/** Host: the registry of a registry key, e.g. Registries.f_279569_ for the creative tabs. */
	@SuppressWarnings("unchecked")
	public static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
		IForgeRegistry<V> registry = (IForgeRegistry<V>) BY_KEY.get(key.location());
		// DeferredRegister.create with a key outside these nine fails here at once, while Forge's
		// accepts any registry key.
		if (registry == null)
			throw new IllegalArgumentException("No registry " + key.location());
		return registry;
	}
}
