/*
 * Checks the client side by reading frames that Minecraft.getInstance().renderFrame() returns as
 * text lines, each test with its own TestWorld advanced by tick. It covers: every mod entity type
 * has a renderer with an existing texture, the boss's movement and procedure animation
 * controllers, the test shot's rotation while it flies, one particle per mod type from its own
 * provider, the coloured-screen flash timing, and the screen-shake camera tilt. frame draws one
 * frame and bossLine picks the boss's line from a new one.
 */
package net.cydanex.headhuntermod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import net.cydanex.headhuntermod.client.particle.ParticlePowerAbsorbParticle;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.TestrangeditemEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

/** Entities drawn by their renderers, the mod's particles, the coloured-screen overlay, screen shake. */
class ClientTest {
	private static List<String> frame() {
		return Minecraft.getInstance().renderFrame();
	}

	private static String bossLine() {
		// orElseThrow fails the test if no drawn line names the boss.
		return frame().stream().filter(l -> l.contains("headhunter_mod:head_hunter:")).findFirst().orElseThrow();
	}

	@Test
	void everyEntityTypeIsDrawnByItsRenderer() {
		TestWorld w = new TestWorld();
		// Ordered by string form, so summon order and spacing are the same on every run.
		Set<ResourceLocation> ids = new TreeSet<>((a, b) -> a.toString().compareTo(b.toString()));
		ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(id -> id.getNamespace().equals("headhunter_mod")).forEach(ids::add);
		int x = 0;
		for (ResourceLocation id : ids)
			w.summon(id.toString(), x += 3, 0, 10);
		List<String> frame = frame();
		for (ResourceLocation id : ids) {
			// The leading space and trailing ": " keep one id from matching a longer id that
			// starts with it.
			String line = frame.stream().filter(l -> l.contains(" " + id + ": ")).findFirst().orElseThrow(() -> new AssertionError(id + " not drawn"));
			assertTrue(line.contains("Renderer, texture ") && line.contains("(exists)") && line.contains(", draws "), line);
			assertFalse(line.contains("MISSING") || line.contains("ERROR") || line.contains("no renderer"), line);
		}
		assertTrue(frame.stream().anyMatch(l -> l.contains("hh_spawn_entity:") && l.contains("controller movement: animation.model.spawn playing")));
	}

	@Test
	void bossAnimationsFollowItsControllers() {
		TestWorld w = new TestWorld();
		w.player.m_143403_(GameType.CREATIVE); // no target: the boss stays between moves
		HeadHunterEntity boss = w.summon(HeadhunterModModEntities.HEAD_HUNTER.get(), 0, 0, 6);
		assertTrue(bossLine().contains("controller movement: animation.model.idle playing"));
		// No tick runs between setting the motion and drawing, so the walk state is chosen at draw
		// time.
		boss.m_20256_(new Vec3(0.3, 0, 0));
		assertTrue(bossLine().contains("controller movement: animation.model.walk playing"));
		boss.m_20256_(Vec3.f_82478_);
		// between moves the boss plays the one-second "empty" procedure animation, then returns to idle
		w.tick(1);
		String line = bossLine();
		assertTrue(line.contains("controller movement: stopped") && line.contains("controller procedure: animation.model.empty playing"), line);
		w.tick(19);
		// Extra frames are drawn before the check, so the asserted state is the one after several
		// frames, not only the first after the tick.
		bossLine();
		bossLine();
		assertTrue(bossLine().contains("controller movement: stopped"));
		w.tick(1);
		bossLine();
		bossLine();
		assertTrue(bossLine().contains("controller movement: animation.model.idle playing"));
		// a move sets its animation on the procedure controller
		boss.getPersistentData().m_128359_("headhuntercurrentmove", "dodgeback");
		w.tick(1);
		line = bossLine();
		assertTrue(line.contains("controller movement: stopped") && line.contains("controller procedure: animation.model.dodgeback playing"), line);
	}

	@Test
	void theTestShotIsTurnedToItsFlight() {
		TestWorld w = new TestWorld();
		w.player.m_146922_(30);
		w.player.m_146926_(-20);
		TestrangeditemEntity shot = TestrangeditemEntity.shoot(w.level, w.player, w.level.m_213780_(), 1, 5, 0);
		float pitch = shot.m_146909_();
		for (int i = 0; i < 2; i++) {
			// yaw - 90 about Y, then 90 + pitch about Z
			AxisAngle4f turn = new AxisAngle4f(new Quaternionf().rotationY((float) Math.toRadians(shot.m_146908_() - 90)).rotateZ((float) Math.toRadians(90 + shot.m_146909_())));
			// One decimal for the angle and two for the axis, matching the text the renderer
			// prints.
			String expected = String.format("turned %.1f degrees about (%.2f %.2f %.2f)", Math.toDegrees(turn.angle), turn.x, turn.y, turn.z);
			assertTrue(frame().stream().anyMatch(l -> l.contains("projectile_testrangeditem:") && l.contains(expected)), expected);
			// The check runs twice, the second time 3 ticks later, so the rotation is compared
			// again after the shot has turned in flight.
			w.tick(3);
		}
		assertTrue(shot.m_146909_() < pitch); // the shot dips as it flies
	}

	@Test
	void particlesAreMadeByTheirProvidersAndExpire() {
		TestWorld w = new TestWorld();
		// one particle of each mod type sent by the server: each is made by its own provider
		List<Particle> sent = new ArrayList<>(Minecraft.getInstance().getParticles());
		for (ParticleType<?> type : ForgeRegistries.PARTICLE_TYPES.getValues())
			if (ForgeRegistries.PARTICLE_TYPES.getKey(type).getNamespace().equals("headhunter_mod"))
				w.level.m_8767_((SimpleParticleType) type, 0, 1, 3, 1, 0, 0, 0, 0);
		List<Particle> provided = Minecraft.getInstance().getParticles().stream().filter(p -> !sent.contains(p))
				.filter(p -> p.getClass().getPackageName().equals("net.cydanex.headhuntermod.client.particle")).toList();
		assertEquals(16, provided.size());
		// 16 particles of 16 distinct classes: no two types share a particle class.
		assertEquals(16, provided.stream().map(Object::getClass).distinct().count());
		HeadHunterEntity boss = w.summon(HeadhunterModModEntities.HEAD_HUNTER.get(), 0, 0, 6);
		boss.getPersistentData().m_128359_("headhuntercurrentmove", "particlebeam");
		List<Particle> before = new ArrayList<>(Minecraft.getInstance().getParticles());
		// The first 15 ticks of the beam make no power-absorb particle.
		w.tick(15);
		assertTrue(Minecraft.getInstance().getParticles().stream().noneMatch(p -> p instanceof ParticlePowerAbsorbParticle && !before.contains(p)));
		// from the beam's 16th tick each player runs /particle headhunter_mod:particle_power_absorb ten times
		w.tick(1);
		List<Particle> made = Minecraft.getInstance().getParticles().stream()
				.filter(p -> p instanceof ParticlePowerAbsorbParticle && !before.contains(p)).toList();
		// a command whose number prints as 1.0E-4 fails to parse, as in the game: one particle per command that ran
		List<String> commands = w.level.drainLog().stream().filter(l -> l.startsWith("command \"particle headhunter_mod:particle_power_absorb")).toList();
		assertEquals(10, commands.size());
		assertEquals(commands.stream().filter(l -> l.endsWith("-> ok")).count(), made.size());
		assertFalse(made.isEmpty());
		// After 20 more ticks none of the beam's particles passes either check of still being
		// alive or listed.
		w.tick(20);
		assertTrue(made.stream().noneMatch(p -> p.m_107276_() || Minecraft.getInstance().getParticles().contains(p)));
	}

	@Test
	void colouredScreenFlashesOnOddSecondsBelowTen() {
		TestWorld w = new TestWorld();
		w.player.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get(), 240, 0, false, true));
		Set<Integer> flashed = new TreeSet<>(), expected = new TreeSet<>();
		// The frame is drawn before the tick, so remaining is the duration left when that frame is
		// checked.
		for (int remaining = 240; remaining >= 0; remaining--) {
			if (frame().stream().anyMatch(l -> l.startsWith("gui fill 0 0 ") && l.endsWith("#80ff0000")))
				flashed.add(remaining);
			// For example 65 ticks left gives 65 / 20 = 3, odd, so it flashes; 45 gives 2, even,
			// so it does not.
			if (remaining >= 20 && remaining < 200 && remaining / 20 % 2 == 1)
				expected.add(remaining);
			w.tick(1);
		}
		// 20..39, 60..79, ... 180..199 ticks left: 11 seconds (220..239) and no effect never flash
		assertEquals(expected, flashed);
		// After 241 ticks the 240-tick effect has ended.
		assertFalse(w.player.m_21023_(HeadhunterModModMobEffects.COLOURED_SCREEN_EFFECT.get()));
	}

	@Test
	void screenShakeTiltsThePlayersCameraOnEvenDurations() {
		TestWorld w = new TestWorld();
		LivingEntity bag = w.summon(HeadhunterModModEntities.NO_AI_PUNCHING_BAG.get(), 0, 0, 5);
		w.player.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SCREENSHAKE.get(), 10, 0, false, false));
		// The bag gets the same effect to show that only the player's value changes; it stays 0
		// below.
		bag.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.SCREENSHAKE.get(), 10, 0, false, false));
		assertTrue(frame().stream().noneMatch(l -> l.startsWith("camera tilt")));
		List<Integer> hurtTimes = new ArrayList<>();
		for (int i = 0; i < 12; i++) {
			w.tick(1);
			// Recorded after each of 12 ticks to follow the pattern the shake leaves.
			hurtTimes.add(w.player.f_20916_);
		}
		// the shake acts while 10, 8, 6, 4, 2 ticks remain
		assertEquals(List.of(10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 8, 7), hurtTimes);
		assertTrue(frame().contains("camera tilt 9.8 degrees (player hurt, 7 ticks left)"));
		assertEquals(0, bag.f_20916_);
		// Seven more ticks and the tilt line is gone from the frame.
		w.tick(7);
		assertTrue(frame().stream().noneMatch(l -> l.startsWith("camera tilt")));
	}
}
