/*
 * Collects shared helpers for mod items and entities, plus further item pools built when the class
 * is first initialized. addDrop spawns a given stack as an item entity at another entity's
 * position in that entity's level. addCustomItemProperties registers client-side "pull" and
 * "pulling" model properties for the two custom bows, and each bow uses its own draw formula. Four
 * static accessors read or write the entity field f_19802_ through fixed offsets of 10 and 20.
 * Each of those pairs undoes the other when called on the same entity. A single public Random,
 * randy, is shared by every caller of this class.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.Random;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class ModHelper {

    /**
     * Public and not final, so any caller may draw from it or replace it, and the change then
     * applies to all other users.
     */
    public static Random randy = new Random();

    /**
     * Five entries, mixing mod items with two vanilla Items constants.
     */
    public static final Item[] commonSet = {
            HeavenBlockModItems.COMBAT_CANE.get(),
            Items.f_41913_,
            Items.f_42262_,
            Items.f_41959_,
            HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get(),
    };

    /**
     * Ten METALIZED_SKELETAL pieces, without the paxel, followed by one vanilla Items constant as
     * the eleventh entry.
     */
    public static final Item[] uncommonSetOne = {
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
            Items.f_42679_
    };

    /**
     * Same first ten pieces as uncommonSetOne, but the eleventh entry is the
     * METALIZED_SKELETAL_PAXEL instead of the vanilla item.
     */
    public static final Item[] uncommonSetOneAlt = {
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
            HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get()
    };

    /**
     * Keeps armor, sword and bow, then replaces axe, pickaxe, shovel and hoe with the single
     * paxel, for seven entries.
     */
    public static final Item[] uncommonSetOneAltOfAlt = {
            HeavenBlockModItems.METALIZED_SKELETAL_HELMET.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_LEGGINGS.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_BOOTS.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_SWORD.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_BOW.get(),
            HeavenBlockModItems.METALIZED_SKELETAL_PAXEL.get()
    };

    /**
     * Each block goes through m_5456_(), so only the resulting Item is stored.
     */
    public static final Item[] uncommonSetTwo = {
            HeavenBlockModItems.COMPRESSED_IRON_BLOCK.get().m_5456_(),
            HeavenBlockModItems.COMPRESSED_EMERALD_BLOCK.get().m_5456_(),
            HeavenBlockModItems.COMPRESSED_DIAMOND_BLOCK.get().m_5456_(),
            HeavenBlockModItems.COMPRESSED_NETHERITE_BLOCK.get().m_5456_()
    };

    /**
     * Mixes a single WITHERIZED_DIAMOND ingot, mod items, two shrine blocks taken through
     * m_5456_() and one vanilla Items constant.
     */
    public static final Item[] uncommonSetThree = {
            HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get(),
            HeavenBlockModItems.FULL_SET_OF_NETHERITE.get(),
            HeavenBlockModItems.WARDEN_SHRINE.get().m_5456_(),
            HeavenBlockModItems.MALEVOLENT_SHRINE.get().m_5456_(),
            HeavenBlockModItems.STONE_MASK.get(),
            HeavenBlockModItems.FLAWLESS_AJA.get(),
            Items.f_42791_
    };

    /**
     * The ten WITHERIZED_DIAMOND armor and tool pieces, without the paxel, plus the mask variant
     * as the eleventh entry.
     */
    public static final Item[] rareSetOne = {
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
            HeavenBlockModItems.STONE_MASK_WITH_REDSTONE_OF_AJA.get()
    };

    /**
     * The same ten pieces as rareSetOne, without the mask.
     */
    public static final Item[] rareSetOneAlt = {
            HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_AXE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_PICKAXE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_HOE.get()
    };

    /**
     * Armor, sword and bow, followed by the paxel in place of the four separate tools.
     */
    public static final Item[] rareSetOneAltOfAlt = {
            HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get(),
            HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get()
    };

    /**
     * Unlike the other pools, this one holds ItemStack objects, each created once when the class
     * is initialized with only the item given. Every read of the array returns those same
     * instances, so a caller that needs an independent stack has to copy it.
     */
    public static final ItemStack[] rareSetStack = {
            new ItemStack(HeavenBlockModItems.ARMOR_GIFT.get()),
            new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_SWORD.get()),
            new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get()),
            new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_PAXEL.get())
    };

    /**
     * Two entries; the obsidian block is stored as the Item returned by m_5456_().
     */
    public static final Item[] rareSetTwo = {
            HeavenBlockModItems.HARDENED_OBSIDIAN.get().m_5456_(),
            HeavenBlockModItems.ROKAKAKA_ENCHANTED_GOLDEN_EVERLASTING.get()
    };

    /**
     * HEBIUM block, taken through m_5456_(), plus the full HEBIUM armor and tool set with the
     * paxel.
     */
    public static final Item[] extremeRareSetOne = {
            HeavenBlockModItems.HEBIUM_BLOCK.get().m_5456_(),
            HeavenBlockModItems.HEBIUM_HELMET.get(),
            HeavenBlockModItems.HEBIUM_CHESTPLATE.get(),
            HeavenBlockModItems.HEBIUM_LEGGINGS.get(),
            HeavenBlockModItems.HEBIUM_BOOTS.get(),
            HeavenBlockModItems.HEBIUM_SWORD.get(),
            HeavenBlockModItems.HEBIUM_AXE.get(),
            HeavenBlockModItems.HEBIUM_PICKAXE.get(),
            HeavenBlockModItems.HEBIUM_SHOVEL.get(),
            HeavenBlockModItems.HEBIUM_HOE.get(),
            HeavenBlockModItems.HEBIUM_PAXEL.get()
    };

    /**
     * Artificial bedrock blocks and ingots, SUPREME_STICK and the raw HEBIUM block; the block
     * entries go through m_5456_().
     */
    public static final Item[] extremeRareSetTwo = {
            HeavenBlockModItems.ARTIFICIAL_BEDROCK.get().m_5456_(),
            HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().m_5456_(),
            HeavenBlockModItems.ARTIFICIAL_BEDROCK_INGOT.get(),
            HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get(),
            HeavenBlockModItems.SUPREME_STICK.get(),
            HeavenBlockModItems.RAW_HEBIUM_BLOCK.get().m_5456_()
    };

    /**
     * Places the given stack into the world as a new item entity at the position of the passed
     * entity, in that entity's level.
     */
    public static void addDrop(Entity entity, ItemStack drop) {
        // The x, y and z coordinates are each read from a separate m_20182_() call on the source
        // entity.
        ItemEntity dropEnt = new ItemEntity(entity.m_9236_(), entity.m_20182_().m_7096_(), entity.m_20182_().f_82480_, entity.m_20182_().f_82481_, drop);
        // m_32010_(0) is set before the entity is added to the level, so the value is in place
        // from the first moment it exists there.
        dropEnt.m_32010_(0);
        entity.m_9236_().m_7967_(dropEnt);
        dropEnt.onAddedToWorld();
    }

    /**
     * Registers the bow model properties for both custom bows.
     */
    public static void addCustomItemProperties() {
        makeSkeletalBow(HeavenBlockModItems.METALIZED_SKELETAL_BOW.get());
        makeWitherizedBow(HeavenBlockModItems.WITHERIZED_DIAMOND_BOW.get());
    }

    private static void makeSkeletalBow(Item item)
    {
        // Registered under the same "pull" and "pulling" names used for bow models. The lambda
        // receives the stack, the world, a possibly null living holder and an int.
        ItemProperties.register(item, new ResourceLocation("pull"), (stack, clientWorld, living, id) ->
        {
            if (living == null)
            {
                return 0.0F;
            } else
            {
                // Returns 0 unless m_21211_() is this exact stack object, compared by reference.
                // Otherwise the value is (m_41779_() − m_21212_() + 5) / 20; for example, a
                // difference of 15 gives 20 / 20 = 1.0.
                return living.m_21211_() != stack ? 0.0F : (float)(stack.m_41779_() + 3 - (living.m_21212_() - 2)) / 20.0F;
            }
        });
        // 1.0 only when a holder exists, m_6117_() is true and m_21211_() is this same stack;
        // otherwise 0.0.
        ItemProperties.register(item, new ResourceLocation("pulling"), (stack, clientWorld, living, id) -> living != null && living.m_6117_() && living.m_21211_() == stack ? 1.0F : 0.0F);
    }

    private static void makeWitherizedBow(Item item)
    {
        ItemProperties.register(item, new ResourceLocation("pull"), (stack, clientWorld, living, id) ->
        {
            // This check comes before the null-holder check, so a stack whose tag has
            // "maximumOutput" set reports full pull even with no holder at all.
            if (stack.m_41784_().m_128471_("maximumOutput"))
            {
                return 1F;
            }
            if (living == null)
            {
                return 0.0F;
            } else
            {
                // This simplifies to (m_41779_() − m_21212_() + 12) / 20; for example, a
                // difference of 8 already reaches 1.0, a shorter span than the skeletal bow's 15.
                return living.m_21211_() != stack ? 0.0F : (float)(stack.m_41779_() + 6 - (living.m_21212_() - 6)) / 20.0F;
            }
        });
        // Same rule as the skeletal bow: 1.0 only while a holder exists, m_6117_() is true and
        // m_21211_() is this exact stack.
        ItemProperties.register(item, new ResourceLocation("pulling"), (stack, clientWorld, living, id) -> living != null && living.m_6117_() && living.m_21211_() == stack ? 1.0F : 0.0F);
    }

    /**
     * Returns f_19802_ minus 10; for example, 15 gives 5, and any stored value below 10 gives a
     * negative result.
     */
    public static int getRemainInvulTick(@NotNull Entity entity) {
        int ticks = entity.f_19802_;
        return ticks - 10;
    }

    /**
     * Inverse of getRemainInvulTick: storing 3 writes 13, which that getter then reads back as 3.
     */
    public static void setRemainInvulTick(@NotNull Entity entity, int ticks) {
        entity.f_19802_ = ticks + 10;
    }

    /**
     * Counts upward from 20: a stored 15 gives 5, and a stored value above 20 gives a negative
     * result.
     */
    public static int getTickInInvul(@NotNull Entity entity) {
        int ticks = entity.f_19802_;
        return 20 - ticks;
    }

    /**
     * Inverse of getTickInInvul: passing 3 writes 17, which that getter then reads back as 3.
     */
    public static void setTickInInvul(@NotNull Entity entity, int ticks) {
        entity.f_19802_ = 20 - ticks;
    }
}
