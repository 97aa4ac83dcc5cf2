// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.commands;

/** Where a command's feedback goes; the stand-in sends no feedback. */
public interface CommandSource {
	CommandSource f_80164_ = new CommandSource() {
	};
}
