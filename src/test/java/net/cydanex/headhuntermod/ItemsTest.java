/*
 * Drives the mod's items through the test player's hands. Instant-spawn items place a fully set-up
 * boss at once. Difficulty items summon through a spawn entity, or remove nearby bosses when used
 * sneaking. The file also covers the bloodied diamond raising Hunter's Brand, guidebooks traded
 * for written books, creative use on entities, and the test ranged item's projectile. hold puts a
 * stack in a hand, and useOnFloor right-clicks the top face of the floor block under (x, z). all
 * lists the living entities of a type, and bossBar reads the boss's private bossInfo field by
 * reflection.
 */
package net.cydanex.headhuntermod;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.HHSpawnEntityEntity;
import net.cydanex.headhuntermod.entity.NoAIPunchingBagEntity;
import net.cydanex.headhuntermod.entity.TestrangeditemEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEnchantments;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** The mod's items as a player uses them. */
class ItemsTest {
	final TestWorld w = new TestWorld();

	void hold(InteractionHand hand, Supplier<Item> item, int count) {
		w.player.m_21008_(hand, new ItemStack(item.get(), count));
	}

	/** Right-click on the floor block at (x, -1, z): the item's use on a block. */
	void useOnFloor(int x, int z) {
		w.player.useItemOn(new BlockPos(x, -1, z), Direction.UP, InteractionHand.MAIN_HAND);
	}

	<T extends Entity> List<T> all(Class<T> type) {
		// Entities already removed are filtered out, so a removed boss or spawn entity is not
		// counted.
		return w.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
	}

	static ServerBossEvent bossBar(HeadHunterEntity boss) throws Exception {
		// Throws NoSuchFieldException, failing the test, if the boss class has no field of that
		// name.
		Field f = HeadHunterEntity.class.getDeclaredField("bossInfo");
		f.setAccessible(true);
		return (ServerBossEvent) f.get(boss);
	}

	/** Each difficulty's branch of the set-up, each with its own "defaultcooldown" and "defaultmusic". */
	@Test
	void instantSpawnItemsPutTheBossInTheWorldWithTheirDifficultySetUp() {
		instantBoss(HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, "vanilla", 300, "HeadHunter", 2.0);
		instantBoss(HeadhunterModModItems.HARD_HH_INSTANT_SPAWN, "hard", 350, "HeadHunter ||", 1.5);
		instantBoss(HeadhunterModModItems.V_HARD_HH_INSTANT_SPAWN, "vhard", 400, "HeadHunter |||", 1.2);
		// Each difficulty gets its own health, name and cooldown: vanilla 300 and 2.0 up to true
		// 450 and 0.8.
		HeadHunterEntity boss = instantBoss(HeadhunterModModItems.TRUE_HH_INSTANT_SPAWN, "true", 450, "HeadHunter EX", 0.8);
		assertEquals(1.1, boss.getPersistentData().m_128459_("pistolscaleddamage"));
		assertEquals("headhunter", boss.getPersistentData().m_128461_("alliedteam"));
		assertEquals(30.5, boss.m_20185_());
		// As the fourth boss, n is 3, so the click lands on block (30, 5); the boss stands at that
		// block's centre, 30.5 and 5.5.
		assertEquals(5.5, boss.m_20189_());
	}

	HeadHunterEntity instantBoss(Supplier<Item> item, String d, float health, String name, double cooldown) {
		// Each call clicks 10 blocks further along x and takes index n as the new boss, following
		// the level's entity order.
		int n = all(HeadHunterEntity.class).size();
		hold(InteractionHand.MAIN_HAND, item, 1);
		useOnFloor(10 * n, 5);
		HeadHunterEntity boss = all(HeadHunterEntity.class).get(n);
		assertEquals(d, boss.getPersistentData().m_128461_("headhunterdifficulty"));
		// The difficulty string is passed as the failure message to show which item failed.
		assertEquals(health, boss.m_21233_(), d);
		assertEquals(health, boss.m_21223_(), d);
		assertEquals(name, boss.m_7755_().getString(), d);
		assertEquals(cooldown, boss.getPersistentData().m_128459_("truedefaultcooldown"), d);
		assertEquals(cooldown, boss.getPersistentData().m_128459_("defaultcooldown"), d);
		assertEquals("defaultmusic", boss.getPersistentData().m_128461_("HHMusicType"), d);
		return boss;
	}

	@Test
	void difficultyItemSummonsTheBossThroughTheSpawnEntity() {
		hold(InteractionHand.MAIN_HAND, HeadhunterModModItems.HH_TRUE_DIFFICULTY, 1);
		useOnFloor(0, 5);
		HHSpawnEntityEntity spawn = all(HHSpawnEntityEntity.class).get(0);
		assertEquals("true", spawn.getPersistentData().m_128461_("headhunterdifficulty"));
		assertTrue(all(HeadHunterEntity.class).isEmpty());
		w.tick(59);
		assertTrue(all(HeadHunterEntity.class).isEmpty());
		// The boss appears on the 60th tick and the spawn entity is removed on that same tick.
		w.tick(1);
		assertTrue(spawn.m_213877_());
		HeadHunterEntity boss = all(HeadHunterEntity.class).get(0);
		assertEquals("true", boss.getPersistentData().m_128461_("headhunterdifficulty"));
		assertEquals(450, boss.m_21233_());
		String log = String.join("\n", w.level.drainLog());
		assertTrue(log.contains("sound headhunter_mod:ominousspawnsound") && log.contains("sound headhunter_mod:spawnneckcracksound"), log);
	}

	@Test
	void bossBarFollowsHealthAndSneakUseRemovesNearbyBosses() throws Exception {
		HeadHunterEntity near = w.summon(HeadhunterModModEntities.HEAD_HUNTER.get(), 0, 0, 20);
		HeadHunterEntity far = w.summon(HeadhunterModModEntities.HEAD_HUNTER.get(), 0, 0, 200);
		ServerBossEvent bar = bossBar(near);
		assertTrue(bar.getPlayers().contains(w.player));
		near.m_21153_(200);
		w.tick(1);
		// The bar's progress is current health over maximum health after one tick.
		assertEquals(200 / near.m_21233_(), bar.getProgress(), 1e-6);
		// sneaking, the difficulty item summons nothing and removes the bosses within 50 blocks
		hold(InteractionHand.MAIN_HAND, HeadhunterModModItems.HH_HARD_DIFFICULTY, 1);
		w.player.setShiftKeyDown(true);
		useOnFloor(0, 5);
		assertTrue(near.m_213877_());
		// The near boss, 20 blocks away, is inside the 50-block reach; the far one, at 200, is
		// not.
		assertFalse(far.m_213877_());
		assertTrue(all(HHSpawnEntityEntity.class).isEmpty());
		w.tick(1);
		// One tick after the removal the player no longer appears on the removed boss's bar.
		assertFalse(bar.getPlayers().contains(w.player));
		// an instant-spawn item has no sneak removal: it summons
		hold(InteractionHand.MAIN_HAND, HeadhunterModModItems.HARD_HH_INSTANT_SPAWN, 1);
		useOnFloor(0, 5);
		// The far boss plus the newly summoned one.
		assertEquals(2, all(HeadHunterEntity.class).size());
	}

	@Test
	void bloodiedDiamondRaisesTheBrandUpToThree() {
		hold(InteractionHand.MAIN_HAND, () -> Items.DIAMOND_SWORD, 1);
		hold(InteractionHand.OFF_HAND, HeadhunterModModItems.HEADHUNTERITEMS_BLOODIED_DIAMOND, 5);
		var adv = w.server.m_129889_().m_136041_(new ResourceLocation("headhunter_mod:hh_use_bloodied_adv"));
		assertNotNull(adv);
		for (int level = 1; level <= 4; level++) {
			w.player.useItem(InteractionHand.MAIN_HAND);
			// Four uses give levels 1, 2, 3 and 3, and leave 4, 3, 2 and 2 diamonds: one is used
			// up only when the level rises.
			assertEquals(Math.min(level, 3), brand(w.player.m_21205_()));
			assertEquals(5 - Math.min(level, 3), w.player.m_21206_().m_41613_());
			assertTrue(w.player.m_8960_().m_135996_(adv).m_8193_());
		}
		// an axe takes it too; anything else in the main hand does not
		hold(InteractionHand.MAIN_HAND, () -> Items.IRON_AXE, 1);
		w.player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(1, brand(w.player.m_21205_()));
		hold(InteractionHand.MAIN_HAND, () -> Items.f_42415_, 1);
		w.player.useItem(InteractionHand.MAIN_HAND);
		assertEquals(0, brand(w.player.m_21205_()));
		// The axe took one of the two remaining diamonds; the other item took none, so one is
		// left.
		assertEquals(1, w.player.m_21206_().m_41613_());
	}

	static int brand(ItemStack stack) {
		return EnchantmentHelper.m_44843_(HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get(), stack);
	}

	@Test
	void guidebooksAreSwappedForWrittenBooks() {
		assertEquals("The HeadHunter", read(HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_BASIC));
		assertEquals("The HeadHunter 2nd edition", read(HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_INTERMEDIATE));
		// the advanced guidebook gives nothing and stays
		assertNull(read(HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_ADVANCED));
		assertSame(HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_ADVANCED.get(), w.player.m_21205_().m_41720_());
	}

	/** Uses the guidebook from an otherwise empty inventory; the title of the one written book then held, if any. */
	String read(Supplier<Item> guidebook) {
		// The main inventory is cleared so the single non-empty stack afterwards is the outcome of
		// the use.
		w.player.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
		hold(InteractionHand.MAIN_HAND, guidebook, 1);
		w.player.useItem(InteractionHand.MAIN_HAND);
		List<ItemStack> held = w.player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList();
		assertEquals(1, held.size());
		if (held.get(0).m_41720_() != Items.WRITTEN_BOOK)
			return null;
		// A written book must carry at least one page.
		assertFalse(((ListTag) held.get(0).m_41783_().get("pages")).isEmpty());
		return held.get(0).m_41783_().m_128461_("title");
	}

	@Test
	void creativeToolsOnEntitiesResetTeamsAndDropHealth() {
		HeadHunterEntity boss = w.summon(HeadhunterModModEntities.HEAD_HUNTER.get(), 0, 0, 10);
		NoAIPunchingBagEntity bag = w.summon(HeadhunterModModEntities.NO_AI_PUNCHING_BAG.get(), 3, 0, 0);
		bag.getPersistentData().m_128359_("alliedteam", "headhunter");
		// a survival player does nothing
		hold(InteractionHand.MAIN_HAND, HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, 1);
		hold(InteractionHand.OFF_HAND, HeadhunterModModItems.HH_HARD_DIFFICULTY, 1);
		// In survival the use changes neither the team nor the boss's target.
		w.player.interactOn(bag, InteractionHand.MAIN_HAND);
		assertEquals("headhunter", bag.getPersistentData().m_128461_("alliedteam"));
		assertNull(boss.m_5448_());
		w.player.m_143403_(GameType.CREATIVE);
		w.player.interactOn(bag, InteractionHand.MAIN_HAND);
		assertEquals("none", bag.getPersistentData().m_128461_("alliedteam"));
		assertSame(bag, boss.m_5448_());
		assertSame(boss, bag.m_5448_());
		// The creative use resets the team and sets the boss and the bag to target each other,
		// without touching the bag's 1000 health.
		assertEquals(1000, bag.m_21223_());
		// with the main hand free, the difficulty item in the off hand drops the entity to 1 health
		w.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		w.player.interactOn(bag, InteractionHand.MAIN_HAND);
		// With the main hand empty, the difficulty item in the off hand sets the bag to 1 health.
		assertEquals(1, bag.m_21223_());
		// an instant-spawn item in the off hand does not
		hold(InteractionHand.OFF_HAND, HeadhunterModModItems.HARD_HH_INSTANT_SPAWN, 1);
		bag.m_21153_(500);
		w.player.interactOn(bag, InteractionHand.MAIN_HAND);
		assertEquals(500, bag.m_21223_());
	}

	@Test
	void testRangedItemShootsItsSpeedingProjectile() {
		hold(InteractionHand.MAIN_HAND, HeadhunterModModItems.TESTRANGEDITEM, 1);
		w.player.m_146926_(-10); // aimed up, so it lands nowhere before its end
		w.player.useItem(InteractionHand.MAIN_HAND);
		TestrangeditemEntity shot = all(TestrangeditemEntity.class).get(0);
		assertSame(HeadhunterModModEntities.TESTRANGEDITEM.get(), shot.m_6095_());
		w.level.drainLog();
		w.tick(1);
		assertTrue(shot.m_20068_());
		// The timer counts ticks: after one tick it is 1.
		assertEquals(1, shot.getPersistentData().m_128459_("projectiletimer"));
		assertTrue(w.level.drainLog().stream().anyMatch(l -> l.startsWith("particle headhunter_mod:swordwavepart_2")));
		w.tick(3);
		assertTrue(w.level.drainLog().stream().anyMatch(l -> l.startsWith("particles minecraft:")));
		w.tick(4);
		double v8 = shot.m_20184_().m_82553_();
		w.tick(1);
		double v9 = shot.m_20184_().m_82553_();
		w.tick(1);
		// the tenth tick speeds it up 1.8 times beyond an ordinary tick's change
		assertEquals(1.8, shot.m_20184_().m_82553_() / v9 / (v9 / v8), 1e-6);
		w.tick(49);
		assertFalse(shot.m_213877_());
		w.tick(1);
		// After 59 ticks the shot is still present; it is removed on the 60th.
		assertTrue(shot.m_213877_());
	}
}
