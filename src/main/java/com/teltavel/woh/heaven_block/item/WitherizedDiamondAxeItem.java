/*
 * Defines an axe item built on an anonymous Tier that returns fixed numbers and accepts the
 * WITHERIZED_DIAMOND_INGOT item or Blocks.f_50312_ as its Ingredient. Stacks whose autoRepair flag
 * is true take no durability loss, because damageItem and isDamageable both check that flag first.
 * Each m_6883_ call raises two enchantments from a mid-range level to 7 and then defers to the
 * parent. The axe also always allows shield disabling and sets an XP repair ratio of 100.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;

public class WitherizedDiamondAxeItem extends AxeItem {

   public WitherizedDiamondAxeItem() {
      super(new Tier() {
         
         public int m_6609_() {
            return 4437;
         }

         public float m_6624_() {
            return 21;
         }

         public float m_6631_() {
            return 21;
         }

         public int m_6604_() {
            return 8;
         }

         public int m_6601_() {
            return 32;
         }

         public Ingredient m_6282_() {
            // The ingot is fetched through get() each time this method runs, not when the Tier is
            // built.
            return Ingredient.m_43927_(new ItemStack[] {new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get()), new ItemStack(Blocks.f_50312_)});
         }
      }, 1f, -3f, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
   }
   @Override
   public <T extends LivingEntity> int damageItem(ItemStack itemstack, int amount, T entity, Consumer<T> onBroken) {
      // Returning 0 means no durability is taken while autoRepair is true; otherwise the parent
      // works out the loss.
      if(itemstack.m_41784_().m_128471_("autoRepair")) return 0;
      return super.damageItem(itemstack,amount,entity, onBroken);
   }
   @Override
   public boolean isDamageable(ItemStack itemstack) {
      // This check matches damageItem, so a stack with autoRepair set is reported as not
      // damageable at all.
      if(itemstack.m_41784_().m_128471_("autoRepair")) return false;
      return super.isDamageable(itemstack);
   }

   @Override
   public boolean canDisableShield(ItemStack itemstack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
      // This returns true no matter which shield or entities are involved.
      return true;
   }

   @Override
   public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
      MinecraftForge.EVENT_BUS.start();
      // Only levels 5 and 6 of f_44984_ are raised to 7; a level of 4 or lower, or 7 or higher, is
      // left as it is. Once a level has been raised to 7, this check is false on later calls.
      if(EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) < 7
            && EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemstack) > 4) {
         itemstack.m_41663_(Enchantments.f_44984_, 7);
         EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44984_, 7);
         EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
         super.m_6883_(itemstack, world, entity, slot, selected);
      }
      // This is the same raise for f_44986_, but the window starts lower: a level of 3 becomes 7,
      // while a level of 2 stays at 2.
      if(EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) < 7
            && EnchantmentHelper.m_44843_(Enchantments.f_44986_, itemstack) > 2) {
         itemstack.m_41663_(Enchantments.f_44986_, 7);
         EnchantmentHelper.m_44831_(itemstack).put(Enchantments.f_44986_, 7);
         EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(itemstack), itemstack);
         super.m_6883_(itemstack, world, entity, slot, selected);
      }
      super.m_6883_(itemstack, world, entity, slot, selected);
   }

   public float getXpRepairRatio(ItemStack itemstack) {
      // Forge's XP repair ratio for this item is 100.
      return 100;
   }
}
