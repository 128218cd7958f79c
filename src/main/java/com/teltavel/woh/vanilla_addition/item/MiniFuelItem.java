/*
 * Defines a stackable item, up to 64 per stack, that reports a fixed burn time.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class MiniFuelItem extends Item {
    public MiniFuelItem() {
        super(new Item.Properties().m_41487_(64));
    }

    /**
     * Returns 200 for any stack and any recipe type, including a null one.
     */
    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return 200;
    }
}
