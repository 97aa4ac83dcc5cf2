/*
 * Reacts to the entity being hit by sourceentity. A living attacker from a different "alliedteam"
 * during "counterhold" resets counterholdstacks and switches the move to "counterattack". The
 * "changetargetlikeliness" counter then decides whether the entity's m_5448_ target moves to the
 * attacker. With no current target, a living attacker that is not a player with f_35937_ set, and
 * whose team differs, becomes the target through m_6710_.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

public class HH_Hurt_proProcedure {

    public static void execute(Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return;
        double chance = 0;
        // Teams are compared as strings, so an attacker whose "alliedteam" equals the entity's
        // never triggers the counter.
        if (sourceentity instanceof LivingEntity && "counterhold".equals((entity).getPersistentData().m_128461_("headhuntercurrentmove"))
                && !sourceentity.getPersistentData().m_128461_("alliedteam").equals((entity).getPersistentData().m_128461_("alliedteam"))) {
            (entity).getPersistentData().m_128347_("counterholdstacks", (0));
            // When m_20160_ holds, the entity from m_146895_ is removed with m_146870_, unless its
            // level reports m_5776_.
            if (entity.m_20160_()) {
                if (!entity.m_146895_().m_9236_().m_5776_())
                    entity.m_146895_().m_146870_();
            }
            if (entity instanceof HeadHunterEntity _datEntSetA)
                _datEntSetA.setAnimation("animation.model.counterattack");
            (entity).getPersistentData().m_128359_("headhuntercurrentmove", "counterattack");
        }
        if (null != ((entity instanceof Mob _mobT) ? _mobT.m_5448_() : null)) {
            if (sourceentity instanceof LivingEntity) {
                // Hits from the current target lower the counter by 6 and hits from anyone else
                // raise it by 4, but chance keeps the value read before the change.
                if (sourceentity == (entity instanceof Mob _mobT ? _mobT.m_5448_() : null)) {
                    chance = (entity).getPersistentData().m_128459_("changetargetlikeliness");
                    (entity).getPersistentData().m_128347_("changetargetlikeliness", (chance - 6));
                } else {
                    chance = (entity).getPersistentData().m_128459_("changetargetlikeliness");
                    (entity).getPersistentData().m_128347_("changetargetlikeliness", (chance + 4));
                }
                // Because the old value is tested, a counter at 26 hit by an outsider switches
                // target and resets to 0; a stored -4 from an old value of 2 survives until the
                // next hit reads it and clamps it to 0.
                if (chance > 24) {
                    if (entity instanceof Mob _entity && sourceentity instanceof LivingEntity _ent)
                        _entity.m_6710_(_ent);
                    (entity).getPersistentData().m_128347_("changetargetlikeliness", (0));
                } else if (chance < 0) {
                    (entity).getPersistentData().m_128347_("changetargetlikeliness", (0));
                }
            }
        } else if (sourceentity instanceof LivingEntity && !((sourceentity instanceof Player _plr ? _plr.m_150110_().f_35937_ : false))) {
            if (!sourceentity.getPersistentData().m_128461_("alliedteam").equals((entity).getPersistentData().m_128461_("alliedteam"))) {
                if (entity instanceof Mob _entity && sourceentity instanceof LivingEntity _ent)
                    _entity.m_6710_(_ent);
            }
        }
    }
}
