// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.nbt;

/** A value in a tag tree; toString gives it as SNBT. */
public interface Tag {
}
