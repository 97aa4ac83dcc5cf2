// Stand-in for Forge 47: holds only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** Fired on a player's hit that may be critical; DENY stops the crit, ALLOW forces it, the modifier scales it. */
@Event.HasResult
public class CriticalHitEvent extends PlayerEvent {
	private final Entity target;
	/**
	 * There is no setDamageModifier here, unlike Forge.
	 */
	private float damageModifier;
	private final boolean vanillaCritical;

	public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
		super(player);
		this.target = target;
		this.damageModifier = damageModifier;
		this.vanillaCritical = vanillaCritical;
	}

	public Entity getTarget() {
		return target;
	}

	public float getDamageModifier() {
		return damageModifier;
	}

}
