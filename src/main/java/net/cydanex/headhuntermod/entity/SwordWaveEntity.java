/*
 * Sword-wave entity that adds one step to AbstractSwordWaveEntity's m_6075_: after the superclass
 * step, SwordWaveTickProProcedure gets the level, the current x, y, z and the entity, and m_6210_
 * runs last.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.SwordWaveTickProProcedure;

public class SwordWaveEntity extends AbstractSwordWaveEntity {
    /**
     * The packet is not read; the entity is built from the registered SWORD_WAVE type.
     */
    public SwordWaveEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.SWORD_WAVE.get(), world);
    }

    public SwordWaveEntity(EntityType<SwordWaveEntity> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        SwordWaveTickProProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
        this.m_6210_();
    }
}
