// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A player: profile, inventory (hands and armour live there), abilities, food; touches the entities near it each tick. */
public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	public final InventoryMenu f_36095_ = new InventoryMenu();

	protected Player(Level level, GameProfile profile) {
		super(EntityType.f_20532_, level);
		this.gameProfile = profile;
		// Minecraft derives an offline UUID when the profile has no id; here the profile's id is
		// used as it is, even when null.
		setUUID(profile.getId());
	}

	public abstract boolean isSpectator();

	public abstract boolean isCreative();

	public GameProfile m_36316_() {
		return gameProfile;
	}

	public GameProfile getGameProfile() {
		return m_36316_();
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public Inventory getInventory() {
		return m_150109_();
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public Abilities getAbilities() {
		return m_150110_();
	}

	public FoodData getFoodData() {
		return foodData;
	}

	/** Pushes the abilities to the client; the client shares this player here, so there is nothing to send. */
	public void m_6885_() {
	}

	/** Recorded in the level log: "message to <name>: <text>" (chat) or "actionbar to <name>: <text>". */
	public void m_5661_(Component message, boolean actionBar) {
		if (m_9236_() instanceof ServerLevel level)
			level.record((actionBar ? "actionbar" : "message") + " to " + gameProfile.getName() + ": " + message.getString());
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		m_5661_(message, actionBar);
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(gameProfile.getName());
	}

	@Override
	public String m_6302_() {
		return gameProfile.getName();
	}

	@Override
	protected float m_6380_(Pose pose, EntityDimensions dimensions) {
		// Every pose gives 1.62 here; in Minecraft crouching lowers the eyes to 1.27 and swimming
		// or gliding to 0.4.
		return 1.62F;
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) || abilities.invulnerable;
	}

	@Override
	public boolean m_6094_() {
		return super.m_6094_() && !isSpectator();
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (isSpectator() || !m_6084_())
			return;
		AABB box = m_20191_();
		AABB reach = new AABB(new Vec3(box.minX - 1.0D, box.minY - 0.5D, box.minZ - 1.0D), new Vec3(box.maxX + 1.0D, box.maxY + 0.5D, box.maxZ + 1.0D));
		for (Entity entity : m_9236_().m_6443_(Entity.class, reach, e -> e != this && !e.m_213877_()))
			entity.m_6123_(this);
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.f_35974_.get(inventory.f_35977_);
			case OFFHAND -> inventory.f_35976_.get(0);
			default -> inventory.armor.get(slot.getIndex());
		};
	}

	/**
	 * Only stores the stack; Minecraft also checks it and runs its equip handling (sound and game
	 * event) for the changed slot.
	 */
	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
			case OFFHAND -> inventory.f_35976_.set(0, stack);
			default -> inventory.armor.set(slot.getIndex(), stack);
		}
	}
}
