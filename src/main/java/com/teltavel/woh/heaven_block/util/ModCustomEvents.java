/*
 * Holds four public, static, final item pools whose field names rank them from common to extreme
 * rare. Every entry is resolved once, when the class is first initialized: mod entries come from
 * HeavenBlockModItems through get(), and block entries are then passed through m_5456_(). The
 * class has no methods, so callers only read the arrays, and the arrays keep whatever those calls
 * returned at that moment.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ModCustomEvents {

    /**
     * Four entries: one mod item (COMBAT_CANE) followed by three vanilla Items constants.
     */
    public static final Item[] commonDrop = {
            HeavenBlockModItems.COMBAT_CANE.get(),
            Items.f_42416_,
            Items.f_42262_,
            Items.f_41959_
    };

    /**
     * Twenty-two entries: the full METALIZED_SKELETAL set, four compressed blocks, two shrines,
     * three single mod items and one vanilla Items constant. The final array elements cannot hold
     * blocks, so block entries go through m_5456_(), and each one is then stored as an Item.
     */
    public static final Item[] uncommonDrop = {
            HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_HELMET.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_BOOTS.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_SWORD.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_BOW.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_AXE.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_PICKAXE.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_SHOVEL.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_HOE.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get(),
            HeavenBlockModItems.COMPRESSED_IRON_BLOCK.get().m_5456_(),
            HeavenBlockModItems.COMPRESSED_EMERALD_BLOCK.get().m_5456_(),
            HeavenBlockModItems.COMPRESSED_DIAMOND_BLOCK.get().m_5456_(),
            HeavenBlockModItems.COMPRESSED_NETHERITE_BLOCK.get().m_5456_(),
            HeavenBlockModItems.WARDEN_SHRINE.get().m_5456_(),
            HeavenBlockModItems.MALEVOLENT_SHRINE.get().m_5456_(),
            HeavenBlockModItems.FULL_SET_OF_NETHERITE.get(),
            HeavenBlockModItems.STONE_MASK.get(),
            HeavenBlockModItems.FLAWLESS_AJA.get(),
            Items.f_42679_
    };

    /**
     * Fifteen entries: the mask variant, the complete WITHERIZED_DIAMOND set including the paxel,
     * ROKAKAKA_ENCHANTED_GOLDEN_EVERLASTING, and HARDENED_OBSIDIAN, which goes through m_5456_().
     */
    public static final Item[] rareDrop = {
            HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_AXE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_HOE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get(),
            HeavenBlockModItems.ROKAKAKA_ENCHANTED_GOLDEN_EVERLASTING.get(),
            HeavenBlockModItems.HARDENED_OBSIDIAN.get().m_5456_()
    };

    /**
     * Twenty elements, kept in the listed order, so a caller that reads by index gets exactly this
     * sequence. They cover the artificial bedrock blocks and ingots, SUPREME_STICK, the HEBIUM
     * blocks, ingot and equipment, and OBA_HEBIUM_RING.
     */
    public static final Item[] extremeRareDrop = {
            HeavenBlockModItems.ARTIFICIAL_BEDROCK.get().m_5456_(),
            HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().m_5456_(),
            HeavenBlockModItems.RAW_HEBIUM_BLOCK.get().m_5456_(),
            HeavenBlockModItems.HEBIUM_BLOCK.get().m_5456_(),
            HeavenBlockModItems.ARTIFICIAL_BEDROCK_INGOT.get(),
            HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get(),
            HeavenBlockModItems.SUPREME_STICK.get(),
            HeavenBlockModItems.HEBIUM_INGOT.get(),
            HeavenBlockModItems.HEBIUM_INGOT.get(),
            HeavenBlockModItems.HEBIUM_HELMET.get(),
            HeavenBlockModItems.HEBIUM_CHESTPLATE.get(),
            HeavenBlockModItems.HEBIUM_LEGGINGS.get(),
            HeavenBlockModItems.HEBIUM_BOOTS.get(),
            HeavenBlockModItems.HEBIUM_SWORD.get(),
            HeavenBlockModItems.HEBIUM_AXE.get(),
            HeavenBlockModItems.HEBIUM_PICKAXE.get(),
            HeavenBlockModItems.HEBIUM_SHOVEL.get(),
            HeavenBlockModItems.HEBIUM_HOE.get(),
            HeavenBlockModItems.HEBIUM_PAXEL.get(),
            HeavenBlockModItems.OBA_HEBIUM_RING.get()
    };
}
