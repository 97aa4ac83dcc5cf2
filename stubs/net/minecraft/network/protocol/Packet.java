// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A message to the other side; nothing is sent here, client and server share one level. */
public interface Packet<T extends PacketListener> {
}
