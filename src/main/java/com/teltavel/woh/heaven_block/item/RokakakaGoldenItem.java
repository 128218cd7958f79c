/*
 * A weaker edible item. When a player finishes eating it, its two food-data values are lifted to
 * at least 20 and then raised by 100 each. The player also gets six effects for 2400 ticks at
 * amplifiers 0 to 2, and non-players get only the parent's handling.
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

public class RokakakaGoldenItem extends Item {
	public RokakakaGoldenItem() {
		// Rare rarity and stacks of 64. Unlike the enchanted variants, the properties chain omits
		// m_41486_.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE)
		.m_41489_((new FoodProperties.Builder()
		.m_38760_(20))
		.m_38758_(1f)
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
        return 1;
    }

    @NotNull
	@Override
	public ItemStack m_5922_(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull LivingEntity entity) {
		// The parent's consumption runs before the player-only boosts.
		super.m_5922_(itemstack, world, entity);
		if (entity instanceof Player player) {
			player.m_36324_().m_150378_(0);
			// A player at 12 is lifted to 20 first, then ends at 120 after the +100.
			if (player.m_36324_().m_38702_() < 20) {
				player.m_36324_().m_38705_(20);
			}
			if (player.m_36324_().m_38722_() < 20) {
				player.m_36324_().m_38717_(20f);
			}
			player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 100);
			player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 100);
			// Each effect lasts 2400 ticks with hidden particles. The amplifiers are at most 2,
			// below the enchanted variant's.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 2, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2400, 1, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 2400, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 2400, 1, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 2400, 0, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 2400, 0, false, false));
		}
		return itemstack;
	}
}
