package net.cydanex.headhuntermod.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.DirectionlockfaceplayerProcedure;

public class DirectionlockEntity extends Monster {
    public DirectionlockEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.DIRECTIONLOCK.get(), world);
    }

    public DirectionlockEntity(EntityType<DirectionlockEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;
        // Stationary, or moved only by its rider position and teleports.
        m_21557_(true);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        DirectionlockfaceplayerProcedure.execute(this);
        this.m_6210_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 999);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        return builder;
    }
}
