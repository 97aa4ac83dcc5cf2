/*
 * Checks what loading the mod leaves behind and how some of its per-tick logic behaves. It checks
 * the counts of the mod's entries in each Forge registry, the attributes that living entity types
 * are built with, and the single effect each potion carries. It also checks that the language file
 * covers each name key, and the order of the creative tab. The other tests check the tick timing
 * of queued server work and of the max-health-immunity flag. Each test first builds its own
 * TestWorld, whose constructor loads the mod that these registry reads depend on.
 */
package net.cydanex.headhuntermod;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import net.cydanex.headhuntermod.entity.NoAIPunchingBagEntity;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModAttributes;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.cydanex.headhuntermod.init.HeadhunterModModPotions;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

/** The start fills every register, and every living entity ticks. */
class LoadTest {
	/**
	 * Keeps only keys in the "headhunter_mod" namespace and returns their paths, so vanilla and
	 * other mods' entries never change the counts below.
	 */
	private static <V> Set<String> modKeys(IForgeRegistry<V> registry) {
		return registry.getKeys().stream().filter(k -> k.getNamespace().equals("headhunter_mod")).map(ResourceLocation::getPath)
				.collect(Collectors.toSet());
	}

	@Test
	void everyRegisterIsFilled() {
		// Built before any registry is read, because its constructor runs ModLoader.load.
		TestWorld w = new TestWorld();
		Set<String> types = modKeys(ForgeRegistries.ENTITY_TYPES);
		assertEquals(23, types.size());
		// A type counts as living only when DefaultAttributes has a supplier for it; 22 of the 23
		// pass, and the one left out is the ranged test projectile.
		List<String> living = types.stream()
				.filter(id -> DefaultAttributes.hasSupplier(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("headhunter_mod", id))))
				.sorted().toList();
		assertEquals(22, living.size());
		assertFalse(living.contains("projectile_testrangeditem"));
		// each living type is built with its attribute set, the rotation locks only where the list puts them
		Set<String> pitch = Set.of("head_hunter", "head_hunter_double_body", "helperpistolsupershotigniteattack");
		Set<String> yaw = Set.of("head_hunter", "head_hunter_double_body", "helperpistolsupershotigniteattack", "helper_laser_beam",
				"directionlock", "directionlock_2");
		Attribute pitchLock = HeadhunterModModAttributes.ROTATIONLOCKEDPITCH.get(), yawLock = HeadhunterModModAttributes.ROTATIONLOCKEDYAW.get();
		// Each living type is created in the test level. A lock attribute must be present exactly
		// when the id is in the matching set: for example, helper_laser_beam is in yaw only, so it
		// must have the yaw lock and no pitch lock.
		for (String id : living) {
			LivingEntity e = (LivingEntity) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("headhunter_mod", id)).m_20615_(w.level);
			assertNotNull(e.m_21051_(Attributes.f_22276_), id);
			assertEquals(pitch.contains(id), e.m_21051_(pitchLock) != null, id + " pitch lock");
			assertEquals(yaw.contains(id), e.m_21051_(yawLock) != null, id + " yaw lock");
		}
		assertEquals(300, ((LivingEntity) HeadhunterModModEntities.HEAD_HUNTER.get().m_20615_(w.level)).m_21233_());
		// The lock attributes also reach entities outside the mod: a vanilla zombie carries only
		// the pitch lock, while the player carries both.
		LivingEntity zombie = (LivingEntity) EntityType.f_20501_.m_20615_(w.level);
		assertTrue(zombie.m_21051_(pitchLock) != null && zombie.m_21051_(yawLock) == null);
		assertTrue(w.player.m_21051_(pitchLock) != null && w.player.m_21051_(yawLock) != null);

		assertEquals(14, modKeys(ForgeRegistries.ITEMS).size());
		assertEquals(11, modKeys(ForgeRegistries.MOB_EFFECTS).size());
		assertEquals(59, modKeys(ForgeRegistries.SOUND_EVENTS).size());
		assertEquals(16, modKeys(ForgeRegistries.PARTICLE_TYPES).size());
		assertEquals(Set.of("hunters_brand_enchantment"), modKeys(ForgeRegistries.ENCHANTMENTS));
		assertEquals(Set.of("screenshakepotion", "screencolourpotion", "fly_potion"), modKeys(ForgeRegistries.POTIONS));
		// Only getEffect and m_19557_ are compared in the loop below, and each potion must hold
		// exactly one instance. The other constructor arguments here are not checked.
		Map<Potion, MobEffectInstance> potions = Map.of(HeadhunterModModPotions.SCREENSHAKEPOTION.get(),
				new MobEffectInstance(HeadhunterModModMobEffects.SCREENSHAKE.get(), 10, 0, false, false),
				HeadhunterModModPotions.SCREENCOLOURPOTION.get(),
				new MobEffectInstance(HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get(), 200, 0, false, true),
				HeadhunterModModPotions.FLY_POTION.get(), new MobEffectInstance(HeadhunterModModMobEffects.FLY.get(), 9999, 0, false, false));
		potions.forEach((potion, expected) -> {
			assertEquals(1, potion.m_43488_().size());
			assertEquals(expected.getEffect(), potion.m_43488_().get(0).getEffect());
			assertEquals(expected.m_19557_(), potion.m_43488_().get(0).m_19557_());
		});

		// the game shows every item, entity, effect, potion and death message by its name in the language file
		JsonObject lang = Minecraft.readAsset(new ResourceLocation("headhunter_mod", "lang/en_us.json"));
		List<String> keys = new ArrayList<>();
		modKeys(ForgeRegistries.ITEMS).forEach(id -> keys.add("item.headhunter_mod." + id));
		types.forEach(id -> keys.add("entity.headhunter_mod." + id));
		// The effect's key is asked from the effect itself through m_19481_, not built from its id
		// like the item and entity keys.
		modKeys(ForgeRegistries.MOB_EFFECTS).forEach(id -> keys.add(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("headhunter_mod", id)).m_19481_()));
		modKeys(ForgeRegistries.POTIONS).forEach(id -> keys.add("item.minecraft.potion.effect." + id));
		for (String damage : List.of("headhunterdashattack", "headhunterstaggerblast", "laserbeam", "purifyingbeam", "sworddancefinalblow", "swordwave"))
			keys.add("death.attack." + damage);
		// Comparing against an empty list makes a failure print every missing key, not just false.
		assertEquals(List.of(), keys.stream().filter(key -> !lang.has(key)).toList());

		// The spawn egg in the place of a second hhv_hard_difficulty
		CreativeModeTab tab = ForgeRegistries.byKey(Registries.f_279569_).getValue(new ResourceLocation("headhunter_mod:tabheadhunter_creative_tab"));
		// Compared as a List, so both which items appear and their order are checked.
		assertEquals(List.of("hh_vanilla_difficulty", "hh_hard_difficulty", "hhv_hard_difficulty", "hh_true_difficulty", "vanilla_hh_instant_spawn",
				"vertical_beam_spawn_egg", "hard_hh_instant_spawn", "v_hard_hh_instant_spawn", "true_hh_instant_spawn", "headhunteritems_bloodied_diamond",
				"headhunteritems_guidebook_basic", "headhunteritems_guidebook_intermediate", "headhunteritems_guidebook_advanced"),
				tab.displayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList());

		// the spawn egg, used on the floor, puts a vertical beam there
		w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HeadhunterModModItems.VERTICAL_BEAM_SPAWN_EGG.get()));
		// The egg is used on the top face of the block at (0, -1, 3). Exactly one
		// VerticalBeamEntity must then exist in the level.
		w.player.useItemOn(new BlockPos(0, -1, 3), Direction.UP, InteractionHand.MAIN_HAND);
		assertEquals(1, w.level.getAllEntities().stream().filter(e -> e instanceof VerticalBeamEntity).count());
	}

	@Test
	void queuedServerWorkRunsAfterItsTicks() {
		TestWorld w = new TestWorld();
		AtomicInteger first = new AtomicInteger(), second = new AtomicInteger();
		// Worked timing: queued with 3, the outer work has not run after 2 ticks and runs on the
		// third. The inner work it queues with 1 does not run in that same tick.
		HeadhunterModMod.queueServerWork(3, () -> {
			first.incrementAndGet();
			HeadhunterModMod.queueServerWork(1, second::incrementAndGet);
		});
		w.tick(2);
		assertEquals(0, first.get());
		w.tick(1);
		assertEquals(1, first.get());
		// work queued by running work waits for the next tick
		assertEquals(0, second.get());
		// After three more ticks, the outer counter still reads 1 and the inner one reads 1, so
		// neither item runs more than once.
		w.tick(3);
		assertEquals(1, first.get());
		assertEquals(1, second.get());
	}

	@Test
	void livingTickSetsMaxHealthImmunityOnTheEleventhTick() {
		TestWorld w = new TestWorld();
		NoAIPunchingBagEntity bag = w.summon(HeadhunterModModEntities.NO_AI_PUNCHING_BAG.get(), 0, 0, 5);
		CompoundTag data = bag.getPersistentData();
		// After ten ticks the flag is still false and the "maxhpimmunetick" counter reads 1. The
		// eleventh tick sets the flag.
		w.tick(10);
		assertFalse(data.m_128471_("notmaxhpimmune"));
		assertEquals(1, data.m_128459_("maxhpimmunetick"));
		w.tick(1);
		assertTrue(data.m_128471_("notmaxhpimmune"));
		w.tick(20);
		assertTrue(data.m_128471_("notmaxhpimmune"));
		// Twenty ticks later the flag stays set and the counter is back at 0.
		assertEquals(0, data.m_128459_("maxhpimmunetick"));
		// once a hit has used the flag up, it comes back 11 ticks later
		data.m_128379_("notmaxhpimmune", false);
		w.tick(10);
		assertFalse(data.m_128471_("notmaxhpimmune"));
		w.tick(1);
		assertTrue(data.m_128471_("notmaxhpimmune"));
		// The player also gets the flag, so this tick runs for players too, not only for the mod's
		// own entities.
		assertTrue(w.player.getPersistentData().m_128471_("notmaxhpimmune"));
	}
}
