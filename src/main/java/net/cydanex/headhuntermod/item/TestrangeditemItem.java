/*
 * Ranged test item that fires one TestrangeditemEntity per use with power 1, damage 5 and
 * knockback 5.
 */
package net.cydanex.headhuntermod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cydanex.headhuntermod.entity.TestrangeditemEntity;

public class TestrangeditemItem extends Item {
	public TestrangeditemItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Spawning only when not on the client gives one projectile per use; the hand stack is
		// returned unchanged, so nothing is used up.
		if (!world.m_5776_())
			TestrangeditemEntity.shoot(world, entity, world.m_213780_(), 1f, 5, 5);
		return InteractionResultHolder.m_19090_(entity.m_21120_(hand));
	}
}
