/*
 * Advances the right-kick-and-pistol move one step per call on the "timer" persistent value. Tick
 * 1 starts the animation and looks at a point 1.5 above the target, and ticks 2 to 14 turn the
 * boss toward the target through a server command. Tick 15 plays the kick sound and applies a
 * 9-tick ROTATIONLOCK, tick 16 launches the lunge along the current look vector and tick 23 stops
 * it. Tick 30 hands off to PistolShootProcedure, and at tick 45 the move resets with a cooldown of
 * 20 × defaultcooldown.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

/**
 * Right kick then a pistol shot: the boss tracks its target, lunges on tick 16 (the kick's damage
 * is dealt on contact by HHCollisionDoDamageProProcedure during ticks 15 to 25), then fires once.
 */
public class RightkickpistolProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		double timer = entity.getPersistentData().m_128459_("timer");
		if (entity instanceof HeadHunterEntity animatable)
			animatable.setAnimation("animation.model.rightkickpistol");
		if (timer == 1) {
			if (entity instanceof HeadHunterEntity animatable)
				animatable.overrideAnimation("animation.model.rightkickpistol");
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, ((Mob) entity).m_5448_().m_20182_().m_82549_(new Vec3(0, 1.5, 0)));
		} else if (timer <= 14) {
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
						entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						"execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + ((Mob) entity).m_5448_().m_20149_());
		} else if (timer == 15) {
			if (world instanceof Level _level && !_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:kicksound")), SoundSource.HOSTILE, 1, 1);
			// The facing taken while tracking is held through the lunge.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 9, 1, false, false));
		} else if (timer == 16) {
			// The look vector is flattened and scaled back to length 1, so the lunge is 2 along
			// the ground plus 0.2 up, whatever the pitch.
			Vec3 dir = new Vec3(entity.m_20252_(1f).m_7096_(), 0, entity.m_20252_(1f).m_7094_()).m_82541_();
			entity.m_20256_(new Vec3(dir.m_7096_() * 2, 0.2, dir.m_7094_() * 2));
		} else if (timer == 23) {
			// Ticks 17 to 22 and 24 to 29 do nothing, so the lunge vector set on tick 16 is left
			// alone until here.
			entity.m_20256_(new Vec3(0, 0, 0));
		} else if (timer == 30) {
			// The shot is a single call; ticks 31 to 44 match no branch and only count.
			PistolShootProcedure.execute(world, entity);
		} else if (timer >= 45) {
			// With a defaultcooldown of 2 the cooldown becomes 40.
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
			entity.getPersistentData().m_128347_("movecooldown", (20 * entity.getPersistentData().m_128459_("defaultcooldown")));
			entity.getPersistentData().m_128379_("moveended", true);
		}
	}
}
