/*
 * Drives the head hunter's counter hold, one call per tick. The counterhold animation loops on
 * every call, but the three 2-tick effects and the "counterholdstacks" count only run while the
 * persistent "headhuntercurrentmove" is "counterhold". At stack 0 a DirectionlockEntity is spawned
 * riding the head hunter. At 50 stacks the move becomes "counterfail", the rider is discarded and
 * the count resets.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.cydanex.headhuntermod.entity.DirectionlockEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class CounterholdProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof HeadHunterEntity) {
            HeadHunterEntity headHunter = (HeadHunterEntity) entity;
            headHunter.loopoverrideAnimation("animation.model.counterhold");
        }
        if (entity.getPersistentData().m_128461_("headhuntercurrentmove").equals("counterhold")) {
            // The effects last 2 ticks, so they lapse almost at once when these per-tick calls
            // stop.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 5, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2, 5, false, false));
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2, 3, false, false));
            // Counting from 0, calls 1 to 50 raise the count to 50, so the 51st counterhold call
            // is the one that switches to "counterfail".
            if (entity.getPersistentData().m_128459_("counterholdstacks") >= 50) {
                entity.getPersistentData().m_128359_("headhuntercurrentmove", "counterfail");
                // remove the direction lock riding on the head hunter
                if (entity.m_20160_() && !entity.m_146895_().m_9236_().m_5776_())
                    entity.m_146895_().m_146870_();
                // Back to 0 so the next hold takes the spawn branch again.
                entity.getPersistentData().m_128347_("counterholdstacks", 0);
            } else if (entity.getPersistentData().m_128459_("counterholdstacks") == 0) {
                // The count below goes up even when no ServerLevel is available, so a lock is only
                // tried on the first stack.
                if (world instanceof ServerLevel _level) {
                    Entity entityToSpawn = new DirectionlockEntity(HeadhunterModModEntities.DIRECTIONLOCK.get(), _level);
                    entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), world.m_213780_().m_188501_() * 360F, 0);
                    // Riding the head hunter is what lets the fail branch find the lock as its
                    // passenger.
                    entityToSpawn.m_20329_(entity);
                    if (entityToSpawn instanceof Mob _mobToSpawn)
                        _mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null,
                                null);
                    world.m_7967_(entityToSpawn);
                }
                entity.getPersistentData().m_128347_("counterholdstacks", (entity.getPersistentData().m_128459_("counterholdstacks") + 1));
            } else {
                entity.getPersistentData().m_128347_("counterholdstacks", (entity.getPersistentData().m_128459_("counterholdstacks") + 1));
            }
        }
    }
}
