/*
 * Plain ingredient item with no behaviour of its own; only its chained properties, 64 and
 * Rarity.UNCOMMON, set it apart.
 */
package com.teltavel.woh.heaven_block.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MetalizedSkeletalIngotItem extends Item {
    public MetalizedSkeletalIngotItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
    }
}
