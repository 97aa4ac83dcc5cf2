package net.cydanex.headhuntermod.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.cydanex.headhuntermod.TestWorld;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each helper entity as the boss's moves spawn it, doing its own tick; the team rule, a player
 * target handed to the helper, and mob arrows sparing the beam.
 */
class HelperEntitiesTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own fresh world.
	 */
	final TestWorld w = new TestWorld();

	/** A hard boss put on the floor at (x, z) by the instant-spawn item; one tick later it targets Steve. */
	HeadHunterEntity boss(int x, int z) {
		w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HeadhunterModModItems.HARD_HH_INSTANT_SPAWN.get()));
		// Clicking the top of the block at y -1 puts the boss on the floor at y 0.
		w.player.useItemOn(new BlockPos(x, -1, z), Direction.UP, InteractionHand.MAIN_HAND);
		// get(0) assumes the item spawns exactly one boss.
		HeadHunterEntity boss = all(HeadHunterEntity.class).get(0);
		w.tick(1);
		assertSame(w.player, boss.m_5448_());
		return boss;
	}

	/** The move the boss runs from its next tick on, its timer set just before the tick under test. */
	static void move(HeadHunterEntity boss, String move, String timer, double value) {
		// Both keys are written directly, so the move starts at the given timer and skips its
		// earlier steps.
		boss.getPersistentData().m_128359_("headhuntercurrentmove", move);
		boss.getPersistentData().m_128347_(timer, value);
	}

	<T extends Entity> List<T> all(Class<T> type) {
		// Removed entities are left out. Tests that check removal keep their own reference, since
		// a removed entity is gone from this list.
		return w.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
	}

	/** Sneak + right-click with a difficulty item: the player's way to remove nearby bosses. */
	void removeBosses() {
		w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HeadhunterModModItems.HH_HARD_DIFFICULTY.get()));
		// Sneak is released afterwards, so later clicks in the test are plain clicks.
		w.player.setShiftKeyDown(true);
		w.player.useItem(InteractionHand.MAIN_HAND);
		w.player.setShiftKeyDown(false);
	}

	/** Each sword-dance swing spawns its wave, handed the boss's player target, that flies at Steve, hits and expires. */
	@ParameterizedTest
	@CsvSource({ "110, sword_wave_opposite, 12", "120, sword_wave, 12", "448, sword_wave_vertical, 10", "284, enhanced_sword_wave, 12",
			"504, upright_enhanced_sword_wave, 4" })
	void swordDanceWavesFlyAtThePlayerHitAndExpire(int timer, String id, int ticksToHit) {
		HeadHunterEntity boss = boss(0, 12);
		move(boss, "sworddance", "timer", timer);
		w.tick(1);
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("headhunter_mod", id));
		List<Entity> waves = all(Entity.class).stream().filter(e -> e.m_6095_() == type).toList();
		// The id in the message names the failing row.
		assertFalse(waves.isEmpty(), id);
		Mob wave = (Mob) waves.get(0);
		// Upright waves are not checked for a target; every other wave must carry the boss's
		// player target.
		if (!id.startsWith("upright"))
			assertSame(w.player, wave.m_5448_());
		Vec3 start = wave.m_20182_();
		w.tick(ticksToHit);
		assertTrue(wave.m_20182_().m_82554_(start) > 2, "the wave flies");
		// Steve starts at 20 health, so any damage shows.
		assertTrue(w.player.m_21223_() < 20, "the wave hits Steve");
		// 80 ticks is an upper bound, not the wave's exact lifetime.
		w.tick(80);
		assertTrue(wave.m_213877_(), "the wave removes itself");
	}

	/** The double slash's second wave: an enhanced opposite wave, given what its spawner gives, runs the enhanced tick. */
	@Test
	void enhancedOppositeWaveRunsTheEnhancedWaveTick() {
		Mob wave = w.summon(HeadhunterModModEntities.ENHANCED_OPPOSITE_SWORD_WAVE.get(), 0, 0, 6);
		wave.getPersistentData().m_128347_("pistolscaleddamage", 1);
		wave.getPersistentData().m_128359_("alliedteam", "headhunter");
		// Heading -z from z 6, toward Steve at the origin.
		wave.m_20256_(new Vec3(0, 0, -0.7));
		w.tick(6);
		assertTrue(w.player.m_21223_() < 20);
		w.tick(50);
		assertTrue(wave.m_213877_());
	}

	/** A wave hits only other teams; the boss's team-mate in its path is spared, a stranger by the boss is not. */
	@Test
	void swordWaveSparesTheCastersTeamMates() {
		HeadHunterEntity boss = boss(0, 12);
		// The mate stands at z 6, between the boss at z 12 and Steve, in the wave's path. The
		// stranger stands beside the boss.
		Zombie mate = w.summon(EntityType.f_20501_, 0.5, 0, 6);
		Zombie stranger = w.summon(EntityType.f_20501_, 2, 0, 12.5);
		PlayerTeam team = w.level.getScoreboard().addPlayerTeam("hunters");
		w.level.getScoreboard().addPlayerToTeam(boss.m_6302_(), team);
		w.level.getScoreboard().addPlayerToTeam(mate.m_6302_(), team);
		move(boss, "sworddance", "timer", 120);
		w.tick(12);
		assertTrue(w.player.m_21223_() < 20);
		assertTrue(stranger.m_21223_() < stranger.m_21233_());
		assertEquals(mate.m_21233_(), mate.m_21223_());
		// The wave takes the caster's team by running a team command; the log records its result.
		assertTrue(w.level.drainLog().contains("command \"team join hunters\" -> ok"), "the wave joins the caster's team");
	}

	/** Charge-continue: the direction lock rides the boss at 999 health until its count; the pistol helper gets Steve, shoots, goes. */
	@Test
	void chargeContinueMountsALockAndHandsThePistolHelperThePlayer() {
		HeadHunterEntity boss = boss(0, 15);
		move(boss, "chargecontinue", "timer", 0);
		w.tick(1);
		DirectionlockEntity lock = all(DirectionlockEntity.class).get(0);
		assertSame(lock, boss.m_146895_());
		// The hit lowers the lock's health. Six ticks later it reads 999 again, so the lock holds
		// that value.
		w.player.attack(lock, false);
		assertTrue(lock.m_21223_() < 999);
		w.tick(6);
		assertEquals(999, lock.m_21223_());
		HelperchargecontinuepistolEntity pistol = all(HelperchargecontinuepistolEntity.class).get(0);
		assertSame(w.player, pistol.m_5448_());
		w.tick(1);
		assertTrue(w.player.m_21223_() < 20, "the helper's shot");
		w.tick(29);
		assertTrue(pistol.m_213877_());
		assertSame(lock, boss.m_146895_());
		// Jumping the lock's own timer to 298 means two ticks must be enough to end it.
		lock.getPersistentData().m_128347_("directionlocktimer", 298);
		w.tick(2);
		assertTrue(lock.m_213877_());
	}

	/** Pistol special move: the helper behind the boss gets Steve, holds 999 health, shoots and goes at its count of 25. */
	@Test
	void pistolSpecialMoveHelperShootsThePlayerAndGoes() {
		HeadHunterEntity boss = boss(0, 10);
		move(boss, "pistolspecialmove1", "timer", 24);
		w.tick(1);
		Helperpistolspecialmove1Entity helper = all(Helperpistolspecialmove1Entity.class).get(0);
		assertSame(w.player, helper.m_5448_());
		w.tick(1);
		assertTrue(w.player.m_21223_() < 20);
		assertEquals(999, helper.m_21223_());
		w.tick(25);
		assertTrue(helper.m_213877_());
	}

	/**
	 * The super shot spawns this helper on a coin flip (Math.random), so it is summoned with what the move gives it: it
	 * burns a line to Steve, slams it with 15 explosions that go after their second, and goes after 40 ticks.
	 */
	@Test
	void superShotIgniteHelperBurnsThenSlamsAndGoes() {
		Mob helper = w.summon(HeadhunterModModEntities.HELPERPISTOLSUPERSHOTIGNITEATTACK.get(), 0.5, 0, 10);
		helper.m_6710_(w.player);
		helper.getPersistentData().m_128359_("headhunterdifficulty", "hard");
		helper.getPersistentData().m_128359_("alliedteam", "headhunter");
		helper.getPersistentData().m_128347_("pistolscaleddamage", 0.45);
		w.tick(5);
		// 20 - 16 = 4 damage in 5 ticks, to within 0.01.
		assertEquals(16, w.player.m_21223_(), 0.01);
		w.tick(31);
		// Tick 36: all 15 explosions exist. The helper goes by tick 41, and the explosions 15
		// ticks after that.
		assertEquals(15, all(HelperSlamExplosionEntity.class).size());
		w.tick(5);
		assertTrue(helper.m_213877_());
		w.tick(15);
		assertTrue(all(HelperSlamExplosionEntity.class).isEmpty());
	}

	/** Particle beam: the four vertical beams get Steve and pulse on whatever stands in them; the beam resolves "purifyingbeam". */
	@Test
	void verticalBeamsPulseOnWhatStandsInThem() {
		HeadHunterEntity boss = boss(0, 10);
		// Placed by the boss at (0, 10), where the beams stand.
		Zombie bystander = w.summon(EntityType.f_20501_, 1.5, 0, 10.5);
		// Timer 59, so the beams appear on the next tick.
		move(boss, "particlebeam", "timer", 59);
		w.tick(1);
		List<VerticalBeamEntity> beams = all(VerticalBeamEntity.class);
		assertEquals(4, beams.size());
		assertSame(w.player, beams.get(0).m_5448_());
		w.tick(16);
		assertTrue(bystander.m_21223_() < bystander.m_21233_());
		// 1 + 16 + 86 = 103 ticks after the beams appear, past their count of 100.
		w.tick(86);
		assertTrue(beams.stream().allMatch(Entity::m_213877_), "gone after their count of 100");
	}

	/**
	 * An arrow a mob shoots (the direct entity is the arrow) is refused by the beam's hurt: no damage
	 * and no hurt flash (the LivingHurtEvent handler would only cancel the damage).
	 */
	@Test
	void aMobsArrowDoesNotHurtTheVerticalBeam() {
		VerticalBeamEntity beam = w.summon(HeadhunterModModEntities.VERTICAL_BEAM.get(), 6, 0, 4);
		Zombie archer = w.summon(EntityType.f_20501_, 6, 0, -2);
		w.tick(11); // past the beam's spawn immunity
		TestrangeditemEntity arrow = TestrangeditemEntity.shoot(w.level, archer, w.level.m_213780_(), 1, 5, 0);
		w.tick(3);
		assertTrue(arrow.m_213877_(), "the arrow hit the beam");
		assertEquals(0, beam.f_20916_);
		assertEquals(beam.m_21233_(), beam.m_21223_());
	}

	/** Particle beam hold: the laser gets Steve, follows the boss and burns him, and goes when its boss is gone. */
	@Test
	void laserBeamBurnsThePlayerAndGoesWithItsBoss() {
		HeadHunterEntity boss = boss(0, 10);
		move(boss, "particlebeamhold", "timer", 0);
		w.tick(1);
		HelperLaserBeamEntity laser = all(HelperLaserBeamEntity.class).get(0);
		assertSame(w.player, laser.m_5448_());
		w.tick(5);
		assertTrue(w.player.m_21223_() < 20);
		removeBosses();
		// The laser goes within 2 ticks of its boss being removed.
		w.tick(2);
		assertTrue(laser.m_213877_());
	}

	/** Shadow grab: the hand gets Steve, dashes, hurts and pulls him toward the boss, and goes at its count. */
	@Test
	void shadowGrabHandHurtsAndPullsThePlayerThenGoes() {
		HeadHunterEntity boss = boss(0, 10);
		move(boss, "shadowgrab", "timer", 20);
		w.tick(1);
		ShadowGrabHandEntity hand = all(ShadowGrabHandEntity.class).get(0);
		assertSame(w.player, hand.m_5448_());
		// 1 + 58 = 59 ticks into the move before the hit is checked.
		w.tick(58);
		assertTrue(w.player.m_21223_() < 20);
		double before = w.player.m_20189_();
		w.tick(8);
		assertTrue(w.player.m_20189_() > before, "pulled toward the boss");
		w.tick(20);
		assertTrue(hand.m_213877_());
	}

	/** Stagger check: the double body stands in for the boss through the blast ("headhunterstaggerblast") and goes with it. */
	@Test
	void doubleBodyGoesWhenItsBossIsGone() {
		HeadHunterEntity boss = boss(0, 10);
		move(boss, "staggercheck", "timer", 0);
		w.tick(1);
		HeadHunterDoubleBodyEntity body = all(HeadHunterDoubleBodyEntity.class).get(0);
		// The boss's timer is jumped to 284 so the blast fires on the next tick.
		boss.getPersistentData().m_128347_("timer", 284);
		w.tick(1);
		assertTrue(w.player.m_21223_() < 20, "the stagger blast");
		assertFalse(body.m_213877_());
		removeBosses();
		// The body goes within one tick of its boss being removed.
		w.tick(1);
		assertTrue(body.m_213877_());
	}
}
