/*
 * Hoe item built on its own anonymous Tier with fixed values; HoeItem receives 1 and 0 with
 * default Item.Properties, and the Ingredient method accepts the mod's ingot or one of two vanilla
 * stacks.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalHoeItem extends HoeItem {
	public MetalizedSkeletalHoeItem() {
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
				// The ingot lookup happens on every call rather than at construction, so the
				// registry entry must be filled before anything asks this tier for its Ingredient.
				return Ingredient.m_43927_(new ItemStack(HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get()), new ItemStack(Items.f_42416_), new ItemStack(Blocks.f_50453_));
			}
		}, 1, 0, new Item.Properties());
	}
}
