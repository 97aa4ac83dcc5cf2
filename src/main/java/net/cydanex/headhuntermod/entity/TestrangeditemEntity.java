/*
 * Arrow-based projectile fired by TestrangeditemItem through shoot, which aims it, sets damage and
 * knockback and adds it to the world. Each m_8119_ runs the arrow's superclass step, then
 * TestrangeItemtickproProcedure with the level, position and entity, and discards the entity once
 * f_36703_ is set. Spawning uses Forge's packet, so the client rebuilds it through the SpawnEntity
 * constructor.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.procedures.TestrangeItemtickproProcedure;

/**
 * The projectile of the test ranged item.
 */
public class TestrangeditemEntity extends AbstractArrow {
    public TestrangeditemEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.TESTRANGEDITEM.get(), world);
    }

    public TestrangeditemEntity(EntityType<? extends TestrangeditemEntity> type, Level world) {
        super(type, world);
    }

    public TestrangeditemEntity(EntityType<? extends TestrangeditemEntity> type, LivingEntity entity, Level world) {
        super(type, entity, world);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        TestrangeItemtickproProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
        // The check comes after the procedure, so the procedure still runs on the call that ends
        // in removal.
        if (this.f_36703_)
            this.m_146870_();
    }

    /**
     * Fires one projectile from the shooter's eyes along its view, twice as fast as the item's
     * power.
     */
    public static TestrangeditemEntity shoot(Level world, LivingEntity entity, RandomSource source, float power, double damage, int knockback) {
        TestrangeditemEntity entityarrow = new TestrangeditemEntity(HeadhunterModModEntities.TESTRANGEDITEM.get(), entity, world);
        // The shooter's m_20252_(1) supplies the direction; with the item's power of 1 the speed
        // argument is 2.
        entityarrow.m_6686_(entity.m_20252_(1).m_7096_(), entity.m_20252_(1).m_7098_(), entity.m_20252_(1).m_7094_(), power * 2, 0);
        entityarrow.m_20225_(true);
        entityarrow.m_36762_(false);
        entityarrow.m_36781_(damage);
        entityarrow.m_36735_(knockback);
        // Added to the world only after damage and knockback are set, so its first step already
        // uses them; the item passes 5 for each.
        world.m_7967_(entityarrow);
        return entityarrow;
    }
}
