/*
 * A short-lived spawn body. It plays "animation.model.spawn" once and counts its m_6075_ calls in
 * persistent data. On the server it then replaces itself with a HeadHunterEntity placed at its own
 * position and facing. The boss gets this body's difficulty string and a MOB_SUMMONED spawn set-up
 * before it is added to the level.
 */
package net.cydanex.headhuntermod.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class HHSpawnEntityEntity extends GeoMonsterEntity {
    public HHSpawnEntityEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HeadhunterModModEntities.HH_SPAWN_ENTITY.get(), world);
    }

    public HHSpawnEntityEntity(EntityType<HHSpawnEntityEntity> type, Level world) {
        super(type, world);
        m_21557_(true);
    }

    /**
     * Carries "headhunterdifficulty" in its persistent data and, once "spawntimer" reaches 60, turns
     * into the boss of that difficulty where it stands.
     */
    @Override
    public void m_6075_() {
        super.m_6075_();
        // The count rises on both sides, but only the server branch below acts on it. It lives in
        // Forge persistent data, so a reloaded spawn body carries on from its saved count.
        this.getPersistentData().m_128347_("spawntimer", this.getPersistentData().m_128459_("spawntimer") + 1);
        if (this.m_9236_() instanceof ServerLevel _level) {
            // The first call takes the count from 0 to 1 and plays the ominous sound once.
            if (this.getPersistentData().m_128459_("spawntimer") == 1)
                _level.m_5594_(null, this.m_20183_(), HeadhunterModModSounds.OMINOUSSPAWNSOUND.get(), SoundSource.HOSTILE, 2, 1);
            // On the 60th call the neck-crack sound plays and the boss is built. Using >= rather
            // than == means it still fires if the count is already past 60.
            if (this.getPersistentData().m_128459_("spawntimer") >= 60) {
                _level.m_5594_(null, this.m_20183_(), HeadhunterModModSounds.SPAWNNECKCRACKSOUND.get(), SoundSource.HOSTILE, 2, 1);
                HeadHunterEntity boss = new HeadHunterEntity(HeadhunterModModEntities.HEAD_HUNTER.get(), _level);
                boss.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                boss.m_5618_(this.m_146908_());
                boss.m_5616_(this.m_146908_());
                // Written before finalizeSpawn, whose spawn set-up reads it.
                boss.getPersistentData().m_128359_("headhunterdifficulty", this.getPersistentData().m_128461_("headhunterdifficulty"));
                boss.m_6518_(_level, _level.m_6436_(boss.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                _level.m_7967_(boss);
                // The spawn body is discarded in the same call, after the boss has been added.
                this.m_146870_();
            }
        }
        this.m_6210_();
    }

    @Override
    protected <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> event) {
        return playWhileEmpty(event, "animation.model.spawn", Animation.LoopType.PLAY_ONCE);
    }
}
