/*
 * Handles a player right-clicking an entity. If the player's m_21205_ stack is one of eight
 * difficulty or instant-spawn items and the player has f_35937_ set, the clicked entity's
 * "alliedteam" becomes "none" and it and nearby HeadHunterEntity instances of another team target
 * each other through m_6710_. If the m_21205_ stack is none of those eight but the m_21206_ stack
 * is one of four difficulty items, the same kind of player calls m_21153_(1) on the clicked living
 * entity. The public execute overload passes a null event to the private worker.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;

@Mod.EventBusSubscriber
public class HeadHunterRightClickedOnEntityProcedure {

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        // Only an event whose hand equals the player's m_7655_ continues.
        if (event.getHand() != event.getEntity().m_7655_())
            return;
        // The coordinates of event.getPos() become x, y, z and later the search centre; the target
        // is passed as entity and the player as sourceentity.
        execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getTarget(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        execute(null, world, x, y, z, entity, sourceentity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return;
        // The m_21205_ stack is tested first; if it holds any of the eight items, the m_21206_
        // branch is never reached, even when the player lacks f_35937_.
        if (HeadhunterModModItems.HH_VANILLA_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.HH_HARD_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.HHV_HARD_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.HH_TRUE_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.HARD_HH_INSTANT_SPAWN.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.V_HARD_HH_INSTANT_SPAWN.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.TRUE_HH_INSTANT_SPAWN.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) {
            if (sourceentity instanceof Player _plr ? _plr.m_150110_().f_35937_ : false) {
                (entity).getPersistentData().m_128359_("alliedteam", "none");
                {
                    // m_82400_ receives 60 / 2d = 30.0 around a zero-size box at (x, y, z).
                    Vec3 _center = new Vec3(x, y, z);
                    // The filter e -> true keeps every entity found, which are then sorted by
                    // ascending m_20238_ from the centre.
                    List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(60 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
                            .collect(Collectors.toList());
                    for (Entity entityiterator : _entfound) {
                        // Since entity's team was just set to "none", any HeadHunterEntity whose
                        // team string is not "none" matches; the clicked entity, if it is one,
                        // compares equal to itself and is skipped.
                        if (entityiterator instanceof HeadHunterEntity && !(entity).getPersistentData().m_128461_("alliedteam").equals((entityiterator).getPersistentData().m_128461_("alliedteam"))) {
                            // Each match and the clicked entity become each other's m_6710_
                            // target, where the setter is a Mob and the new target a LivingEntity.
                            if (entity instanceof Mob _entity && entityiterator instanceof LivingEntity _ent)
                                _entity.m_6710_(_ent);
                            if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
                                _entity.m_6710_(_ent);
                        }
                    }
                }
            }
        } else if (HeadhunterModModItems.HH_VANILLA_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.HH_HARD_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.HHV_HARD_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_()
                || HeadhunterModModItems.HH_TRUE_DIFFICULTY.get() == (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_()) {
            // Only a player with f_35937_ set has any effect here.
            if (sourceentity instanceof Player _plr ? _plr.m_150110_().f_35937_ : false) {
                // m_21153_ is called with 1 only when the clicked entity is a LivingEntity.
                if (entity instanceof LivingEntity _entity)
                    _entity.m_21153_(1);
            }
        }
    }
}
