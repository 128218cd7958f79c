/*
 * Makes a pickaxe subclass that also claims the default axe, hoe, shovel, pickaxe and sword tool
 * actions. It is built on an inline Tier of fixed values whose repair ingredient includes the
 * mod's METALIZED_SKELETAL_INGOT. It counts as correct for blocks in any of four BlockTags, and
 * its speed is a flat 30 for every block. Breaking blocks and hitting mobs wear it by 1 for
 * players who fail the m_7500_ check. Each inventory tick raises some enchantment levels.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalPaxelItem extends PickaxeItem {
    public MetalizedSkeletalPaxelItem() {
        // The Tier returns fixed constants: 6315, 30, 12, 4 and 25.
        super(new Tier() {
            public int m_6609_() {
                return 6315;
            }

            public float m_6624_() {
                return 30f;
            }

            public float m_6631_() {
                return 12f;
            }

            public int m_6604_() {
                return 4;
            }

            public int m_6601_() {
                return 25;
            }

            @NotNull
            public Ingredient m_6282_() {
                // Builds the repair Ingredient from three stacks: the mod's
                // METALIZED_SKELETAL_INGOT plus two vanilla entries.
                return Ingredient.m_43927_(new ItemStack(HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get()), new ItemStack(Items.f_42416_), new ItemStack(Blocks.f_50453_));
            }
        }, 1, 0f, new Item.Properties());
    }


    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        // Returns true for any stack, shield and entities.
        return true;
    }

    public boolean m_8096_(BlockState blockstate) {
        // True if the state is in any of the four listed tags.
        return blockstate.m_204336_(BlockTags.f_144280_)
                || blockstate.m_204336_(BlockTags.f_144281_)
                || blockstate.m_204336_(BlockTags.f_144282_)
                || blockstate.m_204336_(BlockTags.f_144283_);
    }

    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ToolAction toolAction) {
        // Combines five Forge default action sets, so any action in one of them is accepted.
        return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction)
                || ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
    }

    public float m_8102_(@NotNull ItemStack itemstack, @NotNull BlockState blockstate) {
        // Returns 30 whatever the stack or block state.
        return 30f;
    }

    public boolean m_6813_(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        // Wear happens only when the user is a Player, the block's m_60800_ value is not 0 and
        // m_7500_ is false. The callback passes MAIN_HAND to m_21190_.
        if (player instanceof Player player1 && state.m_60800_(world, pos) != 0.0f && !player1.m_7500_())
            stack.m_41622_(1, player, player2 -> player.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity victim, @NotNull LivingEntity player) {
        // The same wear as breaking a block, but with no check on the block.
        if (player instanceof Player player1 && !player1.m_7500_())
            stack.m_41622_(1, player, player2 -> player.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }
    /**
     * Each tick raises the levels of the second and third listed enchantments from 3 or 4 to 5.
     * Each upgrade also calls super once more.
     */
    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44984_, stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44984_, stack) > 4){
            stack.m_41663_(Enchantments.f_44984_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44984_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44987_, stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44987_, stack) > 2){
            stack.m_41663_(Enchantments.f_44987_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44987_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44986_, stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44986_, stack) > 2){
            stack.m_41663_(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 5);
            EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
            super.m_6883_(stack, world, entity, slot, selected);
        }
        super.m_6883_(stack, world, entity, slot, selected);
    }

}
