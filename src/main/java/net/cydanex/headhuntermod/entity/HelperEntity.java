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

/**
 * The boss's still helpers (direction locks, laser beam, slam explosion, pistols): no AI, no
 * experience, 999 health. Each subclass runs its own procedure on its tick.
 */
public abstract class HelperEntity extends Monster {
    protected HelperEntity(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        // No experience on death.
        f_21364_ = 0;
        // Stationary, or moved only by its rider position and teleports.
        m_21557_(true);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawn packet, so clients build each helper through its packet constructor.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        // Zero speed and 999 health; nothing in this class blocks damage, so enough hits still
        // kill a helper.
        builder = builder.m_22268_(Attributes.f_22276_, 999);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        return builder;
    }
}
