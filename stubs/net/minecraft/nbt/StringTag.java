// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.nbt;

public class StringTag implements Tag {
	private final String value;

	public StringTag(String value) {
		this.value = value;
	}

	public String getAsString() {
		return value;
	}

	@Override
	public String toString() {
		return quote(value);
	}

	static String quote(String s) {
		// The game uses single quotes when the text holds a double quote.
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
