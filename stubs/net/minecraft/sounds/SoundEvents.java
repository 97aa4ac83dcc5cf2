// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla sounds the mod plays by id, registered under minecraft:<name>. */
public class SoundEvents {
	public static final SoundEvent ZOMBIE_BREAK_WOODEN_DOOR = register("entity.zombie.break_wooden_door");
	public static final SoundEvent CREEPER_PRIMED = register("entity.creeper.primed");
	public static final SoundEvent GENERIC_EXPLODE = register("entity.generic.explode");
	public static final SoundEvent FIREWORK_ROCKET_LARGE_BLAST_FAR = register("entity.firework_rocket.large_blast_far");

	private static SoundEvent register(String name) {
		ResourceLocation id = new ResourceLocation("minecraft", name);
		SoundEvent sound = SoundEvent.m_262824_(id);
		ForgeRegistries.SOUND_EVENTS.register(id, sound);
		return sound;
	}
}
