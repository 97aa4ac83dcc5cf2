package net.cydanex.headhuntermod;

import static net.cydanex.headhuntermod.BossFightTest.all;
import static net.cydanex.headhuntermod.BossFightTest.spawnBoss;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.util.UUIDTypeAdapter;
import net.cydanex.headhuntermod.entity.HeadHunterDoubleBodyEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.TestrangeditemEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Hits on the boss: its defence, the stagger meter and the doomsday heal. */
class BossHitsTest {
	/**
	 * Each test gets its own world.
	 */
	final TestWorld w = new TestWorld();

	@Test
	void aPlayersHitGoesThroughTheHurtEventsAndIsCappedByDifficulty() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.TRUE_HH_INSTANT_SPAWN, 3);
		// 40 attack damage against a health of 450 on "true" leaves 410 before the hurt events
		// settle.
		w.player.m_21051_(Attributes.f_22281_).m_22100_(40);
		w.player.attack(boss, false);
		assertEquals(410, boss.m_21223_());
		assertSame(w.player, boss.m_5448_()); // HH_Hurt_pro: an untargeted boss turns on its attacker
		// one tick later the loss is cut to 2.5% of max health on "true", and the boss adapts
		w.tick(1);
		// 2.5% of 450 is 11.25, so 438.75 remains.
		assertEquals(450 - 11.25, boss.m_21223_(), 1e-4);
		assertTrue(boss.m_21023_(HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get()));
	}

	@Test
	void fallAndDrownDamageAreRefused() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN, 3);
		// The fall and the second damage type are both refused, so health stays at its starting
		// 300 until a hit of another kind takes 5.
		boss.m_142535_(20, 1, boss.m_269291_().fall());
		assertFalse(boss.m_6469_(boss.m_269291_().m_269079_(DamageTypes.f_268722_), 5));
		assertEquals(300, boss.m_21223_());
		assertTrue(boss.m_6469_(boss.m_269291_().m_269264_(), 5));
		assertEquals(295, boss.m_21223_());
	}

	/** A boss that outlasts its doomsday call heals (hard: 10% of 350) up to half, and never loses health to it. */
	@Test
	void aSucceededDoomsdayHealsUpToHalfAndNeverLowersHealth() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.HARD_HH_INSTANT_SPAWN, 3);
		CompoundTag data = boss.getPersistentData();
		// Hard max health is 350, so 10% is 35 and 100 heals to 135; 245 is above half (175) and
		// stays.
		for (float[] healthBeforeAfter : new float[][] { { 100, 135 }, { 245, 245 } }) {
			boss.m_21153_(healthBeforeAfter[0]);
			data.m_128359_("headhuntercurrentmove", "staggercheck");
			// A timer of 284 lets a single tick reach the end of the call.
			data.m_128347_("timer", 284);
			w.tick(1);
			assertEquals(healthBeforeAfter[1], boss.m_21223_(), 1e-3);
		}
	}

	@Test
	void breakingTheStaggerMeterStunsTheBoss() {
		HeadHunterEntity boss = spawnBoss(w, HeadhunterModModItems.HARD_HH_INSTANT_SPAWN, 3);
		CompoundTag data = boss.getPersistentData();
		w.tick(1);
		// an awakened boss out of stamina calls for doomsday
		data.m_128379_("headhunterfinishedawakening", true);
		data.m_128347_("headhunterawakenedstamina", 0);
		data.m_128359_("currentcombo", "none");
		data.m_128347_("movecooldown", 0);
		w.tick(2);
		assertEquals("staggercheck", data.m_128461_("headhuntercurrentmove"));
		// The meter starts at 85 for the call.
		assertEquals(85, data.m_128459_("headhunterstagger"));
		assertInstanceOf(HeadHunterDoubleBodyEntity.class, w.level.m_8791_(UUIDTypeAdapter.fromString(data.m_128461_("linkedheadhunterdouble"))));
		w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD)); // attack damage 1 + 6
		w.player.attack(boss, true); // before tick 81 hits are refused and leave the meter
		assertEquals(85, data.m_128459_("headhunterstagger"));
		while (data.m_128459_("timer") < 81)
			w.tick(1);
		// A hit whose attacker is not living (an arrow with no shooter) is refused, no crash
		TestrangeditemEntity arrow = HeadhunterModModEntities.TESTRANGEDITEM.get().m_20615_(w.level);
		// A refused hit leaves both the meter and health unchanged.
		boss.m_6469_(boss.m_269291_().m_269418_(arrow, arrow), 10);
		assertEquals(85, data.m_128459_("headhunterstagger"));
		assertEquals(350, boss.m_21223_());
		// a plain sword hit takes 12, a critical one 18
		double[] meter = {73, 55, 37, 19, 1};
		for (int i = 0; i < meter.length; i++) {
			w.tick(11);
			w.player.attack(boss, i > 0);
			assertEquals(meter[i], data.m_128459_("headhunterstagger"));
		}
		assertEquals("staggercheck", data.m_128461_("headhuntercurrentmove"));
		w.tick(11);
		// One more critical hit takes the meter past 0 and turns the call into a stun.
		w.player.attack(boss, true);
		assertEquals("staggerstun", data.m_128461_("headhuntercurrentmove"));
		assertEquals(350, boss.m_21223_());
		w.tick(1);
		assertTrue(all(w, HeadHunterDoubleBodyEntity.class).isEmpty());
		assertTrue(w.level.drainLog().stream().anyMatch(l -> l.startsWith("sound minecraft:entity.zombie.break_wooden_door ")));
		assertEquals("headhunterexperimentaltexture", boss.getTexture());
		w.tick(10);
		w.player.attack(boss, false); // the stunned boss takes hits
		// 350 - 7 = 343: the stunned boss takes the sword's full damage.
		assertEquals(343, boss.m_21223_());
		for (int i = 0; i < 190 && data.m_128461_("headhuntercurrentmove").equals("staggerstun"); i++)
			w.tick(1);
		assertEquals("none", data.m_128461_("headhuntercurrentmove"));
		// The stun ends with stamina refilled to 100.
		assertEquals(100, data.m_128459_("headhunterawakenedstamina"));
	}
}
