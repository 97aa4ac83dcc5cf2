/*
 * Forge capability holding one PlayerVariables per player: init registers the class, the attach
 * handler gives every Player its own PlayerVariablesProvider, and callers fetch the object through
 * PLAYER_VARIABLES_CAPABILITY. The provider answers only for that capability, so other lookups on
 * players get an empty result.
 */
package net.cydanex.headhuntermod.network;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Per-player music state of the boss fight. It lives only in memory and is neither saved nor sent:
 * only the server's procedures read it.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HeadhunterModModVariables {
	/**
	 * Forge fills this in once the capability is registered through init; until then it cannot be
	 * resolved.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get the provider; each attach creates a fresh one, so its values start
			// at the defaults below.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("headhunter_mod", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The LazyOptional always yields the same playerVariables object, so a change made through
		 * one lookup is seen by the next.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public double HHMusicTimer = 0;
		public double HHMusicLength = 0;
		public String HHLockedMusic = "";
		public String HHMusicMaster = "";

		/**
		 * Only the server's procedures read these variables, so there is nothing to send to the client.
		 */
		public void syncPlayerVariables(Entity entity) {
		}
	}
}
