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

public class HelperSlamExplosionEntity extends Monster {
    public HelperSlamExplosionEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), world);
    }

    public HelperSlamExplosionEntity(EntityType<HelperSlamExplosionEntity> type, Level world) {
        super(type, world);
        f_21364_ = 0;
        m_21557_(true);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // Only the visual of a slam: the caller deals the damage, so it removes itself after a second.
        this.getPersistentData().m_128347_("explosiontimer", this.getPersistentData().m_128459_("explosiontimer") + 1);
        if (this.getPersistentData().m_128459_("explosiontimer") >= 20 && !this.m_9236_().m_5776_())
            this.m_146870_();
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
