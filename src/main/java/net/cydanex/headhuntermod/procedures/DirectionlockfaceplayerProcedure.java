/*
 * Keeps its entity's health at 999 on every call and counts calls in "directionlocktimer"; once
 * the count reaches 300, the entity is discarded on the server side.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DirectionlockfaceplayerProcedure {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity _entity)
            _entity.m_21153_(999);
        entity.getPersistentData().m_128347_("directionlocktimer", (entity.getPersistentData().m_128459_("directionlocktimer") + 1));
        if (entity.getPersistentData().m_128459_("directionlocktimer") >= 300) {
            if (!entity.m_9236_().m_5776_())
                entity.m_146870_();
        }
    }
}
