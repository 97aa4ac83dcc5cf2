/*
 * Applies the mod's effects and potions to the test player or to no-AI punching bags, then checks
 * the results tick by tick. It covers Hunter's Brand's mark and its damage chain, position and
 * rotation locks, flight from the fly potion, Impending Doom stacking and its end damage, Shadow
 * Drain, and damage adaptation. give adds an effect with both flags false. drink applies each of a
 * potion's effects through give, bag summons a punching bag at (1, 0, 0), and holdBrandedSword
 * puts a diamond sword carrying the given brand level in the main hand, with no enchantment at
 * level 0.
 */
package net.cydanex.headhuntermod;

import static org.junit.jupiter.api.Assertions.*;

import net.cydanex.headhuntermod.entity.NoAIPunchingBagEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEnchantments;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.cydanex.headhuntermod.init.HeadhunterModModPotions;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The mod's mob effects and potions on the entities that carry them, and Hunter's Brand. */
class EffectsTest {
	final TestWorld w = new TestWorld();

	static void give(LivingEntity e, MobEffect effect, int duration, int amplifier) {
		e.m_7292_(new MobEffectInstance(effect, duration, amplifier, false, false));
	}

	/** As drinking it: a copy of each of the potion's effects. */
	static void drink(LivingEntity e, Potion potion) {
		for (MobEffectInstance i : potion.m_43488_())
			give(e, i.getEffect(), i.m_19557_(), i.m_19564_());
	}

	NoAIPunchingBagEntity bag() {
		return w.summon(HeadhunterModModEntities.NO_AI_PUNCHING_BAG.get(), 1, 0, 0);
	}

	void holdBrandedSword(int level) {
		ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
		if (level > 0)
			sword.m_41663_(HeadhunterModModEnchantments.HUNTERS_BRAND_ENCHANTMENT.get(), level);
		w.player.m_21008_(InteractionHand.MAIN_HAND, sword);
	}

	/**
	 * The five effects counted as debuffs by the brand chain: the first test gives all five, the
	 * second removes them.
	 */
	static final MobEffect[] BRAND_DEBUFFS = { MobEffects.f_19597_, MobEffects.f_19613_, MobEffects.f_19615_, MobEffects.f_19599_, MobEffects.f_19614_ };

	/** Every follow-up is scaled by the stored number of debuffs. */
	@Test
	void brandedCritMarksTheTargetAndTheFollowUpsHitIt() {
		NoAIPunchingBagEntity bag = bag();
		for (MobEffect debuff : BRAND_DEBUFFS)
			give(bag, debuff, 1000, 0);
		holdBrandedSword(1);
		// The true argument makes this a critical hit, which is what applies the mark.
		w.player.attack(bag, true);
		assertEquals(300, bag.m_21124_(HeadhunterModModMobEffects.HUNTERS_MARK.get()).m_19557_());
		assertEquals(w.player.m_20149_(), bag.getPersistentData().m_128461_("damagesourceentity"));
		double total = bag.getPersistentData().m_128459_("totaldamagereceivedmark");
		// The bag starts at 1000 health, as ItemsTest also checks, so the damage it lost equals
		// the stored total.
		assertEquals(1000 - bag.m_21223_(), total, 1e-4);
		// One critical hit counts as two hits received.
		assertEquals(2, bag.getPersistentData().m_128459_("numberofhitsreceived"));
		// The chain's base is total / hits + total / 3. For example, a total of 12 over 2 hits
		// gives 6 + 4 = 10.
		double base = total / 2 + total / 3;
		w.tick(100);
		float before = bag.m_21223_();
		w.tick(1); // 200 ticks of the mark left: the counterattack, 35% more per debuff
		assertEquals(5, bag.getPersistentData().m_128459_("number of debuffs"));
		// 2.75 is 1 + 5 debuffs × 0.35. With base 10 the counterattack would do 10 × 0.9 × 2.75 =
		// 24.75.
		assertEquals(base * 0.9 * 2.75, before - bag.m_21223_(), 1e-3);
		before = bag.m_21223_();
		w.tick(15); // 185 left: the first follow-up
		assertEquals(base * 0.5 * 2.75, before - bag.m_21223_(), 1e-3);
		before = bag.m_21223_();
		w.tick(40); // 175, 165, 155 and 145: the others, as five debuffs were counted
		// Each later follow-up uses a factor falling from 0.8 to 0.5, summing to 2.6 times the
		// half-base hit.
		assertEquals(base * 0.5 * 2.75 * (0.8 + 0.7 + 0.6 + 0.5), before - bag.m_21223_(), 1e-3);
		assertTrue(w.level.drainLog().contains("sound headhunter_mod:counterattacksound PLAYERS at 1.5 0.5 0.5"));
	}

	@Test
	void theMarkNeedsABrandedCritAndTheFollowUpsNeedDebuffs() {
		NoAIPunchingBagEntity bag = bag();
		holdBrandedSword(0);
		// A critical hit with no brand applies no mark.
		w.player.attack(bag, true);
		w.tick(10);
		holdBrandedSword(2);
		// Brand level 2 without a critical hit applies no mark either.
		w.player.attack(bag, false);
		assertFalse(bag.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get()));
		w.tick(10);
		w.player.attack(bag, true);
		assertTrue(bag.m_21023_(HeadhunterModModMobEffects.HUNTERS_MARK.get()));
		double total = bag.getPersistentData().m_128459_("totaldamagereceivedmark");
		// a second crit on the marked target does not mark it anew: the totals keep growing
		w.tick(10);
		w.player.attack(bag, true);
		// The second critical hit adds its damage and one more hit, giving twice the total over 3
		// hits.
		assertEquals(2 * total, bag.getPersistentData().m_128459_("totaldamagereceivedmark"), 1e-4);
		assertEquals(3, bag.getPersistentData().m_128459_("numberofhitsreceived"));
		for (MobEffect debuff : BRAND_DEBUFFS)
			bag.m_21195_(debuff);
		// Same formula as before: 2 × total / 3 hits plus 2 × total / 3.
		double base = 2 * total / 3 + 2 * total / 3;
		w.tick(80);
		float before = bag.m_21223_();
		w.tick(70); // the whole chain: with no debuff counted, only the counterattack and the first follow-up
		assertEquals(0, bag.getPersistentData().m_128459_("number of debuffs"));
		// With 0 debuffs the factor is 1 + 0 × 0.35 = 1, and only two hits of the chain land.
		assertEquals(base * 0.9 + base * 0.5, before - bag.m_21223_(), 1e-3);
	}

	@Test
	void positionAndRotationLockHoldThePlayer() {
		w.player.m_6021_(2, 0, 3);
		w.player.m_146922_(30);
		w.player.m_146926_(10);
		give(w.player, HeadhunterModModMobEffects.POSITIONLOCK.get(), 20, 0);
		give(w.player, HeadhunterModModMobEffects.ROTATIONLOCK.get(), 20, 0);
		// Position, push and turn are all changed after both locks were applied at (2, 0, 3), yaw
		// 30, pitch 10.
		w.player.m_6021_(8, 0, -4);
		w.player.m_20256_(new Vec3(1, 0, 1));
		w.player.m_146922_(90);
		w.player.m_146926_(-20);
		w.tick(1);
		assertEquals("(2.0, 0.0, 3.0)", w.player.m_20182_().toString());
		assertEquals(0, w.player.m_20184_().m_7096_()); // the push is cleared (gravity acts after)
		assertEquals(0, w.player.m_20184_().m_7094_());
		// Yaw and pitch return to 30 and 10, and the two other rotation fields are set to the
		// locked yaw of 30.
		assertArrayEquals(new float[] { 30, 10, 30, 30 }, new float[] { w.player.m_146908_(), w.player.m_146909_(), w.player.f_20883_, w.player.f_20885_ });
	}

	/** The potions carry their effects; flight is revoked when the fly effect ends. */
	@Test
	void flyPotionGrantsFlightUntilTheEffectEnds() {
		carries(HeadhunterModModPotions.FLY_POTION.get(), HeadhunterModModMobEffects.FLY.get(), 9999);
		carries(HeadhunterModModPotions.SCREENSHAKEPOTION.get(), HeadhunterModModMobEffects.SCREENSHAKE.get(), 10);
		carries(HeadhunterModModPotions.SCREENCOLOURPOTION.get(), HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get(), 200);
		drink(w.player, HeadhunterModModPotions.FLY_POTION.get());
		w.tick(1);
		assertTrue(w.player.m_150110_().f_35936_);
		w.player.m_21195_(HeadhunterModModMobEffects.FLY.get());
		give(w.player, HeadhunterModModMobEffects.FLY.get(), 3, 0);
		w.tick(2);
		// After 2 of the 3 ticks the effect is still on and flight remains.
		assertTrue(w.player.m_150110_().f_35936_);
		w.tick(1);
		assertFalse(w.player.m_21023_(HeadhunterModModMobEffects.FLY.get()));
		assertFalse(w.player.m_150110_().f_35936_);
	}

	static void carries(Potion potion, MobEffect effect, int duration) {
		assertEquals(1, potion.m_43488_().size());
		assertSame(effect, potion.m_43488_().get(0).getEffect());
		assertEquals(duration, potion.m_43488_().get(0).m_19557_());
	}

	@Test
	void impendingDoomStacksFromItsInitiatorWarnsAndCashesIn() {
		give(w.player, HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 5, 1);
		MobEffect doom = HeadhunterModModMobEffects.HH_IMPENDING_DOOM_EFFECT.get();
		// The initiator at amplifier 1 gives doom for 900 ticks at amplifier 1 and sets food to 19
		// and saturation to 1.
		assertEquals(900, w.player.m_21124_(doom).m_19557_());
		assertEquals(1, w.player.m_21124_(doom).m_19564_());
		assertEquals(19, w.player.getFoodData().getFoodLevel());
		assertEquals(1, w.player.getFoodData().getSaturationLevel());
		give(w.player, HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 5, 2);
		assertEquals(4, w.player.m_21124_(doom).m_19564_()); // 2 stacks + 3 stacks
		give(w.player, HeadhunterModModMobEffects.HH_INITIATE_IMPENDING_DOOM.get(), 5, 8);
		// Amplifier 4 plus 9 more stacks would pass 10 stacks, so it stops at amplifier 9.
		assertEquals(9, w.player.m_21124_(doom).m_19564_()); // capped at 10 stacks
		// the doom effect itself: a warning at 400 ticks left, 10% max health per stack at its end
		w.player.m_21195_(doom);
		give(w.player, doom, 400, 2);
		w.level.drainLog();
		w.tick(1);
		// Amplifier 2 is 3 stacks, and 400 ticks left print as 20.0 seconds.
		assertTrue(w.level.drainLog().contains("actionbar to Steve: \u00A7fYou have \u00A7c3 \u00A7fstacks of Impending Doom \u00A7fand \u00A7c20.0 \u00A7fseconds left to cleanse it."));
		w.tick(399);
		assertFalse(w.player.m_21023_(doom));
		// 3 stacks × 10% of the player's 20 maximum health take 6, leaving 14.
		assertEquals(14, w.player.m_21223_(), 1e-4);
		// a loss beyond the health left kills; a creative player loses nothing
		NoAIPunchingBagEntity bag = bag();
		// Amplifier 9 is 10 stacks, 100% of maximum health, more than the bag has left.
		give(bag, doom, 1, 9);
		w.player.m_143403_(GameType.CREATIVE);
		give(w.player, doom, 1, 9);
		w.tick(1);
		assertFalse(bag.m_6084_());
		assertTrue(w.level.drainLog().contains("sound headhunter_mod:impendingdoomdamagesound PLAYERS at 1.5 0.5 0.5"));
		assertEquals(14, w.player.m_21223_(), 1e-4);
		assertFalse(w.player.m_21023_(doom));
	}

	@Test
	void shadowDrainWeakensClampsJumpsAndRestores() {
		give(w.player, HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get(), 2, 1);
		// At amplifier 1 the two attribute bases fall to 0.8 and 0.08, and return to 1 and 0.1
		// when the 2-tick effect ends.
		assertEquals(0.8, w.player.m_21051_(Attributes.f_22281_).m_22115_(), 1e-9);
		assertEquals(0.08, w.player.m_21051_(Attributes.f_22279_).m_22115_(), 1e-9);
		w.tick(2);
		assertEquals(1, w.player.m_21051_(Attributes.f_22281_).m_22115_(), 1e-9);
		assertEquals(0.1, w.player.m_21051_(Attributes.f_22279_).m_22115_(), 1e-9);
		// at level 10 an upward launch below 1.1 is cut to 0.1
		NoAIPunchingBagEntity bag = bag();
		// Amplifier 9 is level 10, the level at which upward motion is clamped.
		give(bag, HeadhunterModModMobEffects.SHADOW_DRAIN_EFFECT.get(), 5, 9);
		bag.m_20256_(new Vec3(0.3, 0.5, 0));
		w.tick(1);
		// The upward 0.5 is cut to 0.1 while the sideways 0.3 is kept.
		assertEquals("(0.3, 0.1, 0.0)", bag.m_20184_().toString());
		assertTrue(w.level.drainLog().stream().anyMatch(l -> l.startsWith("particles ") && l.endsWith("at 1.0 2.5 0.0")));
	}

	@Test
	void damageAdaptationGivesResistanceOrImmunityDuringAStun() {
		NoAIPunchingBagEntity bag = bag();
		MobEffect adaptation = HeadhunterModModMobEffects.HH_DAMAGE_ADAPTATIONEFFECT.get();
		give(bag, adaptation, 10, 3);
		w.tick(1);
		// Amplifier 3 is the fourth level and gives the other effect at amplifier 1.
		assertEquals(1, bag.m_21124_(MobEffects.f_19606_).m_19564_()); // resistance from the fourth level on
		// during a stagger stun, 15% of max health lost (no difficulty) since it began gives immunity instead
		NoAIPunchingBagEntity stunned = bag();
		stunned.getPersistentData().m_128359_("headhuntercurrentmove", "staggerstun");
		stunned.getPersistentData().m_128347_("headhunterstunnedhealth", 1000);
		// 1000 to 860 is a 14% loss, below the 15% threshold, so no immunity yet.
		stunned.m_21153_(860);
		give(stunned, adaptation, 10, 3);
		w.tick(1);
		assertFalse(stunned.getPersistentData().m_128471_("headhunterdamageimmunity"));
		// 1000 to 850 is exactly 15%, which turns on immunity and withholds the other effect.
		stunned.m_21153_(850);
		w.tick(1);
		assertTrue(stunned.getPersistentData().m_128471_("headhunterdamageimmunity"));
		assertFalse(stunned.m_21023_(MobEffects.f_19606_));
	}
}
