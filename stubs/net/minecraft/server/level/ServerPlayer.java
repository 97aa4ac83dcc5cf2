// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

/** A player on the server, with the host's actions that stand for a client's input: attack, use, use on a block, interact. */
public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
	public final ServerPlayerGameMode gameMode = f_8941_;
	public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
	private PlayerAdvancements advancements;
	/** Host: the boss bars this player's client draws, in the order they were shown. */
	public final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.f_8924_ = server;
	}

	public PlayerAdvancements m_8960_() {
		if (advancements == null)
			advancements = new PlayerAdvancements(this);
		return advancements;
	}

	/** Sets the game mode and the abilities it grants (creative: instabuild; creative and spectator: may fly, invulnerable). */
	public boolean m_143403_(GameType gameMode) {
		if (f_8941_.gameModeForPlayer == gameMode)
			return false;
		f_8941_.gameModeForPlayer = gameMode;
		boolean free = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
		m_150110_().f_35937_ = gameMode == GameType.CREATIVE;
		m_150110_().f_35936_ = free;
		m_150110_().invulnerable = free;
		m_6885_();
		return true;
	}

	@Override
	public boolean isSpectator() {
		return f_8941_.gameModeForPlayer == GameType.SPECTATOR;
	}

	@Override
	public boolean isCreative() {
		return f_8941_.gameModeForPlayer == GameType.CREATIVE;
	}

	/**
	 * Host action, a melee hit: ATTACK_DAMAGE, which carries the held item's damage. CriticalHitEvent is posted
	 * (modifier 1.5 for a critical hit, else 1.0); its modifier applies when the result is ALLOW, or
	 * DEFAULT on a critical hit. Then the target is hurt with a player-attack source.
	 */
	public void attack(Entity target, boolean critical) {
		// Unlike Minecraft, no AttackEntityEvent is posted, and no attack cooldown, enchantment
		// bonus or knockback applies.
		detectEquipmentUpdates();
		float damage = (float) m_21051_(Attributes.f_22281_).m_22135_();
		CriticalHitEvent event = new CriticalHitEvent(this, target, critical ? 1.5F : 1.0F, critical);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResult() == Event.Result.ALLOW || critical && event.getResult() == Event.Result.DEFAULT)
			damage *= event.getDamageModifier();
		target.m_6469_(m_269291_().m_269075_(this), damage);
	}

	/** Host action, a right-click with the hand's item: RightClickItem (a cancel answers its result), then the item's use. */
	public InteractionResult useItem(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (isSpectator() || stack.m_41619_())
			return InteractionResult.PASS;
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		// Item cooldowns are not checked, unlike Minecraft, which answers PASS while one runs.
		InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
		m_21008_(hand, result.m_19095_());
		return result.m_19089_();
	}

	/** Host action, a right-click on a block face: the item's useOn; if that passes, a plain use. */
	public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (isSpectator() || stack.m_41619_())
			return InteractionResult.PASS;
		// Unlike Minecraft, no RightClickBlock is posted and the block's own use is never tried
		// first.
		InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(this, hand, new BlockHitResult(Vec3.m_82539_(pos), face, pos, false)));
		return result == InteractionResult.PASS ? useItem(hand) : result;
	}

	/** Host action, a right-click on an entity: EntityInteract (a cancel answers its result), then the entity's interact. */
	public InteractionResult interactOn(Entity target, InteractionHand hand) {
		if (isSpectator())
			return InteractionResult.PASS;
		PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		return target.m_6096_(this, hand);
	}
}
