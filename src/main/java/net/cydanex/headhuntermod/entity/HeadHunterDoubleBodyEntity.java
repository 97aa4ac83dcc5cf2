/*
 * A GeckoLib body linked to another entity through the UUID string in "headhunterbodydouble". It
 * uses the "headhunterexperimentaltexture" texture and takes its animations from the server
 * through startSyncedAnimation. It stays only while that entity can be found and its own timer is
 * below 290.
 */
package net.cydanex.headhuntermod.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class HeadHunterDoubleBodyEntity extends GeoMonsterEntity {
    public HeadHunterDoubleBodyEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HEAD_HUNTER_DOUBLE_BODY.get(), world);
    }

    public HeadHunterDoubleBodyEntity(EntityType<HeadHunterDoubleBodyEntity> type, Level world) {
        super(type, world);
        m_21557_(true);
        // setTexture works in the constructor because the super constructor has already given
        // TEXTURE its default, and this call replaces it.
        setTexture("headhunterexperimentaltexture");
    }

    /**
     * StaggerStunProcedure discards the double when the stun lands; otherwise it goes with its boss,
     * or when the stagger check ends (290 ticks, the length of its staggercheck animation).
     */
    @Override
    public void m_6075_() {
        super.m_6075_();
        this.startSyncedAnimation();
        this.getPersistentData().m_128347_("doublebodytimer", this.getPersistentData().m_128459_("doublebodytimer") + 1);
        if (this.m_9236_() instanceof ServerLevel _level) {
            Entity boss = null;
            try {
                // A string that is not a valid UUID makes UUID.fromString throw. The catch leaves
                // boss null, so the double is discarded instead of the exception escaping m_6075_.
                boss = _level.m_8791_(UUID.fromString(this.getPersistentData().m_128461_("headhunterbodydouble")));
            } catch (IllegalArgumentException e) {
            }
            // The count is kept in doublebodytimer, and the 290th call discards the double even
            // while the linked entity still exists.
            if (boss == null || this.getPersistentData().m_128459_("doublebodytimer") >= 290)
                this.m_146870_();
        }
        this.m_6210_();
    }
}
