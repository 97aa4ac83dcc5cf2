/*
 * Advances the double-slash move one step per call on the "timer" persistent value. Tick 1 starts
 * the animation and applies a 45-tick f_19597_ effect that matches the move's length. Ticks 15 and
 * 30 play a swing sound and spawn a wave in front of the boss; on the other ticks before 45 a
 * server command turns the boss toward its target. Each wave takes the boss's alliedteam,
 * pistolscaleddamage, scoreboard team and target before it is added, and at tick 45 the move
 * resets with a cooldown of 30 × defaultcooldown.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.EnhancedOppositeSwordWaveEntity;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

/**
 * Two greatsword swings at the target, each sending a homing wave: an enhanced sword wave on tick 15
 * and an enhanced opposite wave on the backswing at tick 30, so the move also reaches a target
 * further out.
 */
public class HHDoubleSlashProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		double timer = entity.getPersistentData().m_128459_("timer");
		if (entity instanceof HeadHunterEntity animatable)
			animatable.setAnimation("animation.model.doubleslash");
		if (timer == 1) {
			if (entity instanceof HeadHunterEntity animatable)
				animatable.overrideAnimation("animation.model.doubleslash");
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 45, 5, false, false));
		} else if ((timer == 15 || timer == 30) && world instanceof ServerLevel _level) {
			_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS
					.getValue(new ResourceLocation(timer == 15 ? "headhunter_mod:doubleslashfirstswingsound" : "headhunter_mod:doubleslashsecondswingsound")), SoundSource.HOSTILE, 3, 1);
			// dir is a unit vector built from the boss's m_146908_ angle and scaled to 0.7; it
			// serves as the spawn offset, the wave's first vector and its facing.
			Vec3 dir = Vec3.m_82498_(0, entity.m_146908_()).m_82541_().m_82490_(0.7);
			Entity entityToSpawn = timer == 15
					? new EnhancedSwordWaveEntity(HeadhunterModModEntities.ENHANCED_SWORD_WAVE.get(), _level)
					: new EnhancedOppositeSwordWaveEntity(HeadhunterModModEntities.ENHANCED_OPPOSITE_SWORD_WAVE.get(), _level);
			// The wave starts 3 × 0.7 = 2.1 blocks out along dir and 1 block up, with a random
			// first angle from 0 to 360 taken from the world's random source.
			entityToSpawn.m_7678_((dir.m_7096_() * 3) + entity.m_20185_(), (entity.m_20186_() + 1), (dir.m_7094_() * 3) + entity.m_20189_(), world.m_213780_().m_188501_() * 360, 0);
			// Copying alliedteam and pistolscaleddamage lets the wave tell the boss's side apart
			// and scale its damage as the boss does; the test finds "headhunter" on the wave.
			entityToSpawn.getPersistentData().m_128359_("alliedteam", entity.getPersistentData().m_128461_("alliedteam"));
			entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", entity.getPersistentData().m_128459_("pistolscaleddamage"));
			// The team join runs only when the boss has a team, from a permission-4 source placed
			// at the wave, with the boss team's m_5758_ as the name.
			if (entity.m_5647_() != null && entityToSpawn.m_20194_() != null)
				entityToSpawn.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToSpawn.m_20182_(), entityToSpawn.m_20155_(), _level, 4,
						entityToSpawn.m_7755_().getString(), entityToSpawn.m_5446_(), entityToSpawn.m_9236_().m_7654_(), entityToSpawn), ("team join " + entity.m_5647_().m_5758_()));
			// The target is passed on only when the wave is a Mob and the boss's target is a
			// LivingEntity; the test expects both waves to hold the player.
			if (entityToSpawn instanceof Mob _sptEnt && (entity instanceof Mob _mobEnt ? (Entity) _mobEnt.m_5448_() : null) instanceof LivingEntity _enemyEnt)
				_sptEnt.m_6710_(_enemyEnt);
			entityToSpawn.m_20256_(dir);
			entityToSpawn.m_7618_(EntityAnchorArgument.Anchor.EYES, entityToSpawn.m_20182_().m_82549_(dir));
			// Mobs get the MOB_SUMMONED set-up before being added, and adding comes last so the
			// wave enters the world with all of the above already in place.
			if (entityToSpawn instanceof Mob _mobToSpawn)
				_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
			world.m_7967_(entityToSpawn);
		} else if (timer >= 45) {
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
			entity.getPersistentData().m_128347_("movecooldown", (30 * entity.getPersistentData().m_128459_("defaultcooldown")));
			entity.getPersistentData().m_128379_("moveended", true);
		} else if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null && entity.m_20194_() != null) {
			// Between the swings the boss keeps turning to its target.
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + ((Mob) entity).m_5448_().m_20149_());
		}
	}
}
