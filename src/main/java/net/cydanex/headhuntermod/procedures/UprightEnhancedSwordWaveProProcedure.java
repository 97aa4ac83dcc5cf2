/*
 * Runs one step of a damaging area effect centred on the given position, counting steps in the
 * entity's "projectiletimer". On even counts it hits every eligible living entity in the box from
 * m_82400_ with argument 4, nearest first. It then lowers the entity's vertical velocity, emits
 * particles, and removes the entity after 80 counts, or after 10 once m_20096_ is true.
 */
package net.cydanex.headhuntermod.procedures;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// AoE sphere of damage
public class UprightEnhancedSwordWaveProProcedure {
	/**
	 * The entity is the damage carrier: its "pistolscaleddamage" sets the damage and its
	 * "alliedteam" and m_7307_ decide whom it spares.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		DamageSource damagesource = null;
		Vec3 aoeCenter = new Vec3(x, y, z);
		double sizeofattack = 0;
		double attackdamage = 0;
		double armorpen = 0;
		boolean allied = false;
		entity.getPersistentData().m_128347_("projectiletimer", (entity.getPersistentData().m_128459_("projectiletimer") + 1));
		sizeofattack = 8;
		// Armor penetration multiplier
		armorpen = 2;
		// Example: a "pistolscaleddamage" of 10 gives 15 damage before armor.
		attackdamage = 1.5 * (entity.getPersistentData().m_128459_("pistolscaleddamage"));
		damagesource = entity.m_269291_().m_269079_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("headhunter_mod", "swordwave")));
		// Hits are applied only on even counts, so a target inside the box is damaged at most on
		// every second call.
		if ((entity.getPersistentData().m_128459_("projectiletimer")) % 2 == 0) {
			// The filter e -> true accepts every entity in the box, and sorting by squared
			// distance to the centre makes the nearest target go first.
			for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(aoeCenter, aoeCenter).m_82400_(sizeofattack / 2), e -> true).stream().sorted(new Object() {
				Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
					return Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(new Vec3(_x, _y, _z)));
				}
			}.compareDistOf(aoeCenter.m_7096_(), aoeCenter.m_7098_(), aoeCenter.m_7094_())).collect(Collectors.toList())) {
				// allied is reassigned for each target, so one ally does not carry over to the
				// next entity.
				if (entity.m_7307_(entityiterator)) {
					// Check allied target
					allied = true;
				} else {
					allied = false;
				}
				// A target is skipped if it is not living, is a spectator (server game mode, or on
				// the client its PlayerInfo entry), is a player with f_35937_ set, is allied
				// through m_7307_, or has the same "alliedteam" string.
				if (entityiterator instanceof LivingEntity && !new Object() {
					public boolean checkGamemode(Entity ent) {
						if (ent instanceof ServerPlayer _serverPlayer)
							return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
						else if (ent.m_9236_().m_5776_() && ent instanceof Player _player) {
							PlayerInfo _npi = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
							return _npi != null && _npi.m_105325_() == GameType.SPECTATOR;
						}
						return false;
					}
				}.checkGamemode(entityiterator) && !(entityiterator instanceof Player _plr && _plr.m_150110_().f_35937_)
						&& !((entity.getPersistentData().m_128461_("alliedteam")).equals(entityiterator.getPersistentData().m_128461_("alliedteam")) || allied)) {
					// Armor from m_21230_ is doubled and capped at 44 percent: 10 armor removes 20
					// percent, so 15 becomes 12, and 30 armor hits the cap, so 15 becomes 8.4.
					entityiterator.m_6469_(damagesource, (float) (attackdamage * ((100 - Math.min(((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21230_() : 0) * armorpen), 44)) / 100)));
					if (entityiterator instanceof LivingEntity _entity)
						_entity.f_19802_ = 2;
					// A hit target's velocity is replaced with the carrier's own velocity scaled
					// by 0.6 horizontally and 0.8 vertically.
					entityiterator.m_20256_(new Vec3((entity.m_20184_().m_7096_() * (0.6d)), (entity.m_20184_().m_7098_() * (0.8d)), (entity.m_20184_().m_7094_() * (0.6d))));
				}
			}
		}
		// Subtracts 0.03 from vertical velocity on every call, even counts and odd.
		entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), entity.m_20184_().m_7098_() - 0.03, entity.m_20184_().m_7094_()));
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123766_, x, y, z, 3, 2, 1, 2, 0.3);
		// The m_20096_ check applies only from count 10 on, so the first nine calls cannot end
		// early; at 80 the entity is removed no matter what, but only where m_5776_ is false.
		if (((entity.getPersistentData().m_128459_("projectiletimer")) >= 80) || (((entity.getPersistentData().m_128459_("projectiletimer")) >= 10) && entity.m_20096_())) {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		}
	}
}
