/*
 * Plain Monster used for testing: it chases and melees players through vanilla goals, with the
 * attribute values from createAttributes. Unlike the GeckoLib mobs it sends Forge's spawning
 * packet, which the client turns back into an entity through the PlayMessages.SpawnEntity
 * constructor.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class TestMobCanAttackEntity extends Monster {
    public TestMobCanAttackEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.TEST_MOB_CAN_ATTACK.get(), world);
    }

    public TestMobCanAttackEntity(EntityType<TestMobCanAttackEntity> type, Level world) {
        super(type, world);
        // Assigned after super, so it replaces whatever value the superclass constructor gave
        // f_21364_.
        f_21364_ = 0;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Unlike the boss, the melee goal keeps its reach, so this mob hits its target by the goal.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers win in the goal selector, so melee at priority 1 goes ahead of strolling
        // at 3 and looking around at 4 when they compete; the melee goal moves at 1.2 times base
        // speed.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        // Targets the nearest Player; the two false flags drop the line-of-sight and reachability
        // requirements.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Each m_22268_ returns the builder, so the reassignments amount to chaining onto Mob's
        // default set; setting one attribute twice would keep the later value.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 20);
        builder = builder.m_22268_(Attributes.f_22284_, 0);
        builder = builder.m_22268_(Attributes.f_22281_, 3);
        builder = builder.m_22268_(Attributes.f_22277_, 16);
        return builder;
    }
}
