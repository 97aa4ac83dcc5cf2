/*
 * Using the item on a block spawns the configured entity on top of it, with "headhunterdifficulty"
 * written into its persistent data before the spawn set-up runs. When sneakRemoves is set, a
 * sneaking player's block use passes through, and the plain use then clears HeadHunterEntity
 * instances around them on the server.
 */
package net.cydanex.headhuntermod.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;

/**
 * Shared by the difficulty and instant-spawn items: using it on a block summons the given entity
 * there with "headhunterdifficulty" set. The items that summon through the spawn entity also
 * remove the HeadHunters within 50 blocks when used while sneaking.
 */
public class HeadHunterSummonItem extends Item {
	/**
	 * A Supplier, so the registry entry is resolved only when the item is used, not when the item
	 * is constructed.
	 */
	private final Supplier<? extends EntityType<?>> summoned;
	private final String difficulty;
	private final boolean sneakRemoves;

	public HeadHunterSummonItem(Supplier<? extends EntityType<?>> summoned, String difficulty, boolean sneakRemoves) {
		super(new Item.Properties());
		this.summoned = summoned;
		this.difficulty = difficulty;
		this.sneakRemoves = sneakRemoves;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Player entity = context.m_43723_();
		// Returning PASS lets the use fall through to m_7203_, which does the removal; with no
		// player behind the use, the entity is still summoned.
		if (sneakRemoves && entity != null && entity.m_6144_())
			return InteractionResult.PASS;
		if (context.m_43725_() instanceof ServerLevel _level) {
			BlockPos pos = context.m_8083_();
			Entity entityToSpawn = summoned.get().m_20615_(_level);
			// Centred on the block and one above it: clicking (10, 64, -3) spawns at (10.5, 65,
			// -2.5), with a yaw of the random float times 360 and pitch 0.
			entityToSpawn.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, _level.m_213780_().m_188501_() * 360.0F, 0.0F);
			// Read by the spawn set-up, so it is written before m_6518_
			entityToSpawn.getPersistentData().m_128359_("headhunterdifficulty", difficulty);
			if (entityToSpawn instanceof Mob _mobToSpawn)
				_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
			_level.m_7967_(entityToSpawn);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		if (sneakRemoves && entity.m_6144_()) {
			if (!world.m_5776_()) {
				final Vec3 _center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				// A point box inflated by 50 is a 100-block cube, so a HeadHunter 40 blocks off on
				// both x and z (about 57 away) is still removed.
				for (HeadHunterEntity headhunter : world.m_6443_(HeadHunterEntity.class, new AABB(_center, _center).m_82400_(50), e -> true))
					headhunter.m_146870_();
			}
			// The held stack from super's result is returned through m_19090_ on both sides,
			// replacing super's outcome.
			return InteractionResultHolder.m_19090_(ar.m_19095_());
		}
		return ar;
	}
}
