// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.network.syncher;

/** A synched-data key: its id and the serializer of its value type. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
