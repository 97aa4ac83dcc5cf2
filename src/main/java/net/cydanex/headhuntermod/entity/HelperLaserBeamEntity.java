/*
 * A still helper that hands each m_6075_ call to LaserBeamProProcedure, passing only its level and
 * itself. This runs after the inherited work and before m_6210_.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.LaserBeamProProcedure;

public class HelperLaserBeamEntity extends HelperEntity {
    public HelperLaserBeamEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HELPER_LASER_BEAM.get(), world);
    }

    public HelperLaserBeamEntity(EntityType<HelperLaserBeamEntity> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        LaserBeamProProcedure.execute(this.m_9236_(), this);
        this.m_6210_();
    }
}
