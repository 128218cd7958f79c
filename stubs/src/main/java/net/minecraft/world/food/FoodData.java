// Stand-in for Minecraft's FoodData
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public int m_38702_() {
        return foodLevel;
    }

    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public void m_38717_(float saturation) {
        this.saturationLevel = saturation;
    }

    /**
     * Nothing here uses exhaustion; in Minecraft each 4 points cost saturation, then food.
     */
    public void m_150378_(float exhaustion) {
        this.exhaustionLevel = exhaustion;
    }

    public float getExhaustion() {
        return exhaustionLevel;
    }

    public void eat(int nutrition, float saturationModifier) {
        this.foodLevel = Math.min(20, foodLevel + nutrition);
        this.saturationLevel = Math.min(foodLevel, saturationLevel + nutrition * saturationModifier * 2.0F);
    }
}
