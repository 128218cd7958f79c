// Stand-in for Minecraft's MobEffects
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, "speed");
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, "slowness");
    public static final MobEffect f_19598_ = new MobEffect(MobEffectCategory.BENEFICIAL, "haste");
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, "strength");
    /**
     * In this stub this is a plain MobEffect, not the game's instant-effect subclass.
     */
    public static final MobEffect f_19601_ = new MobEffect(MobEffectCategory.BENEFICIAL, "instant_health");
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.BENEFICIAL, "jump_boost");
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, "regeneration");
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, "resistance");
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, "fire_resistance");
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, "blindness");
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL, "night_vision");
    public static final MobEffect f_19612_ = new MobEffect(MobEffectCategory.HARMFUL, "hunger");
    public static final MobEffect f_19615_ = new MobEffect(MobEffectCategory.HARMFUL, "wither");
    public static final MobEffect f_19618_ = new MobEffect(MobEffectCategory.BENEFICIAL, "saturation");
}
