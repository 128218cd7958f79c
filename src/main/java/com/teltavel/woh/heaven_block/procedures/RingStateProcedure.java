/*
 * Turns a stack's ringOn tag into a number: 1 when the boolean is true, 0 when it is false or
 * absent.
 */
package com.teltavel.woh.heaven_block.procedures;

import net.minecraft.world.item.ItemStack;

public class RingStateProcedure {
	public static double execute(ItemStack itemstack) {
		if (itemstack.m_41784_().m_128471_("ringOn")) {
			return 1;
		}
		return 0;
	}
}
