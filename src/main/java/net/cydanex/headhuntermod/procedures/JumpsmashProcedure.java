/*
 * Runs a staged jump-and-shoot move using a counter stored under "timer" in the entity's
 * persistent data, which each call increments before picking a stage. At count 1 it locks the
 * jumpsmash animation and applies a long effect, and at counts 2–19 the entity keeps facing its
 * m_5448_ entity. At count 21 it plays the jump sound, applies a second effect and launches
 * straight up. At counts 22–58 vertical speed decays and PistolShootProcedure fires twice. At 59
 * or more the counter resets and "headhuntercurrentmove" becomes "jumpsmashhold", the value
 * JumpsmashholdProcedure checks.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

public class JumpsmashProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) return;

        // Incrementing before any test means every stage below sees the new count, so after the
        // reset to 0 the next call reads 1 and restarts the sequence.
        entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1);

        // setAnimation runs on every call, while overrideAnimation below runs only at count 1.
        if (entity instanceof HeadHunterEntity) {

            ((HeadHunterEntity) entity).setAnimation("animation.model.jumpsmash");
        }
        // A count of exactly 20 matches none of the branches, so that call only advances the
        // counter and sets the animation.
        if (((entity.getPersistentData().m_128459_("timer")) == 1)) {

            if (entity instanceof HeadHunterEntity) {

                ((HeadHunterEntity) entity).overrideAnimation("animation.model.jumpsmash");
            }
            // The effect lasts 59 ticks, matching the count at which the move ends, and is applied
            // only when m_5776_ on the entity's level is false.
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 59, 10, false, false));

        } else if (((entity.getPersistentData().m_128459_("timer")) == 21)) {

            if (world instanceof Level _level) {

                // The level's m_5776_ flag chooses between two calls that play
                // headhunter_mod:jumpstartsound at the entity's position with volume 2 and pitch 1
                // in the HOSTILE category; the first passes null for its player argument.
                if (!_level.m_5776_()) {

                    _level.m_5594_(null, BlockPos.m_274561_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:jumpstartsound")), SoundSource.HOSTILE, 2, 1);

                } else {

                    _level.m_7785_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("headhunter_mod:jumpstartsound")), SoundSource.HOSTILE, 2, 1, false);

                }

            }
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                _entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 37, 1, false, false));

            if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)
                entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
            // Replaces all velocity with (0, 3, 0), so any horizontal motion is dropped at launch.
            entity.m_20256_(new Vec3(0, 3, 0));

        } else if (((entity.getPersistentData().m_128459_("timer")) < 20 && (entity.getPersistentData().m_128459_("timer")) > 1)) {

            if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)
                entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
        } else if (((entity.getPersistentData().m_128459_("timer")) < 59 && (entity.getPersistentData().m_128459_("timer")) > 21)) {

            // Shots fire only on counts 38 and 48, each first re-aiming the EYES anchor at a point
            // 1.5 above the m_5448_ entity's y.
            if ((((entity.getPersistentData().m_128459_("timer")) == 38) || ((entity.getPersistentData().m_128459_("timer")) == 48))) {

                if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)
                    entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() + 1.5, (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_()));
                PistolShootProcedure.execute(world, entity);
            }
            // Each call in this range keeps 0.91 of the current vertical speed and zeroes x and z,
            // so from 3 the next values are 2.73, then about 2.48.
            entity.m_20256_(new Vec3(0, entity.m_20184_().m_7098_() * 0.91, 0));

        } else if ((entity.getPersistentData().m_128459_("timer")) >= 59) {

            // Resetting to 0 lets a later run of this move start again from count 1.
            entity.getPersistentData().m_128347_("timer", 0);

            entity.getPersistentData().m_128359_("headhuntercurrentmove", "jumpsmashhold");

        }

    }
}
