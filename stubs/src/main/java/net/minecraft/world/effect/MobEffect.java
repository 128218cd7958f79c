// Stand-in for Minecraft's MobEffect
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final String name;

    /**
     * This stub takes a name where the game's constructor takes a colour.
     */
    protected MobEffect(MobEffectCategory category, String name) {
        this.category = category;
        this.name = name;
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    @Override
    public String toString() {
        return name;
    }
}
