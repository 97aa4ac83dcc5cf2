// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass, so its type argument can be read back. */
public abstract class CapabilityToken<T> {
	String getType() {
		Type arg = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return arg instanceof ParameterizedType p ? p.getRawType().getTypeName() : arg.getTypeName();
	}
}
