/*
 * Applies contact damage from the entity to whatever collided with it, depending on the move
 * stored under "headhuntercurrentmove". The collider is skipped if it is a spectator, a player
 * with the checked abilities flag, an ally by the built-in check, an entity with a matching
 * "alliedteam" string, or not a living entity. The two kick moves only hit while "timer" is
 * between 15 and 25 inclusive, while "chargecontinue" hits on any call.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

public class HHCollisionDoDamageProProcedure {
	public static void execute(Entity entity, Entity sourceentity) {
		if (!(entity instanceof LivingEntity _livEnt) || sourceentity == null)
			return;
		String alliedteam = "";
		boolean allied = false;
		alliedteam = entity.getPersistentData().m_128461_("alliedteam");
		// The built-in ally check and the "alliedteam" string comparison are separate tests, and
		// either one alone protects the collider.
		if (entity.m_7307_(sourceentity)) {
			allied = true;
		} else {
			allied = false;
		}
		if (!(new Object() {
			public boolean checkGamemode(Entity _ent) {
				// On the server the game mode is read from the server player itself. On the client
				// it comes from the connection's player info, which can be absent, hence the null
				// check before comparing.
				if (_ent instanceof ServerPlayer _serverPlayer) {
					return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
				} else if (_ent.m_9236_().m_5776_() && _ent instanceof Player _player) {
					return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
							&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
				} else {
					return false;
				}
			}
		}.checkGamemode(sourceentity))
				&& !((sourceentity instanceof Player _plr && _plr.m_150110_().f_35937_) || sourceentity.getPersistentData().m_128461_("alliedteam").equals(alliedteam) || allied == true
						|| !(sourceentity instanceof LivingEntity))) {
			if ("leftkickslam".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				if ((entity.getPersistentData().m_128459_("timer") >= 15) && (entity.getPersistentData().m_128459_("timer") <= 25)) {
					// Deals a flat 8 damage with the entity as attacker, then applies a 60-tick
					// effect at amplifier 1, server side only.
					sourceentity.m_6469_(entity.m_269291_().m_269333_(_livEnt), 8);
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false));
					// Knockback reuses the entity's own horizontal velocity, scaled by
					// "kickknockback", with a fixed upward 0.2. For a velocity x of 0.5, z of 0.2
					// and a factor of 3, the collider is set to (1.5, 0.2, 0.6).
					sourceentity.m_20256_(new Vec3(entity.m_20184_().m_7096_() * entity.getPersistentData().m_128459_("kickknockback"), 0.2,
							entity.m_20184_().m_7094_() * entity.getPersistentData().m_128459_("kickknockback")));
				}
			} else if ("rightkickpistol".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				if ((entity.getPersistentData().m_128459_("timer") >= 15) && (entity.getPersistentData().m_128459_("timer") <= 25)) {
					// Damage scales with "pistolscaleddamage", so a value of 1.5 gives 8 × 1.5 =
					// 12. The knockback below also scales the vertical velocity instead of using a
					// fixed 0.2.
					sourceentity.m_6469_(entity.m_269291_().m_269333_(_livEnt), (float) (8 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
					if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false));
					sourceentity.m_20256_(new Vec3(entity.m_20184_().m_7096_() * entity.getPersistentData().m_128459_("kickknockback"),
							entity.m_20184_().m_7098_() * entity.getPersistentData().m_128459_("kickknockback"),
							entity.m_20184_().m_7094_() * entity.getPersistentData().m_128459_("kickknockback")));
				}
			} else if ("chargecontinue".equals(entity.getPersistentData().m_128461_("headhuntercurrentmove"))) {
				// Charge contact has no timer window and no effect, so it deals damage on every
				// call while this move is active.
				sourceentity.m_6469_(entity.m_269291_().m_269333_(_livEnt), (float) (8 * entity.getPersistentData().m_128459_("pistolscaleddamage")));
				sourceentity.m_20256_(new Vec3(entity.m_20184_().m_7096_() * entity.getPersistentData().m_128459_("kickknockback"), 0.2,
						entity.m_20184_().m_7094_() * entity.getPersistentData().m_128459_("kickknockback")));
			}
		}
	}
}
