/*
 * A standalone still monster, not built on HelperEntity, with its own attribute set: one value is
 * 1000 and one is 16, where the helpers use 999 and 64. Both constructors end at the registered
 * NO_AI_PUNCHING_BAG type, and the packet constructor ignores its packet.
 */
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

/**
 * A target for trying the boss out: it stands still and the boss picks it before players.
 */
public class NoAIPunchingBagEntity extends Monster {
    public NoAIPunchingBagEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.NO_AI_PUNCHING_BAG.get(), world);
    }

    public NoAIPunchingBagEntity(EntityType<NoAIPunchingBagEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;
        // Zeroes f_21364_ and calls m_21557_(true), the same two settings HelperEntity's
        // constructor makes.
        m_21557_(true);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's NetworkHooks spawn packet, as the mod's other entities here do.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        builder = builder.m_22268_(Attributes.f_22276_, 1000);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        return builder;
    }
}
