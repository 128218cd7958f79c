/*
 * A sword kept from losing durability in several overlapping ways. Its anonymous Tier names
 * HEBIUM_INGOT as the repair ingredient and returns Integer.MAX_VALUE from m_6604_. damageItem
 * applies 0, isDamageable is false, and m_7579_ resets m_41721_ to 0 on every hit. On each m_6883_
 * call the stack's data is brought back to a fixed shape: two enchantments are stripped and the
 * Unbreakable and HideFlags tags are enforced.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class HebiumSwordItem extends SwordItem {
	public HebiumSwordItem() {
		// This tier and the values 98 and 1f are what SwordItem receives; m_6601_ of the tier
		// returns 127.
		super(new Tier() {
			public int m_6609_() {
				return 0;
			}

			public float m_6624_() {
				return 1f;
			}

			public float m_6631_() {
				return 0;
			}

			@Override
			public int m_6604_() {
				return Integer.MAX_VALUE;
			}

			public int m_6601_() {
				return 127;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(HeavenBlockModItems.HEBIUM_INGOT.get()));
			}
		}, 98, 1f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
	}

	/**
	 * Forge applies the returned amount as durability loss, so returning 0 turns every damage
	 * request into a no-op whatever the amount.
	 */
	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
		return 0;
	}

	@Override
	public boolean isDamageable(ItemStack stack) {
		return false;
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		itemstack.m_41721_(0);
		return true;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Each of the two enchantments is removed, and the map written back with m_44865_, only
		// when present, so stacks without them are not rewritten.
		Map<Enchantment, Integer> ench = itemstack.getAllEnchantments();
		MinecraftForge.EVENT_BUS.start();
		if (ench.containsKey(Enchantments.f_44975_)) {
			ench.remove(Enchantments.f_44975_);
			EnchantmentHelper.m_44865_(ench, itemstack);
		}
		if (ench.containsKey(Enchantments.f_44963_)) {
			ench.remove(Enchantments.f_44963_);
			EnchantmentHelper.m_44865_(ench, itemstack);
		}
		// Ensures the stack has a tag before the Unbreakable and HideFlags writes below.
		CompoundTag tags = itemstack.m_41783_();
		if (tags == null) {
			tags = new CompoundTag();
			itemstack.m_41751_(tags);
		}
		itemstack.m_41721_(0);
		if (!itemstack.m_41784_().m_128471_("Unbreakable")) {
			itemstack.m_41784_().m_128379_("Unbreakable", true);
		}
		// Raised only when below 4: values 0 or 3 become 4, while 5 or 6 are left as they are.
		if (itemstack.m_41784_().m_128445_("HideFlags") < 4) {
			itemstack.m_41784_().m_128344_("HideFlags", (byte) 4);
		}
		super.m_6883_(itemstack, world, entity, slot, selected);
	}

	@Mod.EventBusSubscriber(modid = "heaven_block")
	public static class SwordUtils {
	}
}
