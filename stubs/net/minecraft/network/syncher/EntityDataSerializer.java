// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.network.syncher;

/** Marks the value type of a synched-data key; nothing is sent over a network here. */
public interface EntityDataSerializer<T> {
}
