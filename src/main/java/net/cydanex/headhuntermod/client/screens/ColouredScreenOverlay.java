package net.cydanex.headhuntermod.client.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.cydanex.headhuntermod.procedures.ColourScreenConditionProcedure;

/**
 * Tints the whole screen red while the coloured screen effect's condition holds, so the screen
 * flashes on alternate seconds.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ColouredScreenOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		Player entity = Minecraft.m_91087_().f_91074_;
		if (ColourScreenConditionProcedure.execute(entity)) {
			// ARGB: red at alpha 128 of 255, about half see-through, over the whole window. Drawn
			// before the rest of the GUI, so the HUD stays on top.
			event.getGuiGraphics().m_280509_(0, 0, w, h, 0x80FF0000);
		}
	}
}
