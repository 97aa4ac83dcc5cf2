package net.cydanex.headhuntermod.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.cydanex.headhuntermod.TestWorld;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The punching bag, the test mob that attacks and the testing boss, summoned as /summon does. */
class TestMobsTest {
	/**
	 * JUnit makes a new instance per test, so each test gets a fresh world.
	 */
	final TestWorld w = new TestWorld();

	<T extends Entity> List<T> all(Class<T> type) {
		return w.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
	}

	/** The line the client draws for the first entity of the type, with the animation each controller plays. */
	String drawn(String id) {
		// orElseThrow fails the test when no drawn line names the entity.
		return Minecraft.getInstance().renderFrame().stream().filter(l -> l.contains("headhunter_mod:" + id + ":")).findFirst().orElseThrow();
	}

	/** No AI: the bag hangs where it was put, takes hits without answering, and the boss takes it as target before Steve. */
	@Test
	void punchingBagHasNoAiAndStaysStill() {
		// Placed in the air at y 3. A distance of exactly 0 after 40 ticks means it neither fell
		// nor was knocked back.
		NoAIPunchingBagEntity bag = w.summon(HeadhunterModModEntities.NO_AI_PUNCHING_BAG.get(), 2, 3, 0);
		HeadHunterEntity boss = w.summon(HeadhunterModModEntities.HEAD_HUNTER.get(), 0, 0, 12);
		// The hit comes before the first tick, so the boss already sees it when it first picks a
		// target.
		w.player.attack(bag, false);
		w.tick(1);
		assertSame(bag, boss.m_5448_());
		boss.m_146870_();
		w.tick(40);
		assertEquals(0, bag.m_20182_().m_82554_(new Vec3(2, 3, 0)));
		assertTrue(bag.m_21223_() < bag.m_21233_());
		// Steve is still at full 20 health: the bag never struck back.
		assertEquals(20, w.player.m_21223_());
	}

	/** The attacking test mob takes Steve as target, closes in and hurts him. */
	@Test
	void testMobClosesInAndHurtsThePlayer() {
		TestMobCanAttackEntity mob = w.summon(HeadhunterModModEntities.TEST_MOB_CAN_ATTACK.get(), 0, 0, 8);
		// 30 ticks to cover the 8 blocks to Steve and land a hit.
		w.tick(30);
		assertSame(w.player, mob.m_5448_());
		assertTrue(mob.m_20182_().m_82554_(w.player.m_20182_()) < 2);
		assertTrue(w.player.m_21223_() < 20);
	}

	/**
	 * The testing boss: its event bus starts the particle beam on Steve, whose vertical beams, laser and lock follow; the
	 * returned-animation procedures name the animation (jump smash for the beam, the looped special move for the hold);
	 * at 0 health the death entity takes its place.
	 */
	@Test
	void testingBossRunsItsMovesWithTheReturnedAnimations() {
		TestingmobheadhunterEntity mob = w.summon(HeadhunterModModEntities.TESTINGMOBHEADHUNTER.get(), 0.5, 0, 10);
		w.tick(1);
		assertSame(w.player, mob.m_5448_());
		assertEquals("particlebeam", mob.getPersistentData().m_128461_("headhuntercurrentmove"));
		assertTrue(drawn("testingmobheadhunter").contains("controller procedure: animation.model.jumpsmash playing"));
		// 62 ticks in: the four beams exist.
		w.tick(61);
		assertEquals(4, all(VerticalBeamEntity.class).size());
		// 94 ticks in: the move has turned to the hold, with the laser and a lock.
		w.tick(32);
		assertEquals("particlebeamhold", mob.getPersistentData().m_128461_("headhuntercurrentmove"));
		assertEquals(1, all(HelperLaserBeamEntity.class).size());
		assertSame(all(DirectionlockEntity.class).get(0), mob.m_146895_());
		w.tick(40);
		assertTrue(drawn("testingmobheadhunter").contains("controller procedure: animation.model.pistolspecialmove1 playing"));
		mob.m_21153_(0);
		w.tick(1);
		// The mob is replaced by the death entity within one tick.
		assertTrue(mob.m_213877_());
		assertEquals(1, all(HHDeathEntityEntity.class).size());
	}
}
