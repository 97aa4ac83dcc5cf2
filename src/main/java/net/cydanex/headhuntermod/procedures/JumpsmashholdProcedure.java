/*
 * Handles the airborne hold phase that follows JumpsmashProcedure. Each call forces the
 * jumpsmashhold animation, and when m_20160_ is false on a server level it spawns a
 * DirectionlockEntity at the entity's position. While "headhuntercurrentmove" is "jumpsmashhold",
 * it tests the block states 6–8 blocks below with m_60815_, or m_20096_. On a hit it acts on the
 * m_146895_ entity and switches to "jumpfinisher". Otherwise it steers toward the m_5448_ entity,
 * or without one it simply falls faster.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.DirectionlockEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;

public class JumpsmashholdProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) return;

        new Vec3(0, 0, 0);

        // The animation override is reapplied on every call, not once.
        if (entity instanceof HeadHunterEntity) {

            ((HeadHunterEntity) entity).overrideAnimation("animation.model.jumpsmashhold");
        }
        // Ride a direction lock entity while airborne
        if (!entity.m_20160_()) {
            if (world instanceof ServerLevel) {
                Entity entityToSpawn = new DirectionlockEntity(HeadhunterModModEntities.DIRECTIONLOCK.get(), (ServerLevel) world);
                // The spawn copies the entity's position and uses a random float times 360 as yaw,
                // with pitch 0.
                entityToSpawn.m_7678_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), world.m_213780_().m_188501_() * 360.0F, 0);
                entityToSpawn.m_20329_(entity);
                // Only Mob instances get the m_6518_ setup, with MOB_SUMMONED and null for the
                // last two arguments; the entity joins the world only after m_20329_ and this
                // setup.
                if (entityToSpawn instanceof Mob _mobToSpawn)
                    _mobToSpawn.m_6518_((ServerLevel) world, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                world.m_7967_(entityToSpawn);
            }
        }
        // Any other move value skips all steering and landing logic, leaving only the animation
        // and spawn steps.
        if ((entity.getPersistentData().m_128461_("headhuntercurrentmove")).equals("jumpsmashhold")) {

            if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null) {

                // The three block positions and m_20096_ are tested together, so any one of them
                // being true ends the hold.
                if (((world.m_8055_(BlockPos.m_274561_((entity.m_20185_()), (entity.m_20186_() - 8), (entity.m_20189_())))).m_60815_() || ((world.m_8055_(BlockPos.m_274561_((entity.m_20185_()), (entity.m_20186_() - 7), (entity.m_20189_())))).m_60815_() || ((world.m_8055_(BlockPos.m_274561_((entity.m_20185_()), (entity.m_20186_() - 6), (entity.m_20189_())))).m_60815_() || entity.m_20096_())))) {
                    if (entity.m_20160_()) {
                        if (!entity.m_146895_().m_9236_().m_5776_())
                            entity.m_146895_().m_146870_();
                    }

                    // Changing the move value stops this block from running on later calls.
                    entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpfinisher");

                } else {

                    entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
                    {
                        // _vec is target minus entity with both y values set to 0, so steering is
                        // horizontal only.
                        Vec3 _pos = new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), 0, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_());
                        Vec3 _sp = new Vec3((entity.m_20185_()), 0, (entity.m_20189_()));
                        Vec3 _vec = _pos.m_82546_(_sp);
                        // The m_82553_ value of _vec raised to 0.3 scales the m_82541_ result for
                        // x and z; for 32 that factor is about 2.83, for 10 about 2.0. Each call
                        // also lowers y velocity by 0.3.
                        entity.m_20256_(new Vec3((_vec.m_82541_().m_82490_(Math.pow((_vec.m_82553_()), 0.3))).m_7096_(), entity.m_20184_().m_7098_() - 0.3, (_vec.m_82541_().m_82490_(Math.pow((_vec.m_82553_()), 0.3))).m_7094_()));
                    }
                }
            } else {

                if (((world.m_8055_(BlockPos.m_274561_((entity.m_20185_()), (entity.m_20186_() - 8), (entity.m_20189_())))).m_60815_() || ((world.m_8055_(BlockPos.m_274561_((entity.m_20185_()), (entity.m_20186_() - 7), (entity.m_20189_())))).m_60815_() || ((world.m_8055_(BlockPos.m_274561_((entity.m_20185_()), (entity.m_20186_() - 6), (entity.m_20189_())))).m_60815_() || entity.m_20096_())))) {
                    if (entity.m_20160_()) {
                        if (!entity.m_146895_().m_9236_().m_5776_())
                            entity.m_146895_().m_146870_();
                    }

                    entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpfinisher");

                } else {

                    // Without a target, horizontal motion is zeroed and y velocity drops by 0.5
                    // per call, faster than the 0.3 used when steering.
                    entity.m_20256_(new Vec3(0, entity.m_20184_().m_7098_() - 0.5, 0));

                }

            }

        }

    }
}
