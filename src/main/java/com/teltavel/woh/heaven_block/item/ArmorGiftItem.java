/*
 * Builds four armor stacks from the HeavenBlockModItems WITHERIZED_DIAMOND entries when this item
 * is used. Each gets level 10 of Enchantments.f_44965_ and a true "maximumOutput" boolean in its
 * m_41784_ tag. They are equipped only when all four worn slots are empty and m_6144_ is false. On
 * success one gift is taken unless m_7500_ holds, and SUCCESS is returned. Otherwise nothing is
 * equipped or consumed, and FAIL comes back with the held stack.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ArmorGiftItem extends Item {

    public ArmorGiftItem() {
        super(new Item.Properties().m_41487_(2).m_41486_().m_41497_(Rarity.RARE));
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Create new armor pieces
        ItemStack helmet = new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_HELMET.get());
        ItemStack chestplate = new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_CHESTPLATE.get());
        ItemStack leggings = new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_LEGGINGS.get());
        ItemStack boots = new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_BOOTS.get());

        // Currently worn armor
        ItemStack head = player.m_150109_().m_36052_(3);
        // Indices 3 down to 0 of m_36052_ are read as head, chest, legs and feet, matching the
        // EquipmentSlot each new piece goes into below.
        ItemStack breast = player.m_150109_().m_36052_(2);
        ItemStack leggs = player.m_150109_().m_36052_(1);
        ItemStack feet = player.m_150109_().m_36052_(0);


        // Custom armor pieces enchantment
        helmet.m_41663_(Enchantments.f_44965_, 10);
        chestplate.m_41663_(Enchantments.f_44965_, 10);
        leggings.m_41663_(Enchantments.f_44965_, 10);
        boots.m_41663_(Enchantments.f_44965_, 10);

        // The stacks are enchanted and tagged before the slot check, so a refused use still builds
        // all four and then discards them.
        helmet.m_41784_().m_128379_("maximumOutput", true);
        chestplate.m_41784_().m_128379_("maximumOutput", true);
        leggings.m_41784_().m_128379_("maximumOutput", true);
        boots.m_41784_().m_128379_("maximumOutput", true);

        // Check if all of the armor slots are empty
        if (head.m_41619_() && breast.m_41619_() && leggs.m_41619_() && feet.m_41619_() && !player.m_6144_()) {
            // Add new armor
            player.m_8061_(EquipmentSlot.HEAD, helmet);
            // Reached only when all four reads were empty and m_6144_ was false, so a piece
            // already worn is never overwritten.
            player.m_8061_(EquipmentSlot.CHEST, chestplate);
            player.m_8061_(EquipmentSlot.LEGS, leggings);
            player.m_8061_(EquipmentSlot.FEET, boots);

            // Remove item from hand
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }

            return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
        }
        return new InteractionResultHolder<>(InteractionResult.FAIL, stack);
    }
}
