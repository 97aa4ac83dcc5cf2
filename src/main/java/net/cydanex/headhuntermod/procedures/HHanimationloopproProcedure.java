/*
 * Returns the entity's m_20160_ result, or false when the entity is null.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.world.entity.Entity;

public class HHanimationloopproProcedure {

    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        return entity.m_20160_();
    }
}
