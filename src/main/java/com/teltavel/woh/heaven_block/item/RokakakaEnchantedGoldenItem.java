/*
 * An edible item that, once eaten by a player, lifts both food-data values to at least 20 and then
 * adds 4096 to each. It also grants nine mob effects for 12000 ticks with their particles hidden.
 * Non-player eaters get only the parent's handling.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class RokakakaEnchantedGoldenItem extends Item {
	public RokakakaEnchantedGoldenItem() {
		// Stacks of 64, epic rarity, and a FoodProperties with 20 and 1f plus two builder flags.
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.EPIC)
		.m_41489_((new FoodProperties.Builder().m_38760_(20)).m_38758_(1f).m_38765_().m_38767_()));
	}

    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        return UseAnim.EAT;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 1;
    }

    @Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The parent runs first, so normal consumption happens before the boosts are added.
		super.m_5922_(itemstack, world, entity);
		if (entity instanceof Player player) {
			// Setting 20 as a floor before adding 4096 means a player at 5 ends at 4116, not 4101.
			player.m_36324_().m_150378_(0f);
			if (player.m_36324_().m_38702_() < 20) {
				player.m_36324_().m_38705_(20);
			}
			if (player.m_36324_().m_38722_() < 20) {
				player.m_36324_().m_38717_(20f);
			}
			player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 4096);
			player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 4096);
			player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 12000, 1, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 12000, 3, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 12000, 2, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 12000, 1, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 12000, 2, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 12000, 0, false, false));
			// f_19601_ gets amplifier 100; every other effect here uses 0 to 3.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 12000, 100, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 12000, 1, false, false));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 12000, 0, false, false));
			// After the effects, m_252836_ and m_20301_(600) are called on the player.
			player.m_252836_();
			player.m_20301_(600);
		}
		return itemstack;
	}

    @Override
	@OnlyIn(Dist.CLIENT)
	public boolean m_5812_(ItemStack itemstack) {
		return true;
	}
}
