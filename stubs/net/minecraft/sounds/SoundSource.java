// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.sounds;

public enum SoundSource {
	RECORDS("record"), HOSTILE("hostile"), NEUTRAL("neutral"), PLAYERS("player"), AMBIENT("ambient");

	private final String name;

	SoundSource(String name) {
		this.name = name;
	}

	/** Host: the name commands use, e.g. "record". */
	public String getName() {
		return name;
	}
}
