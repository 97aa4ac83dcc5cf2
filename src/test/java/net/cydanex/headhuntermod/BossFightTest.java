/*
 * Tests that tick a boss through TestWorld and check what the move, combo and music procedures
 * leave in its persistent data, in the player's health and in the player's music capability.
 * Bosses are spawned as a player would, by using an instant-spawn item on a floor block. Moves are
 * forced by writing headhuntercurrentmove and ticking until that key changes. assertEnded checks
 * the end-of-move reset that the move procedures share: move "none", moveended set, timer 0 and
 * movecooldown equal to a factor times defaultcooldown.
 */
package net.cydanex.headhuntermod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;
import net.cydanex.headhuntermod.entity.DirectionlockEntity;
import net.cydanex.headhuntermod.entity.EnhancedOppositeSwordWaveEntity;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.cydanex.headhuntermod.network.HeadhunterModModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The fight as the boss's event bus runs it each tick: its moves and music. */
class BossFightTest {
	/**
	 * JUnit Jupiter makes a new instance for each test method, so each test gets a fresh world and
	 * player.
	 */
	final TestWorld w = new TestWorld();

	/** As a player does: an instant-spawn item used on the floor block at (x, -1, 0). */
	static HeadHunterEntity spawnBoss(TestWorld w, Supplier<Item> item, int x) {
		// The item sits in the main hand only for this use and the hand is emptied after it, so
		// later attacks are bare-handed unless a test hands over a sword.
		w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
		w.player.useItemOn(new BlockPos(x, -1, 0), Direction.UP, InteractionHand.MAIN_HAND);
		w.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		// get(0) expects at least one boss in the world and takes the first; with none it throws.
		return all(w, HeadHunterEntity.class).get(0);
	}

	static <T extends Entity> List<T> all(TestWorld w, Class<T> type) {
		// Entities whose m_213877_ is true are left out, which is how the tests see a
		// DirectionlockEntity disappear after the counter.
		return w.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
	}

	static HeadhunterModModVariables.PlayerVariables music(Player player) {
		// Gives null for a player without the capability, so a caller reading a field would fail
		// rather than see defaults.
		return player.getCapability(HeadhunterModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/** A vanilla boss 2 blocks from the player that has taken the player as its target. */
	HeadHunterEntity closeBoss() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, 2);
		// One tick lets the per-tick target procedure choose the nearby player before a test
		// forces a move.
		w.tick(1);
		return boss;
	}

	/** Forces the move as `data <boss> headhuntercurrentmove <move>` does and ticks while it lasts. */
	void runMove(HeadHunterEntity boss, String move) {
		boss.getPersistentData().m_128359_("headhuntercurrentmove", move);
		tickWhile(boss, move);
	}

	void tickWhile(HeadHunterEntity boss, String move) {
		// The 200-tick cap keeps a move that never resets from hanging the test; the caller's
		// assertions then fail on the unchanged key.
		for (int i = 0; i < 200 && move.equals(boss.getPersistentData().m_128461_("headhuntercurrentmove")); i++)
			w.tick(1);
	}

	static void assertEnded(HeadHunterEntity boss, double cooldownFactor) {
		CompoundTag data = boss.getPersistentData();
		assertEquals("none", data.m_128461_("headhuntercurrentmove"));
		assertTrue(data.m_128471_("moveended"));
		assertEquals(0, data.m_128459_("timer"));
		// Example: with defaultcooldown 2, a factor of 30 expects movecooldown 30 × 2 = 60.
		assertEquals(cooldownFactor * data.m_128459_("defaultcooldown"), data.m_128459_("movecooldown"), 1e-9);
	}

	@Test
	void bossTargetsTheNearbyPlayerAndChoosesAndRunsItsMoves() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, 4);
		CompoundTag data = boss.getPersistentData();
		// A single tick is enough for the target, the nearest-player UUID and a first combo to be
		// set.
		w.tick(1);
		assertSame(w.player, boss.m_5448_());
		assertEquals(w.player.m_20149_(), data.m_128461_("nearestplayeruuid"));
		assertTrue(List.of("hhattackpro1", "hhattackpro2", "hhdefencepro1", "hhdefencepro2").contains(data.m_128461_("currentcombo")));
		// the decision waits out the 10-tick cooldown, then the combo's first step sets a move
		w.tick(10);
		assertEquals("none", data.m_128461_("headhuntercurrentmove"));
		w.tick(1);
		String first = data.m_128461_("headhuntercurrentmove");
		assertNotEquals("none", first);
		// A positive ComboProgress shows the combo step that chose the move has moved on.
		assertTrue(data.m_128459_("ComboProgress") > 0);
		for (int i = 0; i < 300 && !data.m_128461_("headhuntercurrentmove").equals("none"); i++)
			w.tick(1); // the move runs, possibly through its follow-ups (charge start, continue, finisher)
		// The 300-tick cap leaves room for chained follow-up moves; whatever ends last must leave
		// a positive cooldown.
		assertEquals("none", data.m_128461_("headhuntercurrentmove"));
		assertTrue(data.m_128459_("movecooldown") > 0);
	}

	@Test
	void rightKickPistolKicksThenShootsThePlayer() {
		HeadHunterEntity boss = closeBoss();
		boss.getPersistentData().m_128359_("headhuntercurrentmove", "rightkickpistol");
		// After 29 ticks the timer stands at 29, one short of the shot, so only the kick's damage
		// has landed.
		w.tick(29);
		assertEquals(18, w.player.m_21223_(), 1e-4); // the kick: 8 x pistolscaleddamage 0.25
		assertTrue(w.player.m_21023_(MobEffects.f_19597_));
		tickWhile(boss, "rightkickpistol");
		// Only a drop below 18 is required, not an exact amount for the shot.
		assertTrue(w.player.m_21223_() < 18); // the shot on tick 30
		assertTrue(w.level.drainLog().contains("sound headhunter_mod:kicksound HOSTILE at 2.5 0.5 0.5"));
		assertEnded(boss, 20);
	}

	/** The jump finisher cracks the ground (tick 17) before its dust. */
	@Test
	void jumpFinisherCracksTheGround() {
		HeadHunterEntity boss = closeBoss();
		runMove(boss, "jumpfinisher");
		assertTrue(w.level.drainLog().stream().anyMatch(l -> l.startsWith("sound headhunter_mod:slamgroundcracksound ")));
		// runMove stops once the key changes, so this proves jumpfinisher resets itself within 200
		// ticks.
		assertEquals("none", boss.getPersistentData().m_128461_("headhuntercurrentmove"));
	}

	@Test
	void doubleSlashSendsTwoWavesAtThePlayer() {
		HeadHunterEntity boss = closeBoss();
		runMove(boss, "doubleslash");
		List<EnhancedSwordWaveEntity> waves = all(w, EnhancedSwordWaveEntity.class);
		List<EnhancedOppositeSwordWaveEntity> opposite = all(w, EnhancedOppositeSwordWaveEntity.class);
		// Exactly one wave of each kind shows that each of ticks 15 and 30 spawned once.
		assertEquals(1, waves.size());
		assertEquals(1, opposite.size());
		assertSame(w.player, waves.get(0).m_5448_());
		assertSame(w.player, opposite.get(0).m_5448_());
		assertEquals("headhunter", waves.get(0).getPersistentData().m_128461_("alliedteam"));
		// Health below 20 shows at least one wave hit; which one is not checked.
		assertTrue(w.player.m_21223_() < 20);
		assertEnded(boss, 30);
	}

	@Test
	void aHitDuringTheCounterHoldIsAnsweredWithTheCounterattack() {
		HeadHunterEntity boss = closeBoss();
		boss.getPersistentData().m_128359_("headhuntercurrentmove", "counterhold");
		// The hit comes two ticks into the hold, once its DirectionlockEntity exists.
		w.tick(2);
		assertEquals(1, all(w, DirectionlockEntity.class).size());
		// The attack runs the hurt handling at once, so the move switch, the cleared
		// counterholdstacks and the removed lock can be seen without a tick.
		w.player.attack(boss, false);
		assertEquals("counterattack", boss.getPersistentData().m_128461_("headhuntercurrentmove"));
		assertEquals(0, boss.getPersistentData().m_128459_("counterholdstacks"));
		assertTrue(all(w, DirectionlockEntity.class).isEmpty());
		// Two ticks reach the strike window, where exactly one 2-damage hit is seen.
		w.tick(2);
		assertEquals(18, w.player.m_21223_(), 1e-4); // 8 x pistolscaleddamage 0.25
		// The 0.5 upward part of the push makes the player's vertical motion positive.
		assertTrue(w.player.m_20184_().m_7098_() > 0); // thrown back
		tickWhile(boss, "counterattack");
		assertEnded(boss, 30);
	}

	@Test
	void anUnansweredCounterHoldEndsInCounterfail() {
		HeadHunterEntity boss = closeBoss();
		// With nobody attacking, the hold runs out, its lock is gone and the move becomes
		// counterfail.
		runMove(boss, "counterhold");
		assertEquals("counterfail", boss.getPersistentData().m_128461_("headhuntercurrentmove"));
		assertTrue(all(w, DirectionlockEntity.class).isEmpty());
		// One tick runs counterfail's first step, which applies both effects.
		w.tick(1);
		assertTrue(boss.m_21023_(HeadhunterModModMobEffects.VULRENABILITY.get()));
		assertTrue(boss.m_21023_(MobEffects.f_19597_));
		tickWhile(boss, "counterfail");
		// The player keeps 20 health, since neither the hold nor the fail deals damage.
		assertEquals(20, w.player.m_21223_());
		assertEnded(boss, 20);
	}

	@Test
	void musicTimerRunsForPlayersWithin50BlocksAndScalesTheCooldowns() {
		// At x 80 this player lies outside the 50-block half-width of the music box around the
		// boss near x 4, so its timer stays 0.
		ServerPlayer far = w.server.addPlayer("Alex", 80, 0, 0);
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, 4);
		CompoundTag data = boss.getPersistentData();
		w.tick(5);
		// Each tick adds 1 after the first tick starts the timer over from 0, so five ticks give
		// 5.
		assertEquals(5, music(w.player).HHMusicTimer);
		// 2336 is the concerto length set when no track is locked and the timer starts over.
		assertEquals(2336, music(w.player).HHMusicLength);
		assertEquals(boss.m_20149_(), music(w.player).HHMusicMaster);
		assertEquals(0, music(far).HHMusicTimer);
		// 1000 ticks into the concerto the combo steps run 1.2 times the difficulty's cooldown (2)
		music(w.player).HHMusicTimer = 1000;
		// Clearing movecooldown lets the next tick run a combo step inside the later music band.
		data.m_128347_("movecooldown", 0);
		w.tick(1);
		assertEquals(1001, music(w.player).HHMusicTimer);
		// 2.4 is 1.2 × the vanilla cooldown of 2, and cooldownscaled holds the same value.
		assertEquals(2.4, data.m_128459_("defaultcooldown"), 1e-9);
		assertEquals(2.4, data.m_128459_("cooldownscaled"), 1e-9);
	}

	/** HHDefencepro2 reads a player target's health, so only a hurt player draws the triple shot. */
	@Test
	void comboStepsReadAPlayerTargetsHealth() {
		HeadHunterEntity boss = closeBoss();
		CompoundTag data = boss.getPersistentData();
		// Health 20 and 5 lie on either side of the threshold of 8 that the last assertion
		// encodes.
		for (float health : new float[] {20, 5}) {
			w.player.m_21153_(health);
			// Each pass resets the move, combo, progress and cooldown so the same combo step runs
			// on a single tick.
			data.m_128359_("headhuntercurrentmove", "none");
			data.m_128359_("currentcombo", "hhdefencepro2");
			data.m_128347_("ComboProgress", 2);
			data.m_128347_("movecooldown", 0);
			w.tick(1);
			// Progress goes from 2 to 5 at either health, so only the chosen move differs.
			assertEquals(5, data.m_128459_("ComboProgress"));
			assertEquals(health < 8, data.m_128461_("headhuntercurrentmove").equals("pistoltripleshot"), "player at " + health);
		}
	}
}
