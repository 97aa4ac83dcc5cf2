// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world;

/** The local difficulty handed to finalizeSpawn; nothing here reads it. */
public class DifficultyInstance {
}
