/*
 * Declares the mod's sound events in a Forge deferred register under the headhunter_mod namespace.
 * Each public constant is produced during class initialization by the private register helper,
 * which queues a supplier instead of building a SoundEvent at once. The SoundEvent itself is
 * created only when REGISTRY is drained during the sound-event registry phase. Other code reaches
 * a sound through the constant's get(), which works only after that phase.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HeadhunterModModSounds {
	/**
	 * Must stay the first field: static initializers run top to bottom, and every constant below
	 * calls register, which reads REGISTRY. Placed lower, REGISTRY would still be null when those
	 * calls run, and class loading would fail with a NullPointerException.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "headhunter_mod");
	/**
	 * Each registry id is the field name in lower case: PISTOLSHOOTSOUND registers
	 * "pistolshootsound", giving the full id headhunter_mod:pistolshootsound. Reusing an id that
	 * is already queued here makes DeferredRegister reject the second call, so every new entry
	 * needs a fresh name.
	 */
	public static final RegistryObject<SoundEvent> PISTOLSPECIALMOVE1SOUND = register("pistolspecialmove1sound");
	public static final RegistryObject<SoundEvent> SUPERSHOTFIRINGSOUND = register("supershotfiringsound");
	public static final RegistryObject<SoundEvent> PISTOLSHOOTSOUND = register("pistolshootsound");
	public static final RegistryObject<SoundEvent> SPAWNNECKCRACKSOUND = register("spawnneckcracksound");
	public static final RegistryObject<SoundEvent> COUNTERATTACKFOLLOWUPSOUND = register("counterattackfollowupsound");
	/**
	 * HEADHUNTERHURTSOUND1 is declared further down; field order only changes the order in which
	 * entries are queued, not their ids.
	 */
	public static final RegistryObject<SoundEvent> HEADHUNTERHURTSOUND2 = register("headhunterhurtsound2");
	public static final RegistryObject<SoundEvent> HEADHUNTERHURTSOUND3 = register("headhunterhurtsound3");
	public static final RegistryObject<SoundEvent> HEADHUNTERHURTSOUND4 = register("headhunterhurtsound4");
	public static final RegistryObject<SoundEvent> HEADHUNTERHURTSOUND5 = register("headhunterhurtsound5");
	public static final RegistryObject<SoundEvent> HEADHUNTERHURTSOUND6 = register("headhunterhurtsound6");
	public static final RegistryObject<SoundEvent> HEADHUNTERDEATHSOUND = register("headhunterdeathsound");
	public static final RegistryObject<SoundEvent> SLAMSWORDLANDSOUND = register("slamswordlandsound");
	public static final RegistryObject<SoundEvent> CHARGEFINISHERGROUNDCRACKSOUND = register("chargefinishergroundcracksound");
	public static final RegistryObject<SoundEvent> JUMPLANDINGSOUND = register("jumplandingsound");
	public static final RegistryObject<SoundEvent> JUMPSTARTSOUND = register("jumpstartsound");
	public static final RegistryObject<SoundEvent> KICKSOUND = register("kicksound");
	public static final RegistryObject<SoundEvent> OMINOUSSPAWNSOUND = register("ominousspawnsound");
	public static final RegistryObject<SoundEvent> SHIELDDEFLECTBULLETSOUND = register("shielddeflectbulletsound");
	public static final RegistryObject<SoundEvent> SLAMGROUNDCRACKSOUND = register("slamgroundcracksound");
	public static final RegistryObject<SoundEvent> SILENTPISTOLBOUNCEOFFSHIELDSOUND = register("silentpistolbounceoffshieldsound");
	public static final RegistryObject<SoundEvent> IMPENDINGDOOMSUSPENSESOUND = register("impendingdoomsuspensesound");
	public static final RegistryObject<SoundEvent> IMPENDINGDOOMDAMAGESOUND = register("impendingdoomdamagesound");
	public static final RegistryObject<SoundEvent> HITINEFFECTIVESOUND = register("hitineffectivesound");
	public static final RegistryObject<SoundEvent> SUPERSHOTEQUIPSOUND = register("supershotequipsound");
	public static final RegistryObject<SoundEvent> COUNTERATTACKSOUND = register("counterattacksound");
	public static final RegistryObject<SoundEvent> SWORDDANCESWING3 = register("sworddanceswing3");
	public static final RegistryObject<SoundEvent> SWORDDANCECHARGEDSWING = register("sworddancechargedswing");
	public static final RegistryObject<SoundEvent> SWORDDANCECIRCULARATTACKSOUND = register("sworddancecircularattacksound");
	public static final RegistryObject<SoundEvent> SWORDDANCESWING = register("sworddanceswing");
	public static final RegistryObject<SoundEvent> SWORDDANCESWING2 = register("sworddanceswing2");
	public static final RegistryObject<SoundEvent> DEFLECTSWORDWAVESOUND = register("deflectswordwavesound");
	/**
	 * DEFLECTSWORDWAVE2 and DEFLECTSWORDWAVE3 lack the "sound" suffix that DEFLECTSWORDWAVESOUND
	 * has, because the ids copy the field names exactly rather than following a shared pattern.
	 */
	public static final RegistryObject<SoundEvent> DEFLECTSWORDWAVE2 = register("deflectswordwave2");
	public static final RegistryObject<SoundEvent> DEFLECTSWORDWAVE3 = register("deflectswordwave3");
	public static final RegistryObject<SoundEvent> SWORDDANCESPINSWINGSOUND = register("sworddancespinswingsound");
	public static final RegistryObject<SoundEvent> COUNTERATTACKLAUGH = register("counterattacklaugh");
	public static final RegistryObject<SoundEvent> AWAKENINGROARSOUND = register("awakeningroarsound");
	public static final RegistryObject<SoundEvent> SWORDDANCELONGLAUGHSOUND = register("sworddancelonglaughsound");
	public static final RegistryObject<SoundEvent> LAUGHSOUND = register("laughsound");
	public static final RegistryObject<SoundEvent> GRUNTSOUND = register("gruntsound");
	public static final RegistryObject<SoundEvent> SWORDDANCEABSORBPOWERSOUND = register("sworddanceabsorbpowersound");
	public static final RegistryObject<SoundEvent> DASHWHIRLWINDCHARGEUP = register("dashwhirlwindchargeup");
	public static final RegistryObject<SoundEvent> WHIRLWINDSPINSOUND = register("whirlwindspinsound");
	public static final RegistryObject<SoundEvent> WHIRLWINDSLAMSOUND = register("whirlwindslamsound");
	public static final RegistryObject<SoundEvent> SPARKLINGBONESTRACK = register("sparklingbonestrack");
	public static final RegistryObject<SoundEvent> SWORDDANCECHARGEUP = register("sworddancechargeup");
	public static final RegistryObject<SoundEvent> CONCERTOLOWDEF = register("concertolowdef");
	public static final RegistryObject<SoundEvent> ILLIAKANLOWDEF = register("illiakanlowdef");
	public static final RegistryObject<SoundEvent> MONARCHLOWDEF = register("monarchlowdef");
	public static final RegistryObject<SoundEvent> DOUBLESLASHFIRSTSWINGSOUND = register("doubleslashfirstswingsound");
	public static final RegistryObject<SoundEvent> DOUBLESLASHSECONDSWINGSOUND = register("doubleslashsecondswingsound");
	public static final RegistryObject<SoundEvent> HEADHUNTERHURTSOUND1 = register("headhunterhurtsound1");
	public static final RegistryObject<SoundEvent> SWORDDANCEPART1 = register("sworddancepart1");
	public static final RegistryObject<SoundEvent> SWORDDANCEPART2 = register("sworddancepart2");
	public static final RegistryObject<SoundEvent> SWORDDANCEPART3 = register("sworddancepart3");
	public static final RegistryObject<SoundEvent> SWORDDANCEPART4 = register("sworddancepart4");
	public static final RegistryObject<SoundEvent> PARTICLEBEAMSTARTSOUND = register("particlebeamstartsound");
	public static final RegistryObject<SoundEvent> DOOMSDAYSUCCEEDSOUND = register("doomsdaysucceedsound");
	public static final RegistryObject<SoundEvent> PARTICLEBEAMSOUND = register("particlebeamsound");
	public static final RegistryObject<SoundEvent> BRELOPERAFULLLOWDEF = register("breloperafulllowdef");

	/**
	 * Queues one entry under name and returns its handle at once. The handle stays empty until
	 * REGISTRY is attached to the mod event bus and the sound-event registry fires, and calling
	 * get() before then throws.
	 */
	private static RegistryObject<SoundEvent> register(String name) {
		// The supplier captures name, so the ResourceLocation built later is headhunter_mod:name,
		// the same namespace and path as the registry id. SoundEvent.m_262824_ turns that location
		// into the event. Changing either string alone would make the event's location differ from
		// the id it is registered under.
		return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("headhunter_mod", name)));
	}
}
