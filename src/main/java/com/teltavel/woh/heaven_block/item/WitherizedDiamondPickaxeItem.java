/*
 * Defines a pickaxe built on a fixed anonymous tier, with a stack flag that switches off wear.
 * When the stack's autoRepair flag is true, damageItem absorbs all damage and isDamageable reports
 * false. Without the flag, both defer to PickaxeItem. Each call to m_6883_ raises three
 * enchantments that sit just below level 7 up to 7, then runs the inherited method.
 * Experience-based repair uses a ratio of 100.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;

public class WitherizedDiamondPickaxeItem extends PickaxeItem {
	public WitherizedDiamondPickaxeItem() {
		// Each overridden tier method returns a constant, and the ingredient method accepts either
		// the mod's WITHERIZED_DIAMOND_INGOT or Blocks.f_50312_. The trailing 1 and -2.8f are
		// PickaxeItem's attack damage and attack speed arguments.
		super(new Tier() {
			public int m_6609_() {
				return 4437;
			}

			public float m_6624_() {
				return 21f;
			}

			public float m_6631_() {
				return 20f;
			}

			@Override
			public int m_6604_() {
				return 8;
			}

			@Override
			public int m_6601_() {
				return 32;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(HeavenBlockModItems.WITHERIZED_DIAMOND_INGOT.get()), new ItemStack(Blocks.f_50312_));
			}

		}, 1, -2.8f, new Item.Properties().m_41486_().m_41497_(Rarity.RARE));
	}

	/**
	 * Forge uses the returned amount as the damage to apply, so returning 0 while autoRepair is
	 * true leaves the stack unworn. Otherwise the normal calculation runs.
	 */
	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
		if (stack.m_41784_().m_128471_("autoRepair")) {
			return 0;
		}
		return super.damageItem(stack, amount, entity, onBroken);
	}

	/**
	 * Kept in step with damageItem, so a flagged stack is consistently treated as unable to wear.
	 */
	@Override
	public boolean isDamageable(ItemStack stack) {
		if (stack.m_41784_().m_128471_("autoRepair")) {
			return false;
		}
		return super.isDamageable(stack);
	}

	/**
	 * f_44984_ is raised to 7 only from level 5 or 6. A level of 4 or less, or 7 and above, is
	 * left as is.
	 */
	@Override
	public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		MinecraftForge.EVENT_BUS.start();
		if (EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack) > 4) {
			stack.m_41663_(Enchantments.f_44984_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44984_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			// Each branch that fires also calls the inherited m_6883_, so the superclass can run
			// up to four times in one call.
			super.m_6883_(stack, world, entity, slot, selected);
		}
		// f_44987_ and f_44986_ use a lower floor: levels 3 to 6 become 7. For example, level 3
		// becomes 7, while level 2 stays.
		if (EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack) > 2) {
			stack.m_41663_(Enchantments.f_44987_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44987_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		if (EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) < 7 && EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack) > 2) {
			stack.m_41663_(Enchantments.f_44986_, 7);
			EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_, 7);
			EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
			super.m_6883_(stack, world, entity, slot, selected);
		}
		super.m_6883_(stack, world, entity, slot, selected);
	}

	/**
	 * Forge scales experience-based repair by this ratio, and 100 makes each experience point
	 * worth far more repair than the default of 2.
	 */
	@Override
	public float getXpRepairRatio(ItemStack stack) {
		return 100f;
	}
}
