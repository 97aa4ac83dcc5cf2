/*
 * Runs the head hunter's counter stance wind-up once per tick, counting calls in the persistent
 * "timer". Call 1 forces the stance animation and applies two 30-tick effects. Calls 2 to 25 keep
 * the head hunter looking at its target. Call 26 resets the timer and sets the move to
 * "counterhold", the value CounterholdProcedure checks for.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

public class CounterstanceProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // Because the increment comes before the checks, the first call after a reset reads 1.
        entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1));
        if (entity instanceof HeadHunterEntity) {
            HeadHunterEntity headHunter = (HeadHunterEntity) entity;
            headHunter.setAnimation("animation.model.counterstance");
        }
        if (entity.getPersistentData().m_128459_("timer") == 1) {
            if (entity instanceof HeadHunterEntity) {
                HeadHunterEntity headHunter = (HeadHunterEntity) entity;
                headHunter.overrideAnimation("animation.model.counterstance");
            }
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 5, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 30, 5, false, false));
        } else if (entity.getPersistentData().m_128459_("timer") >= 26) {
            // Zeroing the shared timer lets the next move's procedure start its own count at 1.
            entity.getPersistentData().m_128347_("timer", 0);
            entity.getPersistentData().m_128359_("headhuntercurrentmove", "counterhold");
        } else {
            // The look point is 1.5 blocks above the target's feet; with no target the head hunter
            // keeps its current facing.
            if (((entity instanceof Mob _entStatus ? _entStatus.m_5448_() : null)) != null) {
                entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobstatus ? _mobstatus.m_5448_() : null).m_20185_(),
                        (entity instanceof Mob _mobstatus ? _mobstatus.m_5448_() : null).m_20186_() + 1.5,
                        (entity instanceof Mob _mobstatus ? _mobstatus.m_5448_() : null).m_20189_()));
            }
        }
    }
}
