/*
 * Registers the mod's own creative tab under the "heaven_block" namespace and places further items
 * into several vanilla creative tabs. The tab is declared through a DeferredRegister, so its
 * builder lambda runs only when the register creates the entry. Its display lambda accepts entries
 * in the order they are written. The mod-bus listener handles BuildCreativeModeTabContentsEvent by
 * comparing the event's tab key with CreativeModeTabs constants. Items come from
 * HeavenBlockModItems and VanillaAdditionItems; blocks come from HeavenBlockModBlocks and go
 * through m_5456_ before being accepted.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * BuildCreativeModeTabContentsEvent is posted on the MOD bus, so the static listener below has to
 * subscribe there rather than on the game bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
@SuppressWarnings("removal")
public class HeavenBlockModTabs {
	/**
	 * Entries declared here exist only once the register has been attached and registry creation
	 * has run. Calling HEAVENLY_REALM.get() before then fails.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "heaven_block");
	/**
	 * The registry name is combined with the "heaven_block" namespace given to REGISTRY. The icon
	 * is supplied lazily, so ADVANCEMENT_ICON is looked up only when that supplier is called.
	 */
	public static final RegistryObject<CreativeModeTab> HEAVENLY_REALM = REGISTRY.register("heavenly_realm", () -> CreativeModeTab.builder()
			.m_257941_((Component.m_237115_("item_group.heaven_block.heavenly_realm")))
			.m_257737_(() -> new ItemStack(HeavenBlockModItems.ADVANCEMENT_ICON.get())).m_257501_((parameters, tabData) -> {
				// The tab lists entries in the order they are accepted here, so moving a line
				// reorders the tab. Each .get() needs its entry to be registered by the time this
				// lambda runs.
				tabData.m_246326_(HeavenBlockModItems.DEATH_STAR.get());
				// Block entries like this one pass through m_5456_ first, while item entries are
				// accepted directly.
				tabData.m_246326_(HeavenBlockModBlocks.RAW_HEBIUM_BLOCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModItems.SUPREME_STICK.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_INGOT.get());
				tabData.m_246326_(HeavenBlockModItems.SPINNING_HEBIUM.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_SWORD.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_AXE.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_PICKAXE.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_SHOVEL.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_HOE.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_PAXEL.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_BALL.get());
				// The hebium run goes from the raw block through the ingot, the spinning item, the
				// tools and the armour to the full block. New hebium entries belong inside this
				// run to keep the grouping.
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_HELMET.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_CHESTPLATE.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_LEGGINGS.get());
				tabData.m_246326_(HeavenBlockModItems.HEBIUM_BOOTS.get());
				tabData.m_246326_(HeavenBlockModBlocks.HEBIUM_BLOCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModItems.RING_POWER_SOURCE.get());
				tabData.m_246326_(HeavenBlockModItems.OBA_HEBIUM_RING.get());
				tabData.m_246326_(HeavenBlockModItems.DUPLICATOR.get());
				tabData.m_246326_(HeavenBlockModItems.COMBAT_CANE.get());
				// The metalized skeletal and witherized diamond runs share one ordering: material,
				// sword, bow, four tools, paxel, then four armour pieces.
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_SWORD.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_BOW.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_AXE.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_PICKAXE.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_SHOVEL.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_HOE.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_HELMET.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_CHESTPLATE.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_LEGGINGS.get());
				tabData.m_246326_(HeavenBlockModItems.METALIZED_SKELETAL_BOOTS.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get());
				// This is the same item the SwordGuardianEntity constructor equips in the main
				// hand.
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_AXE.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_SHOVEL.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_HOE.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get());
				tabData.m_246326_(HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get());
				// From here the list turns to single items, followed by the rokakaka series, which
				// runs from the plain form to the everlasting one.
				tabData.m_246326_(HeavenBlockModItems.BLOOD_DROPLET.get());
				tabData.m_246326_(HeavenBlockModItems.FLAWLESS_AJA.get());
				tabData.m_246326_(HeavenBlockModItems.ROKAKAKA.get());
				tabData.m_246326_(HeavenBlockModItems.ROKAKAKA_GILDED.get());
				tabData.m_246326_(HeavenBlockModItems.ROKAKAKA_GOLDEN.get());
				tabData.m_246326_(HeavenBlockModItems.ROKAKAKA_ENCHANTED_GOLDEN.get());
				tabData.m_246326_(HeavenBlockModItems.ROKAKAKA_ENCHANTED_GOLDEN_EVERLASTING.get());
				tabData.m_246326_(HeavenBlockModItems.STONE_MASK.get());
				tabData.m_246326_(HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get());
				// The two shrine entries are blocks, so both go through m_5456_ like the other
				// block entries.
				tabData.m_246326_(HeavenBlockModBlocks.WARDEN_SHRINE.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.MALEVOLENT_SHRINE.get().m_5456_());
				tabData.m_246326_(HeavenBlockModItems.SWORD_TROPHY.get());
				tabData.m_246326_(HeavenBlockModItems.ARMOR_TROPHY.get());
				tabData.m_246326_(HeavenBlockModItems.TOOL_BOSS_SOUL_CORE.get());
				tabData.m_246326_(HeavenBlockModItems.DIAVOLO_SOUL_CORE.get());
				tabData.m_246326_(HeavenBlockModItems.ARMOR_GIFT.get());
				// Compressed storage blocks come first. They are followed by two four-entry tier
				// runs, hardened obsidian and pre-artificial bedrock, each with its base block
				// first.
				tabData.m_246326_(HeavenBlockModBlocks.COMPRESSED_IRON_BLOCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.COMPRESSED_DIAMOND_BLOCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.COMPRESSED_EMERALD_BLOCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.COMPRESSED_NETHERITE_BLOCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.HARDENED_OBSIDIAN.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.HARDENED_OBSIDIAN_COMPRESSED.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK_DOUBLE_COMPRESSED.get().m_5456_());
				tabData.m_246326_(HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK_HIGHLY_COMPRESSED.get().m_5456_());
				// The artidock pieces precede the artificial bedrock entries. Each bedrock block
				// is followed by its ingot, ending with the high-quality pair.
				tabData.m_246326_(HeavenBlockModItems.ARTIDOCK_BIT.get());
				tabData.m_246326_(HeavenBlockModItems.ARTIDOCK_DUST.get());
				tabData.m_246326_(HeavenBlockModItems.ARTIDOCK_CHUNK.get());
				tabData.m_246326_(HeavenBlockModItems.ARTIDOCK_NUGGET.get());
				tabData.m_246326_(HeavenBlockModBlocks.ARTIFICIAL_BEDROCK.get().m_5456_());
				tabData.m_246326_(HeavenBlockModItems.ARTIFICIAL_BEDROCK_INGOT.get());
				tabData.m_246326_(HeavenBlockModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().m_5456_());
				tabData.m_246326_(HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get());
			}).m_257652_());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Comparing keys with == works because ResourceKey instances are interned, so the event
		// hands back the same objects as the CreativeModeTabs constants.
		if (tabData.getTabKey() == CreativeModeTabs.f_256788_) {
			tabData.m_246326_(HeavenBlockModBlocks.SO_DENSE_COAL.get().m_5456_());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256797_) {
			tabData.m_246326_(HeavenBlockModItems.FULL_SET_OF_NETHERITE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			// Vanilla tabs also receive entries from VanillaAdditionItems, a separate item holder
			// whose entries must be registered before this runs.
			tabData.m_246326_(VanillaAdditionItems.MINI_COAL.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256731_) { //Spawn Egg chung
			// The four spawn eggs are added together, in this order, to the same tab.
			tabData.m_246326_(HeavenBlockModItems.ARMOR_GUARDIAN_SPAWN_EGG.get());
			tabData.m_246326_(HeavenBlockModItems.SWORD_GUARDIAN_SPAWN_EGG.get());
			tabData.m_246326_(HeavenBlockModItems.TOOL_BOSS_SPAWN_EGG.get());
			tabData.m_246326_(HeavenBlockModItems.BATTLE_BOSS_SPAWN_EGG.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256869_) {
			// The six paxels from VanillaAdditionItems, wooden to netherite, come first in this
			// tab. The record and the gacha items from the mod's own holder follow them.
			tabData.m_246326_(VanillaAdditionItems.WOODEN_PAXEL.get());
			tabData.m_246326_(VanillaAdditionItems.STONE_PAXEL.get());
			tabData.m_246326_(VanillaAdditionItems.IRON_PAXEL.get());
			tabData.m_246326_(VanillaAdditionItems.GOLDEN_PAXEL.get());
			tabData.m_246326_(VanillaAdditionItems.DIAMOND_PAXEL.get());
			tabData.m_246326_(VanillaAdditionItems.NETHERITE_PAXEL.get());
			tabData.m_246326_(HeavenBlockModItems.RECORD_A_DU_ANH_SANG.get());
			// The gacha items run from the base item through common, uncommon, rare and super
			// rare.
			tabData.m_246326_(HeavenBlockModItems.GACHA_ITEM.get());
			tabData.m_246326_(HeavenBlockModItems.GACHA_COMMON_ITEM.get());
			tabData.m_246326_(HeavenBlockModItems.GACHA_UNCOMMON_ITEM.get());
			tabData.m_246326_(HeavenBlockModItems.GACHA_RARE_ITEM.get());
			tabData.m_246326_(HeavenBlockModItems.GACHA_SUPER_RARE_ITEM.get());
		}
	}
}
