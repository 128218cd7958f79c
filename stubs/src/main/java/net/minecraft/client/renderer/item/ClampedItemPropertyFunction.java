// Stand-in for Minecraft's ClampedItemPropertyFunction
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    /**
     * Results are not clamped here; the real interface clamps the unclamped result to the range 0
     * to 1.
     */
    float call(ItemStack stack, Level level, LivingEntity entity, int seed);
}
