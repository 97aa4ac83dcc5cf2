package net.cydanex.headhuntermod.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.cydanex.headhuntermod.procedures.SwordWaveKilledProcedure;

/**
 * The six sword waves: not pushed, no fall damage, and SwordWaveKilledProcedure when one is
 * broken. Each subclass runs its own tick procedure, which moves it.
 */
public abstract class AbstractSwordWaveEntity extends Monster {
    protected AbstractSwordWaveEntity(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        // No experience drops when a wave breaks.
        f_21364_ = 0;
        // AI stays on, or the velocity its tick procedure sets would not move it; the procedure
        // steers it, so no gravity.
        m_20242_(true);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_142535_(float l, float d, DamageSource source) {
        // Never takes fall damage, whatever the height.
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * Left empty, so a wave does no pushing of its own.
     */
    protected void m_6138_() {
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The base death runs first, then the procedure gets the wave's position and whoever dealt
        // the blow.
        super.m_6667_(source);
        SwordWaveKilledProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, source.m_7639_());
    }

    /**
     * Ten health: a player can break a wave, any other hit is cancelled by
     * SwordWaveHitByPlayerProProcedure.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0);
        // Ten health is the only stat here besides the 64 follow range; speed, armor and damage
        // are zero.
        builder = builder.m_22268_(Attributes.f_22276_, 10);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 0);
        builder = builder.m_22268_(Attributes.f_22277_, 64);
        return builder;
    }
}
