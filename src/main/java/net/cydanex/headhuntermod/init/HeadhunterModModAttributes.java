/*
 * Declares two ranged attributes, rotation_locked_pitch and rotation_locked_yaw, in the
 * headhunter_mod namespace and attaches them to entity types. The register is bound to the mod bus
 * during mod construction, so both RegistryObjects resolve before addAttributes calls get().
 * addAttributes then extends the suppliers that HeadhunterModModEntities.registerAttributes builds
 * for the mod types.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)

public class HeadhunterModModAttributes {
	public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister
			.create(ForgeRegistries.ATTRIBUTES, "headhunter_mod");
	/**
	 * Both attributes start at 0. RangedAttribute keeps stored values between -9999 and 9999, so a
	 * value of 12000 is held as 9999.
	 */
	public static final RegistryObject<Attribute> ROTATIONLOCKEDPITCH = ATTRIBUTES.register("rotation_locked_pitch",
			() -> (new RangedAttribute("attribute.headhunter_mod.rotation_locked_pitch", 0D, -9999D, 9999D))
					.m_22084_(true));
	public static final RegistryObject<Attribute> ROTATIONLOCKEDYAW = ATTRIBUTES.register("rotation_locked_yaw",
			() -> (new RangedAttribute("attribute.headhunter_mod.rotation_locked_yaw", 0D, -9999D, 9999D))
					.m_22084_(true));

	@SubscribeEvent
	public static void register(FMLConstructModEvent event) {
		// The binding must happen before registry events fire; if it does not, both
		// RegistryObjects stay empty and every get() in addAttributes throws.
		event.enqueueWork(() -> {
			ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
		});
	}

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		// event.add without a value uses the default of 0. Five types receive pitch, and f_20501_
		// receives only pitch.
		event.add(EntityType.f_20532_, ROTATIONLOCKEDPITCH.get());
		event.add(EntityType.f_20501_, ROTATIONLOCKEDPITCH.get());
		event.add(HeadhunterModModEntities.HEAD_HUNTER.get(), ROTATIONLOCKEDPITCH.get());
		event.add(HeadhunterModModEntities.HEAD_HUNTER_DOUBLE_BODY.get(), ROTATIONLOCKEDPITCH.get());
		event.add(HeadhunterModModEntities.HELPERPISTOLSUPERSHOTIGNITEATTACK.get(), ROTATIONLOCKEDPITCH.get());

		// Seven types receive yaw. HELPER_LASER_BEAM, DIRECTIONLOCK and DIRECTIONLOCK_2 get yaw
		// but no pitch.
		event.add(HeadhunterModModEntities.HEAD_HUNTER.get(), ROTATIONLOCKEDYAW.get());
		event.add(EntityType.f_20532_, ROTATIONLOCKEDYAW.get());
		event.add(HeadhunterModModEntities.HEAD_HUNTER_DOUBLE_BODY.get(), ROTATIONLOCKEDYAW.get());
		event.add(HeadhunterModModEntities.HELPERPISTOLSUPERSHOTIGNITEATTACK.get(), ROTATIONLOCKEDYAW.get());
		event.add(HeadhunterModModEntities.HELPER_LASER_BEAM.get(), ROTATIONLOCKEDYAW.get());
		event.add(HeadhunterModModEntities.DIRECTIONLOCK.get(), ROTATIONLOCKEDYAW.get());
		event.add(HeadhunterModModEntities.DIRECTIONLOCK_2.get(), ROTATIONLOCKEDYAW.get());
	}
}
