// Stand-in for Mojang's libraries: holds only what this mod calls.
package com.mojang.util;

import java.util.UUID;

public class UUIDTypeAdapter {
	/** The UUID written in its usual dashed form; anything else throws IllegalArgumentException. */
	public static UUID fromString(String input) {
		// Undashed input throws here; Mojang's version inserts the dashes first.
		return UUID.fromString(input);
	}
}
