// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.common.capabilities;

/** One kind of attachable data, named after its type; made only by CapabilityManager. */
public final class Capability<T> {
	private final String name;

	Capability(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Capability[" + name + "]";
	}
}
