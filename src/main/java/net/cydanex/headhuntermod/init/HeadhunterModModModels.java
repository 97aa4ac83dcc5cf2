/*
 * Gives the client the shape of five entity models. Each model class exposes a layer location and
 * a factory that builds its mesh, and this handler pairs the two when Forge asks for layer
 * definitions during client start-up, before renderers are created. A renderer that bakes one of
 * these layer locations needs its definition registered here, or the baking fails.
 */
package net.cydanex.headhuntermod.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.cydanex.headhuntermod.client.model.Modeldirectionlock;
import net.cydanex.headhuntermod.client.model.Modellaserbeammodel;
import net.cydanex.headhuntermod.client.model.Modelswordwave;
import net.cydanex.headhuntermod.client.model.Modelswordwaveopposite;
import net.cydanex.headhuntermod.client.model.Modelswordwavevertical;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HeadhunterModModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelswordwaveopposite.LAYER_LOCATION, Modelswordwaveopposite::createBodyLayer);
		event.registerLayerDefinition(Modelswordwave.LAYER_LOCATION, Modelswordwave::createBodyLayer);
		event.registerLayerDefinition(Modellaserbeammodel.LAYER_LOCATION, Modellaserbeammodel::createBodyLayer);
		event.registerLayerDefinition(Modeldirectionlock.LAYER_LOCATION, Modeldirectionlock::createBodyLayer);
		event.registerLayerDefinition(Modelswordwavevertical.LAYER_LOCATION, Modelswordwavevertical::createBodyLayer);
	}
}
