// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.core.object;

/** A key for a piece of data a renderer hands to the animation predicates. */
public class DataTicket<D> {
	private final String id;

	public DataTicket(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
