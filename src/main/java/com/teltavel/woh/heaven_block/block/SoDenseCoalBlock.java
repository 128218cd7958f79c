/*
 * Defines a block built from a fixed property chain, plus a nested furnace-fuel listener. The
 * listener gives this block's item a burn time of 144000 and leaves every other item's burn time
 * unchanged.
 */
package com.teltavel.woh.heaven_block.block;

import com.teltavel.woh.heaven_block.init.HeavenBlockModBlocks;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class SoDenseCoalBlock extends Block {
	public SoDenseCoalBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(5f, 6f));
	}

	@Mod.EventBusSubscriber
	public static class HeavenBlockModFuels {
		@SubscribeEvent
		public void furnaceFuelBurnTimeEvent(FurnaceFuelBurnTimeEvent event) {
			// The stack's item is compared with the item of the registered SO_DENSE_COAL block, so
			// only that item is matched; 144000 is 9 × 16000.
			ItemStack itemstack = event.getItemStack();
			// Nine coal blocks' worth of burn time
			if (itemstack.m_41720_() == HeavenBlockModBlocks.SO_DENSE_COAL.get().m_5456_())
				event.setBurnTime(144000);
		}
	}
}
