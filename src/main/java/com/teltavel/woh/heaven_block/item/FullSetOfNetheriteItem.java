/*
 * Item with no behaviour of its own: m_41487_(16), m_41486_() and RARE rarity.
 */
package com.teltavel.woh.heaven_block.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FullSetOfNetheriteItem extends Item {
    public FullSetOfNetheriteItem() {
        super(new Item.Properties().m_41487_(16).m_41486_().m_41497_(Rarity.RARE));
    }
}
