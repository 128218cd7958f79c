/*
 * Creative-use item whose m_7203_ marks the player with a persistent-data flag; its properties are
 * m_41487_(1), m_41486_() and EPIC rarity.
 */
package com.teltavel.woh.heaven_block.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class CreativeStoneMaskItem extends Item {

    public CreativeStoneMaskItem() {
        super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // "isVampire" is only ever set to true here, never cleared, so repeated use changes
        // nothing more. The stack is returned unchanged with SUCCESS.
        player.getPersistentData().m_128379_("isVampire", true);
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }
}
