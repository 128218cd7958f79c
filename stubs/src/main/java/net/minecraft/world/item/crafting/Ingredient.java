// Stand-in for Minecraft's Ingredient
package net.minecraft.world.item.crafting;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Each factory ignores its arguments, whereas Minecraft's Ingredient matches the given stacks,
 * items or tag.
 */
public class Ingredient {
    private Ingredient() {
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        return new Ingredient();
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient();
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient();
    }

    public static Ingredient m_151265_() {
        return new Ingredient();
    }
}
