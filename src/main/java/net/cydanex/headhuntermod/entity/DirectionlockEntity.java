/*
 * A still helper whose m_6075_ runs the inherited work first, then
 * DirectionlockfaceplayerProcedure on itself, then m_6210_. The procedure receives only the
 * entity, with no level or coordinates.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.DirectionlockfaceplayerProcedure;

public class DirectionlockEntity extends HelperEntity {
    public DirectionlockEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.DIRECTIONLOCK.get(), world);
    }

    public DirectionlockEntity(EntityType<DirectionlockEntity> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        DirectionlockfaceplayerProcedure.execute(this);
        this.m_6210_();
    }
}
