/*
 * Defines a pickaxe-based item that accepts every block state through m_8096_ and every Forge
 * ToolAction. Its m_8102_ speed is fixed, whatever the block. A stack whose maximumOutput flag is
 * true skips durability loss, shows an extra tooltip line, and returns a much larger m_8102_
 * value. Each m_6883_ call raises three enchantments from mid-range levels to 7. Breaking a block
 * or hitting an entity costs 1 durability, but only for players who do not pass m_7500_.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;

import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondPaxelItem extends PickaxeItem {
   public WitherizedDiamondPaxelItem() {
      // This Tier's fixed values are 12629, 162, 30, 9 and 32, and its Ingredient is the ingot or
      // Blocks.f_50312_.
      super(new Tier() {
         
         public int m_6609_() {
            return 12629;
         }

         public float m_6624_() {
            return 162;
         }

         public float m_6631_() {
            return 30;
         }

         public int m_6604_() {
            return 9;
         }

         public int m_6601_() {
            return 32;
         }

         public Ingredient m_6282_() {
            return Ingredient.m_43927_(new ItemStack[] {new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get()), new ItemStack(Blocks.f_50312_)});
         }
      }, 1, 0f, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
   }

   @Override
   public boolean canDisableShield(ItemStack itemstack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
      // This returns true for any shield and any pair of entities.
      return true;
   }

   @Override
   public <T extends LivingEntity> int damageItem(ItemStack itemstack, int amount, T entity, Consumer<T> onBroken) {
      // The maximumOutput flag switches off durability loss here. The bow checks the same key,
      // while the axe and hoe check autoRepair.
      if(itemstack.m_41784_().m_128471_("maximumOutput")) return 0;
      return super.damageItem(itemstack,amount,entity, onBroken);
   }
   @Override
   public boolean isDamageable(ItemStack itemstack) {
      // This matches damageItem, so a maximumOutput stack is reported as not damageable.
      if(itemstack.m_41784_().m_128471_("maximumOutput")) return false;
      return super.isDamageable(itemstack);
   }

   @Override
   public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
      super.m_7373_(itemstack, world, list, flag);
      // The extra tooltip line appears below the parent's lines, and only when the flag is true.
      if(itemstack.m_41784_().m_128471_("maximumOutput")) {
         list.add(Component.m_237115_("tip.heaven_block.maximum_output").m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC));
      }
   }

   @Override
   public boolean m_8096_(BlockState state) {
      // This returns true for every block state, so no block is excluded by this check.
      return true;
   }

   public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
      // Every ToolAction is accepted, so the item answers yes to any action Forge asks about.
      return true;
   }

   @Override
   public float m_8102_(ItemStack itemstack, BlockState state) {
      // The block state is never looked at: the value is 65536 with maximumOutput set and 162
      // otherwise, which matches the Tier's second value.
      if(itemstack.m_41784_().m_128471_("maximumOutput")) return 65536;
      return 162;
   }

   public float getXpRepairRatio(ItemStack itemstack) {
      return 100;
   }

   @Override
   public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
      MinecraftForge.EVENT_BUS.start();
      // A level of 5 or 6 of f_44984_ is raised to 7; other levels stay as they are.
      if(EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) < 7
            && EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) > 4) {
         itemstack.m_41663_(Enchantments.f_44984_, 7);
         EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44984_, 7);
         EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
         super.m_6883_(itemstack,world,entity,slot,selected);
      }
      // For f_44987_, levels 3 to 6 are raised to 7; for example, 3 becomes 7 and 2 stays.
      if(EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemstack) < 7
            && EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemstack) > 2) {
         itemstack.m_41663_(Enchantments.f_44987_, 7);
         EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44987_, 7);
         EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
         super.m_6883_(itemstack,world,entity,slot,selected);
      }
      // The same window of 3 to 6 applies to f_44986_.
      if(EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) < 7
            && EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) > 2) {
         itemstack.m_41663_(Enchantments.f_44986_, 7);
         EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44986_, 7);
         EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
         super.m_6883_(itemstack,world,entity,slot,selected);
      }
      super.m_6883_(itemstack,world,entity,slot,selected);
   }

   @Override
   public boolean m_6813_(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entityliving) {
      if(entityliving instanceof Player player){
         // No durability is taken when the block's m_60800_ value is 0 or when the player passes
         // m_7500_. A non-player entity never causes a loss here.
         if(blockstate.m_60800_(world, pos) != 0 && !player.m_7500_()) itemstack.m_41622_(1, entityliving,
               (user) -> user.m_21190_(InteractionHand.MAIN_HAND));
      }
      // The method returns true whether or not durability was taken.
      return  true;
   }

   @Override
   public boolean m_7579_(ItemStack itemstack, LivingEntity victim, LivingEntity player) {
      // Only a Player that does not pass m_7500_ costs the item 1 durability on a hit. When the
      // stack breaks, the main hand is passed to m_21190_.
      if(player instanceof Player player1 && !player1.m_7500_()) {
         itemstack.m_41622_(1, player, (user) -> user.m_21190_(InteractionHand.MAIN_HAND));
      }
      return true;
   }
}
