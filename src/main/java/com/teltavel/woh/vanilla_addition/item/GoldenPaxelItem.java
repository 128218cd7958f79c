/*
 * Defines a pick-axe subclass with its own tier, main-hand modifiers and block tests. A block
 * qualifies when it carries any of three BlockTags and none of three other tags (f_144286_,
 * f_144285_, f_144284_); the same test drives both isCorrectToolForDrops and m_8102_. Qualifying
 * blocks give 13.0f speed, all others 2.0f. Hits and block breaks call m_41622_ with 1 only for a
 * Player whose m_7500_ is false, and both methods return true in every case.
 */
package com.teltavel.woh.vanilla_addition.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class GoldenPaxelItem extends PickaxeItem {
    public GoldenPaxelItem() {
        // A new anonymous Tier is built per instance; m_6624_ returns 13f, the same figure m_8102_
        // returns for qualifying blocks, so the two must change together.
        super(new Tier() {
            @Override public int m_6609_() {return 118;}
            @Override public float m_6624_() {return 13f;}
            @Override public float m_6631_() {return 2f;}
            @Override public int m_6604_() {return 0;}
            @Override public int m_6601_() {return 23;}
            @Override public @NotNull Ingredient m_6282_() {return Ingredient.m_43927_(new ItemStack(Items.f_42417_));}
        }, 1, 0f, new Item.Properties());
    }

    /**
     * A fresh immutable map is built for MAINHAND on every call; other slots defer to PickaxeItem.
     */
    @Override
    public @NotNull Multimap<Attribute, AttributeModifier> m_7167_(@NotNull final EquipmentSlot equipmentSlot) {
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            final ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // The two ADDITION modifiers reuse Item's UUID fields f_41374_ and f_41375_; here the
            // first amount is 3, lower than in the other paxels, while -2.4 is shared.
            builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", 3, AttributeModifier.Operation.ADDITION));
            builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -2.4, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }

    /**
     * True for every shield, holder and attacker; no argument is inspected.
     */
    @Override
    public boolean canDisableShield(ItemStack itemStack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return true;
    }

    /**
     * Any ToolAction other than the three Forge dig actions returns false.
     */
    @Override
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        return toolAction == ToolActions.AXE_DIG || toolAction == ToolActions.SHOVEL_DIG || toolAction == ToolActions.PICKAXE_DIG;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull final ItemStack itemStack, final BlockState blockState) {
        // Example: a block tagged f_144282_ alone returns true, but one tagged f_144282_ and
        // f_144285_ returns false because any excluded tag wins over the three allowed ones.
        return  (blockState.m_204336_(BlockTags.f_144280_) || blockState.m_204336_(BlockTags.f_144282_) || blockState.m_204336_(BlockTags.f_144283_)) && !blockState.m_204336_(BlockTags.f_144286_) && !blockState.m_204336_(BlockTags.f_144285_) && !blockState.m_204336_(BlockTags.f_144284_);
    }

    @Override
    public float m_8102_(@NotNull final ItemStack itemStack, @NotNull final BlockState blockState) {
        // Repeats the drop test word for word, so a change to one expression must be copied to the
        // other or speed and drops will disagree.
        return ((blockState.m_204336_(BlockTags.f_144280_) || blockState.m_204336_(BlockTags.f_144282_) || blockState.m_204336_(BlockTags.f_144283_)) && !blockState.m_204336_(BlockTags.f_144286_) && !blockState.m_204336_(BlockTags.f_144285_) && !blockState.m_204336_(BlockTags.f_144284_)) ? 13.0f : 2.0f;
    }

    @Override
    public boolean m_7579_(@NotNull final ItemStack stack, @NotNull final LivingEntity target, @NotNull final LivingEntity attacker) {
        // The call happens only for a Player attacker with m_7500_ false and a target whose
        // m_6084_ is true; the callback passes MAIN_HAND to m_21190_.
        if((attacker instanceof Player player) && (!player.m_7500_() && target.m_6084_() && target instanceof LivingEntity)) {
            stack.m_41622_(1, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }

    @Override
    public boolean m_6813_(@NotNull final ItemStack itemStack, @NotNull final Level world, @NotNull final BlockState blockState, @NotNull final BlockPos blockPos, @NotNull final LivingEntity livingEntity) {
        // Blocks whose m_60800_ here is exactly 0.0f, and every non-player breaker, skip the
        // m_41622_ call.
        if((livingEntity instanceof Player player) && (blockState.m_60800_(world, blockPos) != 0.0f && !player.m_7500_())) {
            itemStack.m_41622_(1, livingEntity, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }
}
