// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.nbt;

/** A number tag: byte, short, int, long, float or double, as the boxed value says. */
public class NumericTag implements Tag {
	private final Number value;

	public NumericTag(Number value) {
		this.value = value;
	}

	public double getAsDouble() {
		return value.doubleValue();
	}

	public byte getAsByte() {
		return value instanceof Double || value instanceof Float ? (byte) Math.floor(value.doubleValue()) : value.byteValue();
	}

	@Override
	public String toString() {
		String suffix = value instanceof Byte ? "b" : value instanceof Short ? "s" : value instanceof Long ? "L"
				: value instanceof Float ? "f" : value instanceof Double ? "d" : "";
		return value + suffix;
	}
}
