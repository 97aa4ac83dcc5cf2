/*
 * Runs a timed sequence on the entity, one step per call, using a counter kept under "timer" in
 * its persistent data. Step 1 freezes the entity by changing its attributes, and step 21 spawns a
 * ShadowGrabHandEntity linked to it. Through step 49 it turns toward its target, and at 49 it also
 * gets ROTATIONLOCK. A sound plays at 78. At 103 or later its attributes are reset and the
 * counter, "headhuntercurrentmove" and "moveended" are updated.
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.ShadowGrabHandEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;

public class ShadowGrabProProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double timer = 0;
		String teamallied = "";
		{
			// The counter is read back after the increment, so the first call sees 1. The steps
			// test exact values, so calls at 2–20, 50–77 and 79–102 only reapply the animation.
			double _setval = entity.getPersistentData().m_128459_("timer") + 1;
			entity.getPersistentData().m_128347_("timer", _setval);
		}
		timer = entity.getPersistentData().m_128459_("timer");
		if (entity instanceof HeadHunterEntity _headHunter)
			_headHunter.setAnimation("animation.model.shadowgrab");
		if (timer == 21) {
			// The team name is read only at step 21 and only when m_5647_ is non-null; an empty
			// string means no team command is run.
			if ((entity.m_5647_() != null)) {
				teamallied = entity.m_5647_().m_5758_();
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new ShadowGrabHandEntity(HeadhunterModModEntities.SHADOW_GRAB_HAND.get(), _level);
				entityToSpawn.m_7678_(x, (y + 1), z, world.m_213780_().m_188501_() * 360F, 0);
				// The hand's persistent data holds the owner's m_20149_ string under
				// "linkedheadhunter" and a copy of the owner's stored "alliedteam" value, which
				// may differ from the live team name read above.
				entityToSpawn.getPersistentData().m_128359_("linkedheadhunter", (entity.m_20149_()));
				entityToSpawn.getPersistentData().m_128359_("alliedteam", (entity.getPersistentData().m_128461_("alliedteam")));
				// The team join command runs with the hand itself as the source at permission
				// level 4, so the hand, not the owner, joins the owner's team.
				if (!teamallied.equals("") && !entityToSpawn.m_9236_().m_5776_() && entityToSpawn.m_20194_() != null) {
					Entity _ent = entityToSpawn;
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel
							? (ServerLevel) _ent.m_9236_()
							: null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("team join " + teamallied));
				}
				entityToSpawn.getPersistentData().m_128347_("pistolscaleddamage", entity.getPersistentData().m_128459_("pistolscaleddamage"));
				entityToSpawn.m_20331_(true);
				// The owner's target is passed on to the hand.
				if (entity instanceof Mob _entity) {
					{
						Entity _ent = _entity.m_5448_();
						if (_ent != null) {
							if (entityToSpawn instanceof Mob _entityToSpawn && _ent instanceof LivingEntity _target)
								_entityToSpawn.m_6710_(_target);
						}
					}
				}
				entityToSpawn.m_20242_(true);
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				// Spawning comes after all setup, so the hand enters the world with its data,
				// target and flags already set.
				world.m_7967_(entityToSpawn);
			}
		} else if (timer == 1) {
			// At step 1 the base values for f_22279_ and f_22278_ are set to 0 and 10, and step
			// 103 sets them back to 0.25 and 0.7. The unchecked casts require a LivingEntity.
			if (entity instanceof HeadHunterEntity _headHunter)
				_headHunter.overrideAnimation("animation.model.shadowgrab");
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0);
			((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22100_(10);
		} else if (timer >= 22 && timer <= 49) {
			if (entity instanceof Mob _entity) {
				{
					Entity _ent = _entity.m_5448_();
					if (_ent != null) {
						if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
							// On each step from 22 to 49 the entity is turned toward its current
							// target twice: first by a tp command facing the target's m_20149_,
							// then by m_7618_ at a point one above the target's m_20186_.
							entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel
									? (ServerLevel) entity.m_9236_()
									: null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
									("execute as " + entity.m_20149_() + " at @s run tp @s ~ ~ ~ facing entity " + (entity instanceof Mob _entityi ? _entityi.m_5448_() : null).m_20149_()));
						}
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
								new Vec3((entity instanceof Mob _entityi ? _entityi.m_5448_() : null).m_20185_(), (entity instanceof Mob _entityi ? _entityi.m_5448_() : null).m_20186_() + 1, (entity instanceof Mob _entityi ? _entityi.m_5448_() : null).m_20189_()));
					}
				}
			}
		} else if (timer >= 103) {
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22100_(0.25);
			((LivingEntity) entity).m_21051_(Attributes.f_22278_).m_22100_(0.7);
			// Resetting the counter to 0 lets the next call start the sequence again at step 1.
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
			entity.getPersistentData().m_128379_("moveended", true);
		}
		// This second chain runs separately from the first, so step 49 both turns toward the
		// target and applies ROTATIONLOCK with duration 63 and amplifier 0.
		if (timer == 49) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(HeadhunterModModMobEffects.ROTATIONLOCK.get(), 63, 0, false, false));
			}
		} else if (timer == 78) {
			if (world instanceof Level _level) {
				// On the server the sound goes through m_5594_ with a null player; otherwise the
				// m_7785_ call is used instead.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancelonglaughsound"))), SoundSource.HOSTILE, 3, 1);
				} else {
					_level.m_7785_(x, y, z, (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:sworddancelonglaughsound"))), SoundSource.HOSTILE, 3,
							1, false);
				}
			}
		}
	}
}
