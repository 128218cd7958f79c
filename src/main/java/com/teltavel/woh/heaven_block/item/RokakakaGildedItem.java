/*
 * Food item that, once eaten, runs the base finishing step and then, for players only, calls
 * m_150378_(0) on m_36324_() and adds five effect instances with both boolean flags false: four
 * lasting 1200 ticks and one lasting 200, all at amplifier 0. Its food builder chains m_38765_ on
 * top of what RokakakaItem uses, and m_8105_ returns 8 against RokakakaItem's 16.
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

public class RokakakaGildedItem extends Item {
	public RokakakaGildedItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON)
		.m_41489_((new FoodProperties.Builder()
		.m_38760_(10))
		.m_38758_(0.8f)
		.m_38765_()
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
        return 8;
    }

    @NotNull
	@Override
	public ItemStack m_5922_(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull LivingEntity entity) {
		// The base result is dropped; the method returns the same itemstack reference it was
		// given, possibly already changed by this base call.
		super.m_5922_(itemstack, world, entity);
		// Other living entities that finish eating get only the base behaviour.
		if (entity instanceof Player player) {
			player.m_36324_().m_150378_(0);
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1200, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1200, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 1200, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1200, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false));
		}
		return itemstack;
	}
}
