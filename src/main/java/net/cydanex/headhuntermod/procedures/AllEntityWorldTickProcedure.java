/*
 * Runs for every living entity on Forge's LivingTickEvent and keeps a per-entity countdown in
 * persistent data until the flag notmaxhpimmune becomes true, after which the entity is skipped.
 * The public execute(Entity) lets other code run the same step without an event.
 */
package net.cydanex.headhuntermod.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AllEntityWorldTickProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Counts down a short window after which "notmaxhpimmune" is set for good
		if (!entity.getPersistentData().m_128471_("notmaxhpimmune")) {
			// Starting from a counter of 0 with the flag unset, call 1 stores 10, calls 2 to 10
			// step it down to 1, and call 11 sets the flag and resets the counter to 0.
			if ((entity.getPersistentData().m_128459_("maxhpimmunetick")) == 0) {
				entity.getPersistentData().m_128347_("maxhpimmunetick", 10);
			} else {
				if ((entity.getPersistentData().m_128459_("maxhpimmunetick")) == 1) {
					entity.getPersistentData().m_128379_("notmaxhpimmune", true);
					entity.getPersistentData().m_128347_("maxhpimmunetick", 0);
				} else {
					entity.getPersistentData().m_128347_("maxhpimmunetick",
							(entity.getPersistentData().m_128459_("maxhpimmunetick") - 1));
				}
			}
		}
	}
}
