/*
 * A still helper with no procedure of its own. It counts its m_6075_ calls in "explosiontimer",
 * and the server discards it once the count reaches 20.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class HelperSlamExplosionEntity extends HelperEntity {
    public HelperSlamExplosionEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HELPER_SLAM_EXPLOSION.get(), world);
    }

    public HelperSlamExplosionEntity(EntityType<HelperSlamExplosionEntity> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // Only the visual of a slam: the caller deals the damage, so it removes itself after a second.
        this.getPersistentData().m_128347_("explosiontimer", this.getPersistentData().m_128459_("explosiontimer") + 1);
        // Both sides count, but only the server discards. On the 20th call the test 20 >= 20 holds
        // and the helper goes.
        if (this.getPersistentData().m_128459_("explosiontimer") >= 20 && !this.m_9236_().m_5776_())
            this.m_146870_();
        this.m_6210_();
    }
}
