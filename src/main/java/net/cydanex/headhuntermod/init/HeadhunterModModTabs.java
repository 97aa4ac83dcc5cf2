/*
 * Defines the mod's single creative-inventory tab, which has a search bar and lists thirteen of
 * the mod's items in a fixed order.
 */
package net.cydanex.headhuntermod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HeadhunterModModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "headhunter_mod");
	/**
	 * Not final, and null until load() runs, so nothing may read it earlier. load() must also be
	 * called before REGISTRY's entries are registered, since DeferredRegister accepts no new
	 * entries after that.
	 */
	public static RegistryObject<CreativeModeTab> TAB_HEADHUNTER_CREATIVE_TAB;

	public static void load() {
		// The title key, the icon supplier and the item list are all lazy, so the items they name
		// only need to exist once the tab is built.
		TAB_HEADHUNTER_CREATIVE_TAB = REGISTRY.register("tabheadhunter_creative_tab",
				() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.tabheadhunter_creative_tab"))
						.m_257737_(() -> new ItemStack(HeadhunterModModItems.HH_VANILLA_DIFFICULTY.get()))
						.m_257501_((parameters, tabData) -> {
							// The order of these calls is the order in which the items appear in
							// the tab.
							tabData.m_246326_(HeadhunterModModItems.HH_VANILLA_DIFFICULTY.get());
							tabData.m_246326_(HeadhunterModModItems.HH_HARD_DIFFICULTY.get());
							tabData.m_246326_(HeadhunterModModItems.HHV_HARD_DIFFICULTY.get());
							tabData.m_246326_(HeadhunterModModItems.HH_TRUE_DIFFICULTY.get());
							tabData.m_246326_(HeadhunterModModItems.VANILLA_HH_INSTANT_SPAWN.get());
							tabData.m_246326_(HeadhunterModModItems.VERTICAL_BEAM_SPAWN_EGG.get());
							tabData.m_246326_(HeadhunterModModItems.HARD_HH_INSTANT_SPAWN.get());
							tabData.m_246326_(HeadhunterModModItems.V_HARD_HH_INSTANT_SPAWN.get());
							tabData.m_246326_(HeadhunterModModItems.TRUE_HH_INSTANT_SPAWN.get());
							tabData.m_246326_(HeadhunterModModItems.HEADHUNTERITEMS_BLOODIED_DIAMOND.get());
							tabData.m_246326_(HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_BASIC.get());
							tabData.m_246326_(HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_INTERMEDIATE.get());
							tabData.m_246326_(HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_ADVANCED.get());
						}).withSearchBar().m_257652_());
	}
}
