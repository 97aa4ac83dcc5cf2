package net.cydanex.headhuntermod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

/**
 * A throwaway aim helper: LaserBeamProProcedure turns it to the target, reads its rotation and
 * discards it.
 */
public class Directionlock2Entity extends HelperEntity {
    /**
     * The spawn packet is ignored; the client builds it from the registered DIRECTIONLOCK_2 type.
     */
    public Directionlock2Entity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.DIRECTIONLOCK_2.get(), world);
    }

    public Directionlock2Entity(EntityType<Directionlock2Entity> type, Level world) {
        super(type, world);
    }
}
