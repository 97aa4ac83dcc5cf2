/*
 * Runs one tick of the walking move named in headhuntercurrentmove. While the entity is a Mob with
 * a target, it counts up timer and grants brief speed and resistance effects, ending the move
 * after 40 counts or once the target is within 12 blocks. With no target the move ends at once.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class WalkingproProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity.getPersistentData().getString("headhuntercurrentmove").equals("walking")) {
            if ((entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null) != null) {
                {
                    // timer is a persistent key reset to 0 whenever the move ends, so the next
                    // walking move counts from zero.
                    entity.getPersistentData().putDouble("timer", (entity.getPersistentData().getDouble("timer") + 1));
                }
                // Either condition ends the move; since timer is incremented first, the 40th call
                // with a target ends it at the latest.
                if (entity.getPersistentData().getDouble("timer") >= 40 || new Vec3(entity.getX(), entity.getY(), entity.getZ()).distanceTo(new Vec3((entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null).getX(),
                        (entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null).getY(),
                        (entity instanceof Mob _entGetTarget ? _entGetTarget.getTarget() : null).getZ())) <= 12) {
                    {
                        entity.getPersistentData().putDouble("timer", 0);
                    }
                    {
                        entity.getPersistentData().putString("headhuntercurrentmove", "none");
                    }
                }
                // Effects last 2 ticks at amplifier 1, so they must be renewed every call and
                // lapse shortly after the move ends; they are still applied on the call that ends
                // it.
                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
                    _entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 2, 1, false, false));
                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
                    _entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 2, 1, false, false));
            } else {
                {
                    entity.getPersistentData().putDouble("timer", 0);
                }
                {
                    entity.getPersistentData().putString("headhuntercurrentmove", "none");
                }
            }
        }
    }
}
