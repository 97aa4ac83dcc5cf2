package net.cydanex.headhuntermod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cydanex.headhuntermod.procedures.GuidebookBasicRightclickedProcedure;

public class GuidebookIntermediateItem extends Item {
	public GuidebookIntermediateItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		GuidebookBasicRightclickedProcedure.execute(entity);
		return ar;
	}
}
