// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Attributes from the type's supplier, health, hurt and death, effects, equipment, and movement with
 * gravity (ForgeMod.ENTITY_GRAVITY) and drag.
 */
public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private float health;
	private float absorption;
	private float lastHurt;
	private boolean dead;
	private int lastHurtByPlayerTime;
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	public float f_20883_;
	public float f_20884_;
	public float f_20885_;
	public float f_20886_;
	public int f_20916_;
	public int f_20919_;
	/** Forward and upward walking input per tick, set by the move control. */
	public float zza;
	public float yya;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
		if (supplier == null)
			throw new IllegalStateException("No attributes registered for entity type " + type);
		attributes = new AttributeMap(supplier);
		health = m_21233_();
	}

	/** Host: the living-entity attributes, Forge's included. */
	public static AttributeSupplier.Builder createLivingAttributes() {
		return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22278_, 0.0D)
				.m_22268_(Attributes.f_22279_, 0.7D).m_22268_(Attributes.f_22284_, 0.0D)
				.m_22268_(ForgeMod.ENTITY_GRAVITY.get(), 0.08D).m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 0.0D);
	}

	// ticking

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		detectEquipmentUpdates();
		m_8107_();
	}

	/** As the game does each tick: the main-hand item's attack damage is a modifier of ATTACK_DAMAGE. */
	public void detectEquipmentUpdates() {
		AttributeInstance attack = m_21051_(Attributes.f_22281_);
		if (attack != null)
			attack.setItemModifier(m_21205_().m_41720_().getAttackDamage());
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (f_20916_ > 0)
			--f_20916_;
		if (f_19802_ > 0)
			--f_19802_;
		if (lastHurtByPlayerTime > 0)
			--lastHurtByPlayerTime;
		if (health <= 0.0F)
			m_6153_();
		for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
			if (effects.get(instance.getEffect()) == instance && !instance.tick(this) && effects.get(instance.getEffect()) == instance) {
				effects.remove(instance.getEffect());
				instance.getEffect().m_6386_(this, attributes, instance.m_19564_());
			}
		}
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
	}

	/** AI (while alive and effective), then movement; entities that are not effective keep still. */
	public void m_8107_() {
		if (!isEffectiveAi())
			return;
		if (health > 0.0F)
			serverAiStep();
		travel();
		m_6138_();
	}

	/** Host: whether this entity runs its AI and moves. */
	protected boolean isEffectiveAi() {
		return true;
	}

	protected void serverAiStep() {
	}

	private void travel() {
		double gravity = m_20068_() ? 0.0D : gravity();
		Vec3 d = m_20184_();
		if (d.f_82480_ <= 0.0D && m_21023_(MobEffects.f_19591_)) {
			gravity = Math.min(gravity, 0.01D);
			fallDistance = 0.0F;
		}
		Vec3 walk = new Vec3(-Math.sin(Math.toRadians(f_19857_)) * zza, yya, Math.cos(Math.toRadians(f_19857_)) * zza);
		m_20256_(d.m_82549_(walk));
		move();
		d = m_20184_().m_82546_(walk);
		MobEffectInstance levitation = m_21124_(MobEffects.f_19620_);
		double dy = levitation != null ? d.f_82480_ + (0.05D * (levitation.m_19564_() + 1) - d.f_82480_) * 0.2D : d.f_82480_ - gravity;
		if (levitation != null)
			fallDistance = 0.0F;
		double friction = m_20096_() ? 0.546D : 0.91D;
		m_20256_(new Vec3(d.f_82479_ * friction, dy * 0.98D, d.f_82481_ * friction));
	}

	private double gravity() {
		AttributeInstance gravity = m_21051_(ForgeMod.ENTITY_GRAVITY.get());
		return gravity != null ? gravity.m_22135_() : 0.08D;
	}

	protected void m_6138_() {
		AABB box = m_20191_();
		for (Entity other : m_9236_().m_6443_(Entity.class, box, e -> e != this && e.m_6094_()))
			m_7324_(other);
	}

	protected void m_7324_(Entity other) {
		other.push(this);
	}

	@Override
	public boolean m_6094_() {
		return m_6084_();
	}

	// health, damage, death

	public float m_21223_() {
		return health;
	}

	public float getHealth() {
		return m_21223_();
	}

	public void m_21153_(float health) {
		this.health = Math.max(0.0F, Math.min(m_21233_(), health));
	}

	public void setHealth(float health) {
		m_21153_(health);
	}

	public float m_21233_() {
		return (float) m_21051_(Attributes.f_22276_).m_22135_();
	}

	public float getMaxHealth() {
		return m_21233_();
	}

	public int m_21230_() {
		AttributeInstance armor = m_21051_(Attributes.f_22284_);
		return armor == null ? 0 : (int) Math.floor(armor.m_22135_());
	}

	public int getArmorValue() {
		return m_21230_();
	}

	public float m_6103_() {
		return absorption;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0.0F;
	}

	/**
	 * A hit: refused while invulnerable or dead; within the hurt cooldown (invulnerableTime above 10)
	 * only the part above the last hit lands; LivingHurtEvent may cancel it or change the amount;
	 * Resistance takes 20% per level; absorption goes first, then health; at 0 the entity dies.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Unlike the game, no LivingAttackEvent is posted first, and there is no shield block,
		// knockback or totem check.
		if (m_6673_(source) || health <= 0.0F)
			return false;
		if (f_19802_ > 10) {
			if (amount <= lastHurt)
				return false;
			actuallyHurt(source, amount - lastHurt);
			lastHurt = amount;
		} else {
			lastHurt = amount;
			f_19802_ = 20;
			actuallyHurt(source, amount);
			f_20916_ = 10;
		}
		if (source.m_7639_() instanceof Player)
			lastHurtByPlayerTime = 100;
		if (health <= 0.0F)
			m_6667_(source);
		return true;
	}

	private void actuallyHurt(DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		amount = event.getAmount();
		// Unlike the game, armour and protection enchantments take nothing off, and no
		// LivingDamageEvent follows once absorption is used.
		MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
		if (resistance != null)
			amount = Math.max(amount * (1.0F - 0.2F * (resistance.m_19564_() + 1)), 0.0F);
		if (amount <= 0.0F)
			return;
		float absorbed = Math.min(absorption, amount);
		absorption -= absorbed;
		m_21153_(health - (amount - absorbed));
	}

	@Override
	public void m_6053_(float yaw) {
		f_20916_ = 10;
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		// Unlike the game, no LivingFallEvent is posted first to cancel the fall or change its
		// distance.
		int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
		if (damage <= 0)
			return false;
		m_6469_(source, damage);
		return true;
	}

	/** Death, once: experience is dropped for a kill by a player. */
	public void m_6667_(DamageSource source) {
		// Unlike the game, no LivingDeathEvent is posted, and no loot or equipment is dropped.
		if (m_213877_() || dead)
			return;
		dead = true;
		m_21226_();
	}

	protected void m_6153_() {
		++f_20919_;
		if (f_20919_ >= 20 && !m_213877_())
			m_142687_(RemovalReason.KILLED);
	}

	/** Records the experience a player earned (there are no orbs here), once. */
	protected void m_21226_() {
		int reward = this instanceof Mob mob ? mob.f_21364_ : 0;
		if (m_9236_() instanceof ServerLevel level && lastHurtByPlayerTime > 0 && reward > 0) {
			level.record("experience " + reward + " from " + m_7755_().getString() + " at " + m_20185_() + " " + m_20186_() + " " + m_20189_());
			lastHurtByPlayerTime = 0;
		}
	}

	/** No vanilla sounds exist here. */
	@Nullable
	protected SoundEvent m_7975_(DamageSource source) {
		return null;
	}

	@Nullable
	protected SoundEvent m_5592_() {
		return null;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	// attributes

	@Nullable
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.getInstance(attribute);
	}

	@Nullable
	public AttributeInstance getAttribute(Attribute attribute) {
		return m_21051_(attribute);
	}

	// effects

	public boolean m_7292_(MobEffectInstance instance) {
		MobEffect effect = instance.getEffect();
		MobEffectInstance old = effects.get(effect);
		// Unlike the game, a weaker but longer effect is dropped instead of being kept hidden to
		// resume when the stronger one ends, and no Forge effect events are posted.
		if (old != null && (instance.m_19564_() < old.m_19564_() || instance.m_19564_() == old.m_19564_() && instance.m_19557_() <= old.m_19557_()))
			return false;
		effects.put(effect, instance);
		if (old != null)
			effect.m_6386_(this, attributes, old.m_19564_());
		effect.m_6385_(this, attributes, instance.m_19564_());
		return true;
	}

	public boolean addEffect(MobEffectInstance instance) {
		return m_7292_(instance);
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public boolean hasEffect(MobEffect effect) {
		return m_21023_(effect);
	}

	@Nullable
	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	@Nullable
	public MobEffectInstance getEffect(MobEffect effect) {
		return m_21124_(effect);
	}

	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = effects.remove(effect);
		if (removed != null)
			effect.m_6386_(this, attributes, removed.m_19564_());
		return removed != null;
	}

	public boolean removeEffect(MobEffect effect) {
		return m_21195_(effect);
	}

	public boolean m_21219_() {
		boolean any = false;
		for (MobEffect effect : new ArrayList<>(effects.keySet()))
			any |= m_21195_(effect);
		return any;
	}

	public boolean removeAllEffects() {
		return m_21219_();
	}

	// equipment

	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		m_21008_(hand, stack);
	}

	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack getMainHandItem() {
		return m_21205_();
	}

	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	public ItemStack getOffhandItem() {
		return m_21206_();
	}

	/** No item is ever held in use (drawn bow, raised shield) here, so the main hand. */
	public InteractionHand m_7655_() {
		return InteractionHand.MAIN_HAND;
	}

	/** No item is ever held in use here, so no shield is raised. */
	public boolean m_21254_() {
		return false;
	}

	// rotation

	@Override
	public void m_5616_(float yHeadRot) {
		f_20885_ = yHeadRot;
	}

	@Override
	public void m_5618_(float yBodyRot) {
		f_20883_ = yBodyRot;
	}

	@Override
	protected float viewYRot(float partialTick) {
		return partialTick == 1.0F ? f_20885_ : f_20886_ + (f_20885_ - f_20886_) * partialTick;
	}
}
