/*
 * Runs the head hunter's stagger stun, counting calls in the entity's persistent "timer" value.
 * The first call after the counter is reset does the setup. It plays a door-breaking sound, clears
 * effects, records current health, removes the linked double body, and switches texture and
 * animation. Calls 2 through 181 change nothing here. Call 182 or later restores movement,
 * knockback resistance, stamina and move state, then resets the counter. The hurt handler starts
 * this phase by setting "timer" to 0 and "headhuntercurrentmove" to "staggerstun", so both share
 * the same persistent keys.
 */
package net.cydanex.headhuntermod.procedures;

import com.mojang.util.UUIDTypeAdapter;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

public class StaggerStunProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double timer = 0;
		// The counter is read, incremented and written back, so a counter left at 0 becomes 1 and
		// the setup branch runs once per reset.
		entity.getPersistentData().putDouble("timer", (entity.getPersistentData().getDouble("timer") + 1));
		timer = entity.getPersistentData().getDouble("timer");
		if (timer == 1) {
			{
				// A server level plays the sound for players near the position, while a client
				// level plays it only locally.
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.break_wooden_door")), SoundSource.HOSTILE, 2, 1);
					} else {
						_level.playLocalSound(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zombie.break_wooden_door")), SoundSource.HOSTILE, 2, 1, false);
					}
				}
			}
			if (entity instanceof LivingEntity _entity)
				_entity.removeAllEffects();
			// The health at the moment the stun begins is kept under its own key; an entity that
			// is not living stores -1.
			entity.getPersistentData().putDouble("headhunterstunnedhealth", (entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1));
			// Remove the linked double body, if it still exists on the server
			if (null != (world instanceof ServerLevel _servLevelCheck ? new Function<String, Entity>() {
				@Override
				public Entity apply(String uuid) {
					// Any exception while parsing the stored id or looking it up is swallowed and
					// yields null, so a missing or malformed id skips removal; non-server levels
					// also yield null.
					Entity entity = null;
					try {
						entity = _servLevelCheck.getEntity(UUIDTypeAdapter.fromString(uuid));
					} catch (Exception e) {
					}
					return entity;
				}
			}.apply(entity.getPersistentData().getString("linkedheadhunterdouble")) : null) && !(world instanceof ServerLevel _servLevel ? new Function<String, Entity>() {
				@Override
				public Entity apply(String uuid) {
					Entity entity = null;
					try {
						entity = _servLevel.getEntity(UUIDTypeAdapter.fromString(uuid));
					} catch (Exception e) {
					}
					return entity;
				}
			}.apply(entity.getPersistentData().getString("linkedheadhunterdouble")) : null).level().isClientSide()) {
				(world instanceof ServerLevel _entGetter ? new Function<String, Entity>() {
					@Override
					public Entity apply(String uuid) {
						Entity entity = null;
						try {
							entity = _entGetter.getEntity(UUIDTypeAdapter.fromString(uuid));
						} catch (Exception e) {
						}
						return entity;
					}
				}.apply(entity.getPersistentData().getString("linkedheadhunterdouble")) : null).discard();
			}
			{
				Entity _ent = entity;
				// The texture and animation switch only apply to HeadHunterEntity; other entities
				// keep theirs.
				if (_ent instanceof HeadHunterEntity animatable)
					animatable.setTexture("headhunterexperimentaltexture");
			}
			if (entity instanceof HeadHunterEntity) {
				((HeadHunterEntity) entity).setAnimation("animation.model.staggerstun");
			}
		} else if (timer >= 182) {
			// Ends the stun. Setting the counter to 0 means a later stun starts again at 1, and
			// the move cooldown of 20 and stamina of 100 give the entity a fresh state.
			entity.getPersistentData().putBoolean("headhunterdamageimmunity", false);
			((LivingEntity) entity).getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25);
			((LivingEntity) entity).getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.7);
			entity.getPersistentData().putDouble("timer", 0);
			entity.getPersistentData().putDouble("movecooldown", 20);
			entity.getPersistentData().putDouble("headhunterawakenedstamina", 100);
			entity.getPersistentData().putString("headhuntercurrentmove", "none");
		}
	}
}
