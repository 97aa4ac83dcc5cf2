/*
 * Advances the boss's counterattack by one step per call, counting on the "timer" double in its
 * persistent data. Tick 1 starts the animation and sound and launches the boss at its target,
 * ticks 2 to 7 strike each eligible living entity in a box of 2 around it, tick 8 stops it with
 * the laugh, and tick 30 gives control back. The timer, "headhuntercurrentmove", "movecooldown"
 * and "moveended" are the keys the other move procedures here read and reset in the same way.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

/**
 * Answer to a hit taken during the counter hold (HH_Hurt_proProcedure sets this move): the boss
 * lunges at its target and strikes everything within 2 blocks on ticks 2 to 7, then laughs.
 */
public class CounterattackProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (!(entity instanceof LivingEntity _livEnt))
			return;
		// The timer is raised before it is read, so the first call sees 1; ticks 9 to 29 match no
		// branch and only count.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
		double timer = entity.getPersistentData().m_128459_("timer");
		if (entity instanceof HeadHunterEntity animatable)
			animatable.setAnimation("animation.model.counterattack");
		if (timer == 1) {
			if (entity instanceof HeadHunterEntity animatable)
				animatable.overrideAnimation("animation.model.counterattack");
			if (world instanceof ServerLevel _level)
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:counterattacksound")), SoundSource.HOSTILE, 2, 1);
			// Without a Mob target the lunge is skipped, but the strike window on ticks 2 to 7
			// still runs where the boss stands.
			if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {
				Entity target = ((Mob) entity).m_5448_();
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(target.m_20185_(), target.m_20186_() + 1.5, target.m_20189_()));
				// Only the horizontal offset is used, so the lunge is 1.5 along the ground towards
				// the target plus 0.2 up, whatever the height difference.
				Vec3 dir = new Vec3(target.m_20185_() - entity.m_20185_(), 0, target.m_20189_() - entity.m_20189_()).m_82541_();
				entity.m_20256_(new Vec3(dir.m_7096_() * 1.5, 0.2, dir.m_7094_() * 1.5));
			}
		} else if (timer <= 7 && world instanceof ServerLevel) {
			// The box is a point at the boss grown by 2 each way, rebuilt on each of ticks 2 to 7
			// so it follows the lunge; the boss itself lies inside it.
			for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(entity.m_20182_(), entity.m_20182_()).m_82400_(2), e -> true)) {
				// The boss is kept out by the alliedteam test, since its own value always equals
				// itself. Example: pistolscaleddamage 0.25 gives 8 × 0.25 = 2, taking a player
				// from 20 health to 18.
				if (entityiterator instanceof LivingEntity && !entity.m_7307_(entityiterator)
						&& !entityiterator.getPersistentData().m_128461_("alliedteam").equals(entity.getPersistentData().m_128461_("alliedteam"))
						&& !(entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_)
						&& !(entityiterator instanceof ServerPlayer _sp && _sp.f_8941_.m_9290_() == GameType.SPECTATOR)) {
					// Players take 8 x pistolscaleddamage, other mobs 8 x mobpistolscaleddamage, and are thrown back.
					entityiterator.m_6469_(entity.m_269291_().m_269333_(_livEnt),
							(float) (8 * entity.getPersistentData().m_128459_(entityiterator instanceof Player ? "pistolscaleddamage" : "mobpistolscaleddamage")));
					// The push runs from the boss out to the victim on the ground plane, 1.5
					// across and 0.5 up, which the test sees as upward motion.
					Vec3 push = new Vec3(entityiterator.m_20185_() - entity.m_20185_(), 0, entityiterator.m_20189_() - entity.m_20189_()).m_82541_();
					entityiterator.m_20256_(new Vec3(push.m_7096_() * 1.5, 0.5, push.m_7094_() * 1.5));
				}
			}
		} else if (timer == 8) {
			// The zero vector ends the lunge started on tick 1.
			entity.m_20256_(new Vec3(0, 0, 0));
			if (world instanceof ServerLevel _level)
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:counterattacklaugh")), SoundSource.HOSTILE, 2, 1);
		} else if (timer >= 30) {
			// The timer goes back to 0 so the next move starts at tick 1; with a defaultcooldown
			// of 2 the cooldown becomes 30 × 2 = 60.
			entity.getPersistentData().m_128347_("timer", 0);
			entity.getPersistentData().m_128359_("headhuntercurrentmove", "none");
			entity.getPersistentData().m_128347_("movecooldown", (30 * entity.getPersistentData().m_128459_("defaultcooldown")));
			entity.getPersistentData().m_128379_("moveended", true);
		}
	}
}
