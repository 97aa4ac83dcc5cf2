/*
 * Drives a HeadHunter boss in a TestWorld tick by tick and checks its persistent-data keys through
 * awakening, the awakened move choice, and death with its loot. The helpers spawnBoss, all and
 * music come from BossFightTest. chooseNow forces a fresh move pick on the next tick.
 * killAndCollectLoot runs the full kill, waits for the death entity, and returns the drops by
 * registry path. The two loot tests then compare those paths per difficulty.
 */
package net.cydanex.headhuntermod;

import static net.cydanex.headhuntermod.BossFightTest.all;
import static net.cydanex.headhuntermod.BossFightTest.music;
import static net.cydanex.headhuntermod.BossFightTest.spawnBoss;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;
import net.cydanex.headhuntermod.entity.HHDeathEntityEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Awakening, death and loot. */
class BossLifecycleTest {
	/**
	 * A new world for every test, because JUnit Jupiter builds a fresh instance of the class for
	 * each test method by default.
	 */
	final TestWorld w = new TestWorld();

	/** An awakened boss choosing its next move on the coming tick. */
	static void chooseNow(CompoundTag data) {
		// Clearing the move and the cooldown lets the selection run on the next tick instead of
		// waiting for a running move or cooldown to end.
		data.m_128359_("headhuntercurrentmove", "none");
		data.m_128347_("movecooldown", 0);
	}

	@Test
	void theHitThatCrossesHalfHealthAwakensTheBoss() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, 3);
		CompoundTag data = boss.getPersistentData();
		boss.m_21153_(140);
		w.player.m_6021_(0, 10, 0);
		w.tick(2);
		// Health 140 is below half of the vanilla boss's 300 maximum checked in ItemsTest. The hit
		// leaves it at 140 and only raises the start-awakening flag.
		w.player.attack(boss, false);
		assertEquals(140, boss.m_21223_());
		assertTrue(data.m_128471_("headhunterstartawakening"));
		// The target held at another height long enough for the anti-air combo does not keep it from awakening
		data.m_128347_("timespentdiffheight", 300);
		chooseNow(data);
		w.tick(1);
		assertEquals("awaken", data.m_128461_("headhuntercurrentmove"));
		w.tick(20);
		w.player.attack(boss, false); // no hit lands while it awakens
		assertEquals(140, boss.m_21223_());
		// Waits up to 210 ticks and stops on the first tick the current move is no longer awaken.
		for (int i = 0; i < 210 && data.m_128461_("headhuntercurrentmove").equals("awaken"); i++)
			w.tick(1);
		assertTrue(data.m_128471_("headhunterfinishedawakening"));
		assertEquals("MonarchLowDef", music(w.player).HHLockedMusic);
		assertEquals(2880, music(w.player).HHMusicLength);
		assertEquals("MonarchLowDef", data.m_128461_("HHMusicType"));
		assertEquals("sworddance", data.m_128461_("headhuntercurrentmove"));
		assertEquals(100, data.m_128459_("headhunterawakenedstamina"));
		assertEquals(0.25, boss.m_21051_(Attributes.f_22279_).m_22135_());
		assertEquals("none", data.m_128461_("currentcombo"));
		// from now on the awakened choice: resistance, a 20-tick cooldown, the move paid for in stamina
		chooseNow(data);
		w.tick(1);
		assertTrue(boss.m_21023_(MobEffects.f_19606_));
		assertEquals(20, data.m_128459_("movecooldown"));
		assertNotEquals("none", data.m_128461_("headhuntercurrentmove"));
		// The pick is recorded in previousmove1 on the same tick it is made.
		assertEquals(data.m_128461_("previousmove1"), data.m_128461_("headhuntercurrentmove"));
		// The move may have been paid for, so only the upper bound of 100 is fixed.
		assertTrue(data.m_128459_("headhunterawakenedstamina") <= 100);
	}

	/** The awakened choice keeps the move it picked and dodges again after a dodge window. */
	@Test
	void theAwakenedChoiceKeepsItsPickAndReopensTheDodgeWindow() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, 3);
		CompoundTag data = boss.getPersistentData();
		w.tick(1);
		// The awakened state is written directly, skipping the awakening run.
		data.m_128379_("headhunterfinishedawakening", true);
		data.m_128359_("currentcombo", "none");
		data.m_128347_("headhunterawakenedstamina", 100);
		data.m_128379_("awakenedhhreadydodge", true);
		data.m_128347_("movementtimescalled", 3);
		chooseNow(data);
		w.tick(1);
		// A pick made while the dodge flag is set brings movementtimescalled from 3 back to 0.
		assertEquals(0, data.m_128459_("movementtimescalled"));
		// every pick is the move recorded for it; after a jump smash, 1 roll in 16 picks the dash
		for (int i = 0; i < 150; i++) {
			data.m_128379_("awakenedhhreadydodge", false);
			data.m_128359_("previousmove1", "jumpsmash");
			data.m_128347_("headhunterawakenedstamina", 100);
			chooseNow(data);
			w.tick(1);
			assertEquals(data.m_128461_("previousmove1"), data.m_128461_("headhuntercurrentmove"));
		}
	}

	/** Kills the boss of the item's difficulty (its music locked for the player), waits out the death entity, answers the loot. */
	List<String> killAndCollectLoot(Supplier<Item> spawnItem, String difficulty) {
		HeadHunterEntity boss = spawnBoss(w, spawnItem, 6);
		w.tick(1);
		music(w.player).HHLockedMusic = "MonarchLowDef";
		// Marking it awakened and leaving it 1 health makes the next hit the killing one, from an
		// awakened boss.
		boss.getPersistentData().m_128379_("headhunterfinishedawakening", true);
		boss.m_21153_(1);
		// Emptied here so that the lines checked below come from the kill alone.
		w.level.drainLog();
		w.player.attack(boss, false);
		assertEquals("", music(w.player).HHLockedMusic);
		assertEquals(0, music(w.player).HHMusicTimer);
		List<String> log = w.level.drainLog();
		assertTrue(log.stream().anyMatch(l -> l.startsWith("sound headhunter_mod:headhunterdeathsound")), log.toString());
		assertTrue(log.contains("command \"stopsound @p record\" -> ok"), log.toString());
		w.tick(1);
		assertTrue(boss.m_213877_());
		HHDeathEntityEntity death = all(w, HHDeathEntityEntity.class).get(0);
		assertEquals(difficulty, death.getPersistentData().m_128461_("headhunterdifficulty"));
		// No drop appears during the first 105 ticks after the kill; they come on the next tick,
		// as the death entity is removed.
		w.tick(104);
		assertTrue(all(w, ItemEntity.class).isEmpty());
		w.tick(1);
		assertTrue(death.m_213877_());
		List<ItemEntity> drops = all(w, ItemEntity.class);
		// The drops are removed so a second call in the same test, as in
		// theExtrasFollowTheDifficulty, counts only its own loot.
		drops.forEach(ItemEntity::m_146870_);
		return drops.stream().map(e -> ForgeRegistries.ITEMS.getKey(e.getItem().m_41720_()).getPath()).toList();
	}

	@Test
	void atZeroHealthTheBossReleasesTheMusicAndItsDeathEntityDropsTheLoot() {
		List<String> loot = killAndCollectLoot(HeadhunterModModItems.HARD_HH_INSTANT_SPAWN, "hard");
		assertEquals(25, loot.size());
		assertEquals(1, loot.stream().filter("headhunteritems_bloodied_diamond"::equals).count());
		// Hard gives 1 bloodied diamond plus 24 enchanted golden apples, the 25 drops.
		assertEquals(24, loot.stream().filter("enchanted_golden_apple"::equals).count());
	}

	@Test
	void theExtrasFollowTheDifficulty() {
		assertEquals(List.of("headhunteritems_bloodied_diamond"), killAndCollectLoot(HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, "vanilla"));
		// List equality also fixes the order: the diamond comes before the single apple.
		assertEquals(List.of("headhunteritems_bloodied_diamond", "enchanted_golden_apple"), killAndCollectLoot(HeadhunterModModItems.TRUE_HH_INSTANT_SPAWN, "true"));
	}
}
