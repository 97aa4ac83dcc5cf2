// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/** One entry of a DeferredRegister; empty until its registry's RegisterEvent ran. */
public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	private T value;

	RegistryObject(ResourceLocation id) {
		this.id = id;
	}

	@Override
	public T get() {
		return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
	}

	public ResourceLocation getId() {
		return id;
	}

	public boolean isPresent() {
		return value != null;
	}

	void fill(T value) {
		this.value = value;
	}
}
