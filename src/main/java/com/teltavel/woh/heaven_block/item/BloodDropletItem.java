/*
 * Item with no behaviour of its own: m_41487_(64) and COMMON rarity, without m_41486_().
 */
package com.teltavel.woh.heaven_block.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BloodDropletItem extends Item {
    public BloodDropletItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
