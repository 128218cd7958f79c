/*
 * Item with no behaviour of its own: m_41487_(1), m_41486_() and EPIC rarity.
 */
package com.teltavel.woh.heaven_block.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DeathStarItem extends Item {
    public DeathStarItem() {
        super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }
}
