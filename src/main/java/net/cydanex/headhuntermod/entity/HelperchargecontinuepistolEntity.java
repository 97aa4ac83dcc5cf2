/*
 * A still helper whose m_6075_ runs HelperchargecontinuepistoldespawnproProcedure with its level
 * and itself, after the inherited work and before m_6210_. No timer or removal of its own is kept
 * here.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.HelperchargecontinuepistoldespawnproProcedure;

public class HelperchargecontinuepistolEntity extends HelperEntity {
    public HelperchargecontinuepistolEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HELPERCHARGECONTINUEPISTOL.get(), world);
    }

    public HelperchargecontinuepistolEntity(EntityType<HelperchargecontinuepistolEntity> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        HelperchargecontinuepistoldespawnproProcedure.execute(this.m_9236_(), this);
        this.m_6210_();
    }
}
