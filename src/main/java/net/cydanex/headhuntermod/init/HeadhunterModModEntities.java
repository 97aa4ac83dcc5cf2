/*
 * Registers twenty-three entity types in the headhunter_mod namespace and gives twenty-two of them
 * a base attribute supplier. Each static field hands a configured EntityType.Builder to the
 * private register helper, which defers the m_20712_ call into a supplier so the type is produced
 * only when the registry fires. registerAttributes, subscribed on the mod bus, pairs each type
 * with the supplier from its own class's createAttributes.
 * HeadhunterModModAttributes.addAttributes later adds rotation-locked attributes to several of
 * these suppliers.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.cydanex.headhuntermod.entity.Directionlock2Entity;
import net.cydanex.headhuntermod.entity.DirectionlockEntity;
import net.cydanex.headhuntermod.entity.EnhancedOppositeSwordWaveEntity;
import net.cydanex.headhuntermod.entity.EnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.HHDeathEntityEntity;
import net.cydanex.headhuntermod.entity.HHSpawnEntityEntity;
import net.cydanex.headhuntermod.entity.HeadHunterDoubleBodyEntity;
import net.cydanex.headhuntermod.entity.HeadHunterEntity;
import net.cydanex.headhuntermod.entity.HelperLaserBeamEntity;
import net.cydanex.headhuntermod.entity.HelperSlamExplosionEntity;
import net.cydanex.headhuntermod.entity.HelperchargecontinuepistolEntity;
import net.cydanex.headhuntermod.entity.Helperpistolspecialmove1Entity;
import net.cydanex.headhuntermod.entity.HelperpistolsupershotigniteattackEntity;
import net.cydanex.headhuntermod.entity.NoAIPunchingBagEntity;
import net.cydanex.headhuntermod.entity.ShadowGrabHandEntity;
import net.cydanex.headhuntermod.entity.SwordWaveEntity;
import net.cydanex.headhuntermod.entity.SwordWaveOppositeEntity;
import net.cydanex.headhuntermod.entity.SwordWaveVerticalEntity;
import net.cydanex.headhuntermod.entity.TestMobCanAttackEntity;
import net.cydanex.headhuntermod.entity.TestingmobheadhunterEntity;
import net.cydanex.headhuntermod.entity.TestrangeditemEntity;
import net.cydanex.headhuntermod.entity.UprightEnhancedSwordWaveEntity;
import net.cydanex.headhuntermod.entity.VerticalBeamEntity;

/**
 * The MOD bus subscription lets Forge call the static registerAttributes when
 * EntityAttributeCreationEvent is posted, without a hand-added listener.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HeadhunterModModEntities {
	/**
	 * Static fields initialise in textual order, and every field below calls register, which reads
	 * REGISTRY. REGISTRY must therefore stay above all of them, or register would dereference null
	 * during class initialisation. It also has to be bound to the mod event bus before any entry
	 * is created.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"headhunter_mod");
	/**
	 * Each builder passes the entity's ::new twice: once to m_20704_ and once to
	 * setCustomClientFactory, which builds the entity on the client from a spawn packet. Each
	 * entity class therefore needs constructors that fit both functional shapes. DIRECTIONLOCK
	 * shows the common settings: velocity updates on, tracking range 64, update interval 3,
	 * m_20719_, and here m_20699_(0.1f, 0.1f).
	 */
	public static final RegistryObject<EntityType<DirectionlockEntity>> DIRECTIONLOCK = register("directionlock",
			EntityType.Builder.<DirectionlockEntity>m_20704_(DirectionlockEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(DirectionlockEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * HEAD_HUNTER has DIRECTIONLOCK's settings except m_20699_(0.8f, 2.8f). It is one of the types
	 * that receives both rotation_locked_pitch and rotation_locked_yaw.
	 */
	public static final RegistryObject<EntityType<HeadHunterEntity>> HEAD_HUNTER = register("head_hunter",
			EntityType.Builder.<HeadHunterEntity>m_20704_(HeadHunterEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HeadHunterEntity::new).m_20719_().m_20699_(0.8f, 2.8f));
	/**
	 * The settings match DIRECTIONLOCK's exactly, under its own id directionlock_2.
	 */
	public static final RegistryObject<EntityType<Directionlock2Entity>> DIRECTIONLOCK_2 = register("directionlock_2",
			EntityType.Builder.<Directionlock2Entity>m_20704_(Directionlock2Entity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(Directionlock2Entity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * HH_DEATH_ENTITY and HH_SPAWN_ENTITY are configured identically, both with m_20699_(0.8f,
	 * 2.5f); only their entity class and registry id differ.
	 */
	public static final RegistryObject<EntityType<HHDeathEntityEntity>> HH_DEATH_ENTITY = register("hh_death_entity",
			EntityType.Builder.<HHDeathEntityEntity>m_20704_(HHDeathEntityEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HHDeathEntityEntity::new).m_20719_().m_20699_(0.8f, 2.5f));
	public static final RegistryObject<EntityType<HHSpawnEntityEntity>> HH_SPAWN_ENTITY = register("hh_spawn_entity",
			EntityType.Builder.<HHSpawnEntityEntity>m_20704_(HHSpawnEntityEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HHSpawnEntityEntity::new).m_20719_().m_20699_(0.8f, 2.5f));
	/**
	 * The three pistol helpers share the 0.1f, 0.1f m_20699_ arguments of the direction locks. Of
	 * the three, only HELPERPISTOLSUPERSHOTIGNITEATTACK receives the rotation-locked attributes.
	 */
	public static final RegistryObject<EntityType<Helperpistolspecialmove1Entity>> HELPERPISTOLSPECIALMOVE_1 = register(
			"helperpistolspecialmove_1",
			EntityType.Builder.<Helperpistolspecialmove1Entity>m_20704_(Helperpistolspecialmove1Entity::new,
					MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(Helperpistolspecialmove1Entity::new).m_20719_().m_20699_(0.1f, 0.1f));
	public static final RegistryObject<EntityType<HelperchargecontinuepistolEntity>> HELPERCHARGECONTINUEPISTOL = register(
			"helperchargecontinuepistol",
			EntityType.Builder.<HelperchargecontinuepistolEntity>m_20704_(HelperchargecontinuepistolEntity::new,
					MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HelperchargecontinuepistolEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	public static final RegistryObject<EntityType<HelperpistolsupershotigniteattackEntity>> HELPERPISTOLSUPERSHOTIGNITEATTACK = register(
			"helperpistolsupershotigniteattack",
			EntityType.Builder.<HelperpistolsupershotigniteattackEntity>m_20704_(HelperpistolsupershotigniteattackEntity::new,
					MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HelperpistolsupershotigniteattackEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * The slam explosion is 0.1 by 0.2 and tracked like every other helper.
	 */
	public static final RegistryObject<EntityType<HelperSlamExplosionEntity>> HELPER_SLAM_EXPLOSION = register(
			"helper_slam_explosion",
			EntityType.Builder.<HelperSlamExplosionEntity>m_20704_(HelperSlamExplosionEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HelperSlamExplosionEntity::new).m_20719_().m_20699_(0.1f, 0.2f));
	/**
	 * NO_AI_PUNCHING_BAG, TEST_MOB_CAN_ATTACK and TESTINGMOBHEADHUNTER are the only MONSTER types
	 * whose builders skip m_20719_. All three use m_20699_(0.6f, 1.8f).
	 */
	public static final RegistryObject<EntityType<NoAIPunchingBagEntity>> NO_AI_PUNCHING_BAG = register(
			"no_ai_punching_bag",
			EntityType.Builder.<NoAIPunchingBagEntity>m_20704_(NoAIPunchingBagEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(NoAIPunchingBagEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<TestMobCanAttackEntity>> TEST_MOB_CAN_ATTACK = register(
			"test_mob_can_attack",
			EntityType.Builder.<TestMobCanAttackEntity>m_20704_(TestMobCanAttackEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TestMobCanAttackEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * TESTRANGEDITEM stands apart from the other types. Its id carries a projectile_ prefix the
	 * field name lacks, it is MobCategory.MISC, its update interval is 1 rather than 3, and it
	 * skips m_20719_.
	 */
	public static final RegistryObject<EntityType<TestrangeditemEntity>> TESTRANGEDITEM = register(
			"projectile_testrangeditem",
			EntityType.Builder.<TestrangeditemEntity>m_20704_(TestrangeditemEntity::new, MobCategory.MISC)
					.setCustomClientFactory(TestrangeditemEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Same settings as DIRECTIONLOCK; this type receives rotation_locked_yaw but not
	 * rotation_locked_pitch.
	 */
	public static final RegistryObject<EntityType<HelperLaserBeamEntity>> HELPER_LASER_BEAM = register(
			"helper_laser_beam",
			EntityType.Builder.<HelperLaserBeamEntity>m_20704_(HelperLaserBeamEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HelperLaserBeamEntity::new).m_20719_().m_20699_(0.1f, 0.1f));
	/**
	 * SWORD_WAVE, SWORD_WAVE_OPPOSITE and the three enhanced waves use tracking range 32, half the
	 * 64 used by most types. The two plain waves pass 5f, 2f to m_20699_.
	 */
	public static final RegistryObject<EntityType<SwordWaveEntity>> SWORD_WAVE = register("sword_wave",
			EntityType.Builder.<SwordWaveEntity>m_20704_(SwordWaveEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(32).setUpdateInterval(3)
					.setCustomClientFactory(SwordWaveEntity::new).m_20719_().m_20699_(5f, 2f));
	public static final RegistryObject<EntityType<SwordWaveOppositeEntity>> SWORD_WAVE_OPPOSITE = register(
			"sword_wave_opposite",
			EntityType.Builder.<SwordWaveOppositeEntity>m_20704_(SwordWaveOppositeEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(32).setUpdateInterval(3)
					.setCustomClientFactory(SwordWaveOppositeEntity::new).m_20719_().m_20699_(5f, 2f));
	/**
	 * SWORD_WAVE_VERTICAL is the one sword wave kept at tracking range 64. It is one of two types
	 * whose first m_20699_ argument is 7f.
	 */
	public static final RegistryObject<EntityType<SwordWaveVerticalEntity>> SWORD_WAVE_VERTICAL = register(
			"sword_wave_vertical",
			EntityType.Builder.<SwordWaveVerticalEntity>m_20704_(SwordWaveVerticalEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SwordWaveVerticalEntity::new).m_20719_().m_20699_(7f, 2f));
	/**
	 * The two enhanced waves match the plain waves except that the second m_20699_ argument drops
	 * from 2f to 1.5f.
	 */
	public static final RegistryObject<EntityType<EnhancedSwordWaveEntity>> ENHANCED_SWORD_WAVE = register(
			"enhanced_sword_wave",
			EntityType.Builder.<EnhancedSwordWaveEntity>m_20704_(EnhancedSwordWaveEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(32).setUpdateInterval(3)
					.setCustomClientFactory(EnhancedSwordWaveEntity::new).m_20719_().m_20699_(5f, 1.5f));
	public static final RegistryObject<EntityType<EnhancedOppositeSwordWaveEntity>> ENHANCED_OPPOSITE_SWORD_WAVE = register(
			"enhanced_opposite_sword_wave",
			EntityType.Builder.<EnhancedOppositeSwordWaveEntity>m_20704_(EnhancedOppositeSwordWaveEntity::new,
					MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(32).setUpdateInterval(3)
					.setCustomClientFactory(EnhancedOppositeSwordWaveEntity::new).m_20719_().m_20699_(5f, 1.5f));
	/**
	 * This type combines the 7f first argument of SWORD_WAVE_VERTICAL with the 1.5f second
	 * argument and the tracking range 32 of the enhanced waves.
	 */
	public static final RegistryObject<EntityType<UprightEnhancedSwordWaveEntity>> UPRIGHT_ENHANCED_SWORD_WAVE = register(
			"upright_enhanced_sword_wave",
			EntityType.Builder.<UprightEnhancedSwordWaveEntity>m_20704_(UprightEnhancedSwordWaveEntity::new,
					MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(32).setUpdateInterval(3)
					.setCustomClientFactory(UprightEnhancedSwordWaveEntity::new).m_20719_().m_20699_(7f, 1.5f));
	/**
	 * Configured like HEAD_HUNTER except for m_20699_(0.5f, 2.6f); like HEAD_HUNTER, it receives
	 * both rotation-locked attributes.
	 */
	public static final RegistryObject<EntityType<HeadHunterDoubleBodyEntity>> HEAD_HUNTER_DOUBLE_BODY = register(
			"head_hunter_double_body",
			EntityType.Builder.<HeadHunterDoubleBodyEntity>m_20704_(HeadHunterDoubleBodyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HeadHunterDoubleBodyEntity::new).m_20719_().m_20699_(0.5f, 2.6f));
	/**
	 * At 99, this is the largest tracking range here; every other type uses 64 or 32.
	 */
	public static final RegistryObject<EntityType<ShadowGrabHandEntity>> SHADOW_GRAB_HAND = register(
			"shadow_grab_hand",
			EntityType.Builder.<ShadowGrabHandEntity>m_20704_(ShadowGrabHandEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(99).setUpdateInterval(3)
					.setCustomClientFactory(ShadowGrabHandEntity::new).m_20719_().m_20699_(2f, 2f));
	/**
	 * m_20699_(1f, 8f) has the largest second argument of any type registered here.
	 */
	public static final RegistryObject<EntityType<VerticalBeamEntity>> VERTICAL_BEAM = register("vertical_beam",
			EntityType.Builder.<VerticalBeamEntity>m_20704_(VerticalBeamEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(VerticalBeamEntity::new).m_20719_().m_20699_(1f, 8f));
	/**
	 * Same settings as TEST_MOB_CAN_ATTACK, under the id testingmobheadhunter.
	 */
	public static final RegistryObject<EntityType<TestingmobheadhunterEntity>> TESTINGMOBHEADHUNTER = register(
			"testingmobheadhunter",
			EntityType.Builder.<TestingmobheadhunterEntity>m_20704_(TestingmobheadhunterEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TestingmobheadhunterEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * Adds an entry under registryname and returns the RegistryObject that later resolves to the
	 * built type. The builder is configured during class initialisation, but m_20712_ runs only
	 * inside the supplier. Because m_20712_ reuses registryname, its argument always equals the
	 * registry key; TESTRANGEDITEM, for example, gets projectile_testrangeditem in both places.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Runs after registry events, so every get() here returns a registered type. For each type, it
	 * calls that class's createAttributes and applies m_22265_ before put. Any mod type that
	 * HeadhunterModModAttributes.addAttributes modifies needs an entry here first.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(DIRECTIONLOCK.get(), DirectionlockEntity.createAttributes().m_22265_());
		event.put(HEAD_HUNTER.get(), HeadHunterEntity.createAttributes().m_22265_());
		event.put(DIRECTIONLOCK_2.get(), Directionlock2Entity.createAttributes().m_22265_());
		event.put(HH_DEATH_ENTITY.get(), HHDeathEntityEntity.createAttributes().m_22265_());
		event.put(HH_SPAWN_ENTITY.get(), HHSpawnEntityEntity.createAttributes().m_22265_());
		event.put(HELPERPISTOLSPECIALMOVE_1.get(), Helperpistolspecialmove1Entity.createAttributes().m_22265_());
		event.put(HELPERCHARGECONTINUEPISTOL.get(), HelperchargecontinuepistolEntity.createAttributes().m_22265_());
		event.put(HELPERPISTOLSUPERSHOTIGNITEATTACK.get(),
				HelperpistolsupershotigniteattackEntity.createAttributes().m_22265_());
		event.put(HELPER_SLAM_EXPLOSION.get(), HelperSlamExplosionEntity.createAttributes().m_22265_());
		event.put(NO_AI_PUNCHING_BAG.get(), NoAIPunchingBagEntity.createAttributes().m_22265_());
		event.put(TEST_MOB_CAN_ATTACK.get(), TestMobCanAttackEntity.createAttributes().m_22265_());
		// TESTRANGEDITEM, registered between TEST_MOB_CAN_ATTACK and HELPER_LASER_BEAM, is the one
		// type with no put call in this method.
		event.put(HELPER_LASER_BEAM.get(), HelperLaserBeamEntity.createAttributes().m_22265_());
		event.put(SWORD_WAVE.get(), SwordWaveEntity.createAttributes().m_22265_());
		event.put(SWORD_WAVE_OPPOSITE.get(), SwordWaveOppositeEntity.createAttributes().m_22265_());
		event.put(SWORD_WAVE_VERTICAL.get(), SwordWaveVerticalEntity.createAttributes().m_22265_());
		event.put(ENHANCED_SWORD_WAVE.get(), EnhancedSwordWaveEntity.createAttributes().m_22265_());
		event.put(ENHANCED_OPPOSITE_SWORD_WAVE.get(), EnhancedOppositeSwordWaveEntity.createAttributes().m_22265_());
		event.put(UPRIGHT_ENHANCED_SWORD_WAVE.get(), UprightEnhancedSwordWaveEntity.createAttributes().m_22265_());
		event.put(HEAD_HUNTER_DOUBLE_BODY.get(), HeadHunterDoubleBodyEntity.createAttributes().m_22265_());
		event.put(SHADOW_GRAB_HAND.get(), ShadowGrabHandEntity.createAttributes().m_22265_());
		event.put(VERTICAL_BEAM.get(), VerticalBeamEntity.createAttributes().m_22265_());
		event.put(TESTINGMOBHEADHUNTER.get(), TestingmobheadhunterEntity.createAttributes().m_22265_());
	}
}
