// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A flat world: solid below y = 0, air above. Holds the entities; sounds, particles, chat messages and commands are
 * written to its log instead of being played or drawn.
 */
public abstract class Level extends CapabilityProvider<Level> implements LevelAccessor {
	/** Where the client takes the particles the level spawns. */
	public interface ParticleHook {
		void addParticle(ParticleOptions type, double x, double y, double z, double vx, double vy, double vz);
	}

	/** Null until the client starts. */
	public static ParticleHook clientParticles;
	private static final BlockState FLOOR = new BlockState(true);
	private static final BlockState AIR = new BlockState(false);
	protected final List<Entity> entities = new ArrayList<>();
	private final List<String> log = new ArrayList<>();
	private final RandomSource random = RandomSource.m_216327_();
	private final Scoreboard scoreboard = new Scoreboard();
	private final DifficultyInstance difficulty = new DifficultyInstance();

	protected Level() {
		super(Level.class);
	}

	/** Host: the live entities in the order they were added. */
	public List<Entity> getAllEntities() {
		List<Entity> live = new ArrayList<>();
		for (Entity e : entities)
			if (!e.m_213877_())
				live.add(e);
		return live;
	}

	@Nullable
	public Entity getEntity(int id) {
		for (Entity e : getAllEntities())
			if (e.m_19879_() == id)
				return e;
		return null;
	}

	@Nullable
	protected Entity findEntity(UUID uuid) {
		for (Entity e : getAllEntities())
			if (e.m_20148_().equals(uuid))
				return e;
		return null;
	}

	/** Adds the entity; refused (false) when it is already removed or its UUID is taken. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || findEntity(entity.m_20148_()) != null)
			return false;
		entities.add(entity);
		return true;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (Entity e : getAllEntities())
			if (type.isInstance(e) && e.m_20191_().intersects(area) && predicate.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	@Override
	public List<? extends Player> m_6907_() {
		List<Player> players = new ArrayList<>();
		for (Entity e : getAllEntities())
			if (e instanceof Player p)
				players.add(p);
		return players;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return pos.m_123342_() < 0 ? FLOOR : AIR;
	}

	/** Traces the ray against the floor's top face y = 0; a miss answers the block at the end point. */
	@Override
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.from;
		Vec3 to = context.to;
		// Only the plane y = 0 is tested, and the block and fluid modes are ignored; Minecraft
		// walks the blocks along the ray and tests each block's shape.
		if (from.f_82480_ < 0)
			return new BlockHitResult(from, Direction.UP, BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_), true);
		if (to.f_82480_ < 0) {
			Vec3 hit = from.lerp(to, from.f_82480_ / (from.f_82480_ - to.f_82480_));
			return new BlockHitResult(hit, Direction.UP, BlockPos.m_274561_(hit.f_82479_, -1, hit.f_82481_), false);
		}
		return new BlockHitResult(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_), false);
	}

	@Override
	public boolean m_5776_() {
		// Always false here, so every caller takes the server path; in Minecraft the value is
		// fixed per level and is true for the client's level.
		return false;
	}

	@Override
	@Nullable
	public MinecraftServer m_7654_() {
		// Always null here; in Minecraft a server level returns its running server.
		return null;
	}

	@Override
	public RandomSource m_213780_() {
		return random;
	}

	@Override
	public DifficultyInstance m_6436_(BlockPos pos) {
		// One shared instance whatever the position; Minecraft computes it from the world
		// difficulty, the time of day and the chunk's inhabited time.
		return difficulty;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public void m_5594_(@Nullable Player except, BlockPos pos, @Nullable SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Recorded, not played, and volume and pitch are dropped; Minecraft sends the sound to
		// nearby players other than the excepted one.
		record("sound " + soundId(sound) + " " + source + " at " + at(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5));
	}

	public void m_7785_(double x, double y, double z, @Nullable SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		record("local sound " + soundId(sound) + " " + source + " at " + at(x, y, z));
	}

	public void playLocalSound(double x, double y, double z, @Nullable SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
	}

	@Override
	public void m_7106_(ParticleOptions type, double x, double y, double z, double vx, double vy, double vz) {
		record("particle " + particleId(type) + " at " + at(x, y, z));
		if (clientParticles != null)
			clientParticles.addParticle(type, x, y, z, vx, vy, vz);
	}

	/** Host: adds a line to the log. */
	public void record(String line) {
		log.add(line);
	}

	/** Host: the lines recorded since the last call. */
	public List<String> drainLog() {
		List<String> lines = new ArrayList<>(log);
		log.clear();
		return lines;
	}

	private static String soundId(@Nullable SoundEvent sound) {
		return sound == null ? "null" : sound.getLocation().toString();
	}

	protected static String particleId(ParticleOptions type) {
		return String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(type.m_6012_()));
	}

	protected static String at(double x, double y, double z) {
		return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
	}
}
