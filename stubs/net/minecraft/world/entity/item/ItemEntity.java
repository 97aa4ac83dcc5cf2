// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack: a touching player picks it up once the pickup delay is over; it despawns after 6000 ticks unless unlimited. */
public class ItemEntity extends Entity {
	private ItemStack stack = ItemStack.f_41583_;
	private int pickupDelay;
	private int age;
	private boolean unlimitedLifetime;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		m_6034_(x, y, z);
		this.stack = stack;
	}

	public void m_32010_(int ticks) {
		pickupDelay = ticks;
	}

	public void m_149678_() {
		unlimitedLifetime = true;
	}

	/** Host: the stack. */
	public ItemStack getItem() {
		return stack;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Always counts down, while in vanilla 32767 means never.
		if (pickupDelay > 0)
			--pickupDelay;
		if (!unlimitedLifetime && ++age >= 6000)
			m_146870_();
	}

	@Override
	public void m_6123_(Player player) {
		if (pickupDelay == 0 && !m_213877_() && player.m_150109_().m_36054_(stack))
			m_146870_();
	}
}
