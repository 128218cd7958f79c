/*
 * Food item that runs the base finishing step when eaten and then, only for players, adds two
 * effect instances lasting 600 ticks at amplifier 0 with both boolean flags false. Its food
 * builder gets 6 and 0.6f, and m_8105_ returns 16, twice RokakakaGildedItem's 8.
 */
package com.teltavel.woh.heaven_block.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class RokakakaItem extends Item {
	public RokakakaItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON)
		.m_41489_((new FoodProperties.Builder()
		.m_38760_(6))
		.m_38758_(0.6f)
		.m_38767_()
		)
		);
	}

    @Override
	@NotNull
    public UseAnim m_6164_(@NotNull ItemStack itemstack) {
        return UseAnim.EAT;
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        return 16;
    }

    @NotNull
	@Override
	public ItemStack m_5922_(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull LivingEntity entity) {
		// Whatever super returns is ignored and the incoming itemstack is returned instead;
		// non-player entities stop after this call.
		super.m_5922_(itemstack, world, entity);
		if (entity instanceof Player player) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 600, 0, false, false));
		}
		return itemstack;
	}
}
