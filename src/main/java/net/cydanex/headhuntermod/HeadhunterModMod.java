/*
 * Entry point of the headhunter_mod mod. Construction subscribes this instance to the Forge event
 * bus and attaches the sounds, items, entities, tabs, enchantments, mob effects, potions and
 * particle-type registries to the mod event bus. It also keeps a delayed-work queue:
 * queueServerWork stores an action with a tick count, and the end phase of each server tick counts
 * every entry down and runs those that reach zero.
 */
package net.cydanex.headhuntermod;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.cydanex.headhuntermod.init.HeadhunterModModEnchantments;
import net.cydanex.headhuntermod.init.HeadhunterModModEntities;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;
import net.cydanex.headhuntermod.init.HeadhunterModModMobEffects;
import net.cydanex.headhuntermod.init.HeadhunterModModParticleTypes;
import net.cydanex.headhuntermod.init.HeadhunterModModPotions;
import net.cydanex.headhuntermod.init.HeadhunterModModSounds;
import net.cydanex.headhuntermod.init.HeadhunterModModTabs;

@Mod("headhunter_mod")
public class HeadhunterModMod {
	public HeadhunterModMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		HeadhunterModModSounds.REGISTRY.register(bus);
		HeadhunterModModItems.REGISTRY.register(bus);
		HeadhunterModModEntities.REGISTRY.register(bus);
		HeadhunterModModTabs.load();
		HeadhunterModModTabs.REGISTRY.register(bus);
		HeadhunterModModEnchantments.REGISTRY.register(bus);
		HeadhunterModModMobEffects.REGISTRY.register(bus);
		HeadhunterModModPotions.REGISTRY.register(bus);
		HeadhunterModModParticleTypes.REGISTRY.register(bus);
		// HeadhunterModModAttributes attaches its own register on FMLConstructModEvent
	}

	/**
	 * Each entry pairs an action with its remaining ticks; a concurrent queue lets work be added
	 * while the tick handler iterates.
	 */
	private static final ConcurrentLinkedQueue<Map.Entry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * The count is decremented before it is tested, so 1 or 0 runs at the end of the next server
	 * tick, and 3 runs on the third.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts down, so each entry loses exactly one per server tick.
		if (event.phase == TickEvent.Phase.END) {
			List<Runnable> actions = new ArrayList<>();
			// Due entries are removed through the iterator and collected, then run in queue order;
			// the other entries keep their decremented counts.
			for (Iterator<Map.Entry<Runnable, Integer>> it = workQueue.iterator(); it.hasNext();) {
				Map.Entry<Runnable, Integer> work = it.next();
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0) {
					actions.add(work.getKey());
					it.remove();
				}
			}
			// Work queued by these actions waits for the next server tick
			actions.forEach(Runnable::run);
		}
	}
}
