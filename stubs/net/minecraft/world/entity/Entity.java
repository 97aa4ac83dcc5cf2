// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.network.NetworkHooks;

/**
 * Position, rotation and movement in a flat world (solid below y = 0), hitbox from the type's size,
 * synched and persistent data, riding, name, team, fire and removal.
 */
public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();
	private final EntityType<?> type;
	private final Level level;
	private final int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private double xo;
	private double yo;
	private double zo;
	public float f_19857_;
	public float f_19858_;
	public float f_19859_;
	public float f_19860_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private EntityDimensions dimensions;
	private float eyeHeight;
	private AABB bb;
	private boolean onGround;
	protected float fallDistance;
	public boolean f_19794_;
	public int f_19802_;
	public boolean f_19811_;
	public int f_19797_;
	protected final SynchedEntityData f_19804_;
	private boolean noGravity;
	private boolean invulnerable;
	private boolean shiftKeyDown;
	private int remainingFireTicks;
	@Nullable
	private Component customName;
	private boolean customNameVisible;
	@Nullable
	private RemovalReason removalReason;
	@Nullable
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	@Nullable
	private CompoundTag persistentData;

	protected Entity(EntityType<?> type, Level level) {
		super(Entity.class);
		this.type = type;
		this.level = level;
		this.dimensions = type.m_20680_();
		this.eyeHeight = m_6380_(Pose.STANDING, dimensions);
		m_6034_(0.0D, 0.0D, 0.0D);
		this.f_19804_ = new SynchedEntityData(this);
		m_8097_();
		gatherCapabilities();
	}

	protected void m_8097_() {
	}

	/** Entity-specific save data; this host never saves or loads entities, so the base classes add none. */
	protected void m_7380_(CompoundTag tag) {
	}

	protected void m_7378_(CompoundTag tag) {
	}

	/** One tick: what the level does first (old position and rotation, tick count, riding), then baseTick; non-living entities then move. */
	public void m_8119_() {
		xo = x;
		yo = y;
		zo = z;
		f_19859_ = f_19857_;
		f_19860_ = f_19858_;
		++f_19797_;
		if (vehicle != null && vehicle.m_213877_())
			m_8127_();
		if (vehicle != null) {
			deltaMovement = Vec3.f_82478_;
			m_6034_(vehicle.x, vehicle.y + vehicle.dimensions.height * 0.75D, vehicle.z);
		}
		m_6075_();
		// In the game, the Entity tick only runs the base tick and leaves movement to subclasses;
		// here every non-living entity moves.
		if (!(this instanceof LivingEntity))
			move();
	}

	public void m_6075_() {
		if (remainingFireTicks > 0) {
			if (type.m_20672_()) {
				remainingFireTicks = Math.max(0, remainingFireTicks - 4);
			} else {
				if (remainingFireTicks % 20 == 0)
					m_6469_(m_269291_().onFire(), 1.0F);
				--remainingFireTicks;
			}
		}
	}

	/** Moves by the delta movement (a passenger sits on its vehicle instead); unless noPhysics, the floor stops a fall and the landing is checked for fall damage. */
	protected void move() {
		if (vehicle != null)
			return;
		double dy = deltaMovement.f_82480_;
		double newY = y + dy;
		onGround = false;
		if (!f_19794_ && newY <= 0.0D && dy <= 0.0D) {
			newY = 0.0D;
			onGround = true;
			deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0D, deltaMovement.f_82481_);
		}
		m_6034_(x + deltaMovement.f_82479_, newY, z + deltaMovement.f_82481_);
		BlockPos below = BlockPos.m_274561_(x, y - 0.2D, z);
		m_7840_(dy, onGround, level.m_8055_(below), below);
	}

	protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
		if (onGround) {
			if (fallDistance > 0.0F)
				m_142535_(fallDistance, 1.0F, m_269291_().fall());
			fallDistance = 0.0F;
		} else if (y < 0.0D) {
			fallDistance -= (float) y;
		}
	}

	/**
	 * The game passes a vehicle's fall on to each passenger before returning false; this stub
	 * ignores passengers.
	 */
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public boolean hurt(DamageSource source, float amount) {
		return m_6469_(source, amount);
	}

	/** Removed entities, and invulnerable ones unless a creative player hits them. */
	public boolean m_6673_(DamageSource source) {
		// Unlike the game, fire damage is not refused for fire-immune types, and no damage type
		// gets past invulnerability.
		return m_213877_() || invulnerable && !(source.m_7639_() instanceof Player player && player.m_150110_().f_35937_);
	}

	public void m_6053_(float yaw) {
	}

	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public void m_6123_(Player player) {
	}

	public boolean m_6094_() {
		return false;
	}

	/** Pushes this entity and the other one apart, each only if it is pushable. */
	public void push(Entity other) {
		// The game skips any pair that shares a root vehicle, such as two passengers of one
		// vehicle; this stub skips only a rider and its direct vehicle.
		if (f_19794_ || other.f_19794_ || other.vehicle == this || vehicle == other)
			return;
		double dx = other.x - x;
		double dz = other.z - z;
		double d = Math.max(Math.abs(dx), Math.abs(dz));
		if (d < 0.01D)
			return;
		d = Math.sqrt(d);
		double f = Math.min(1.0D, 1.0D / d) * 0.05D;
		dx = dx / d * f;
		dz = dz / d * f;
		if (passengers.isEmpty() && m_6094_())
			deltaMovement = deltaMovement.m_82549_(new Vec3(-dx, 0.0D, -dz));
		if (other.passengers.isEmpty() && other.m_6094_())
			other.deltaMovement = other.deltaMovement.m_82549_(new Vec3(dx, 0.0D, dz));
	}

	public boolean m_6072_() {
		return true;
	}

	public void m_6457_(ServerPlayer player) {
	}

	public void m_6452_(ServerPlayer player) {
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	// size

	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	protected float m_6380_(Pose pose, EntityDimensions dimensions) {
		return dimensions.height * 0.85F;
	}

	public void m_6210_() {
		// This always uses the standing pose, where the game uses the entity's current pose.
		dimensions = m_6972_(Pose.STANDING);
		eyeHeight = m_6380_(Pose.STANDING, dimensions);
		m_6034_(x, y, z);
	}

	public AABB m_20191_() {
		return bb;
	}

	/** Host: hitbox width. */
	public float getBbWidth() {
		return dimensions.width;
	}

	// position and rotation

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		float w = dimensions.width / 2.0F;
		bb = new AABB(new Vec3(x - w, y, z - w), new Vec3(x + w, y + dimensions.height, z + w));
	}

	public double m_20185_() {
		return x;
	}

	public double getX() {
		return m_20185_();
	}

	public double m_20186_() {
		return y;
	}

	public double getY() {
		return m_20186_();
	}

	public double m_20189_() {
		return z;
	}

	public double getZ() {
		return m_20189_();
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public Vec3 m_20299_(float partialTick) {
		return new Vec3(xo + (x - xo) * partialTick, yo + (y - yo) * partialTick + eyeHeight, zo + (z - zo) * partialTick);
	}

	public double m_20238_(Vec3 point) {
		return m_20275_(point.f_82479_, point.f_82480_, point.f_82481_);
	}

	public double distanceToSqr(Vec3 point) {
		return m_20238_(point);
	}

	public double m_20275_(double x, double y, double z) {
		double dx = this.x - x;
		double dy = this.y - y;
		double dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** Places the entity with this rotation, old position and rotation included. */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		xo = x;
		yo = y;
		zo = z;
		m_146922_(yRot);
		m_146926_(xRot);
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	public void m_20219_(Vec3 pos) {
		m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, f_19857_, f_19858_);
	}

	public void m_6021_(double x, double y, double z) {
		m_7678_(x, y, z, f_19857_, f_19858_);
	}

	public float m_146908_() {
		return f_19857_;
	}

	public float getYRot() {
		return m_146908_();
	}

	public float m_146909_() {
		return f_19858_;
	}

	public float getXRot() {
		return m_146909_();
	}

	public void m_146922_(float yRot) {
		f_19857_ = yRot;
	}

	public void setYRot(float yRot) {
		m_146922_(yRot);
	}

	public void m_146926_(float xRot) {
		f_19858_ = xRot;
	}

	public void setXRot(float xRot) {
		m_146926_(xRot);
	}

	public void m_5616_(float yHeadRot) {
	}

	public void setYHeadRot(float yHeadRot) {
		m_5616_(yHeadRot);
	}

	public void m_5618_(float yBodyRot) {
	}

	public void setYBodyRot(float yBodyRot) {
		m_5618_(yBodyRot);
	}

	/** Turns the entity (yaw, pitch, head) so its eyes or feet face the point. */
	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_20299_(1.0F) : m_20182_();
		double dx = target.f_82479_ - from.f_82479_;
		double dy = target.f_82480_ - from.f_82480_;
		double dz = target.f_82481_ - from.f_82481_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		m_146926_(wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, horizontal))));
		m_146922_(wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F));
		m_5616_(f_19857_);
		f_19860_ = f_19858_;
		f_19859_ = f_19857_;
	}

	public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		m_7618_(anchor, target);
	}

	/** The yaw the entity looks along (living entities: the head). */
	protected float viewYRot(float partialTick) {
		return partialTick == 1.0F ? f_19857_ : f_19859_ + (f_19857_ - f_19859_) * partialTick;
	}

	public Vec3 m_20252_(float partialTick) {
		return viewVector(partialTick == 1.0F ? f_19858_ : f_19860_ + (f_19858_ - f_19860_) * partialTick, viewYRot(partialTick));
	}

	public Vec3 m_20154_() {
		return viewVector(f_19858_, f_19857_);
	}

	private static Vec3 viewVector(float xRot, float yRot) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public Vec2 m_20155_() {
		return new Vec2(f_19858_, f_19857_);
	}

	protected static float wrapDegrees(float degrees) {
		float d = degrees % 360.0F;
		if (d >= 180.0F)
			d -= 360.0F;
		if (d < -180.0F)
			d += 360.0F;
		return d;
	}

	// movement

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public Vec3 getDeltaMovement() {
		return m_20184_();
	}

	public void m_20256_(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		m_20256_(deltaMovement);
	}

	public boolean m_20096_() {
		return onGround;
	}

	public boolean onGround() {
		return m_20096_();
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean m_20068_() {
		return noGravity;
	}

	// riding

	public boolean m_20329_(Entity vehicle) {
		// Only the vehicle's own vehicle is checked for a loop, while the game walks the whole
		// chain of vehicles above it.
		if (vehicle == this.vehicle || vehicle == this || vehicle.vehicle == this)
			return false;
		m_8127_();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void m_8127_() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	@Nullable
	public Entity m_146895_() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	public boolean m_20160_() {
		return !passengers.isEmpty();
	}

	// identity, name, team

	public EntityType<?> m_6095_() {
		return type;
	}

	public int m_19879_() {
		return id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	protected void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public String m_20149_() {
		return uuid.toString();
	}

	public String getStringUUID() {
		return m_20149_();
	}

	public String m_6302_() {
		return m_20149_();
	}

	public void setCustomName(@Nullable Component name) {
		customName = name;
	}

	/** Host: the name given to this entity, or null. */
	@Nullable
	public Component getCustomName() {
		return customName;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public Component m_7755_() {
		return customName != null ? customName : Component.m_237115_(type.getDescriptionId());
	}

	public Component m_5446_() {
		// Unlike the game, the team's prefix, suffix and colour and the hover style are not added.
		return m_7755_();
	}

	@Nullable
	public Team m_5647_() {
		return level.getScoreboard().getPlayersTeam(m_6302_());
	}

	public boolean m_7307_(Entity other) {
		Team team = m_5647_();
		return team != null && team == other.m_5647_();
	}

	public boolean isAlliedTo(Entity other) {
		return m_7307_(other);
	}

	public boolean m_6144_() {
		return shiftKeyDown;
	}

	/** Host: the sneak key. */
	public void setShiftKeyDown(boolean down) {
		shiftKeyDown = down;
	}

	// state

	public Level m_9236_() {
		return level;
	}

	public Level level() {
		return m_9236_();
	}

	@Nullable
	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}

	public DamageSources m_269291_() {
		return DAMAGE_SOURCES;
	}

	public DamageSources damageSources() {
		return m_269291_();
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public void m_20254_(int seconds) {
		// Unlike the game, fire protection on a living entity's armour does not shorten the time.
		remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
	}

	/** Sounds are never played for entities here, so this only takes the call. */
	public void m_20225_(boolean silent) {
	}

	public boolean m_6084_() {
		return !m_213877_();
	}

	public boolean isAlive() {
		return m_6084_();
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	/** Marks the entity removed (the level drops it after its tick); it leaves its vehicle and its passengers get off. */
	public void m_142687_(RemovalReason reason) {
		if (removalReason == null)
			removalReason = reason;
		m_8127_();
		for (Entity passenger : new ArrayList<>(passengers))
			passenger.m_8127_();
	}

	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	public void discard() {
		m_146870_();
	}

	public enum RemovalReason {
		KILLED, DISCARDED
	}
}
