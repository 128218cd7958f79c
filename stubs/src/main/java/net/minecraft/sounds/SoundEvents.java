// Stand-in for Minecraft's SoundEvents
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    // looked up by name through ForgeRegistries.SOUND_EVENTS (field names are best readings)
    public static final SoundEvent f_11679_ = sound("item.armor.equip_netherite"); // ? ARMOR_EQUIP_NETHERITE
    public static final SoundEvent f_11910_ = sound("entity.generic.death"); // ? GENERIC_DEATH
    public static final SoundEvent f_11915_ = sound("entity.generic.hurt"); // ? GENERIC_HURT
    public static final SoundEvent f_12423_ = sound("entity.skeleton.ambient"); // ? SKELETON_AMBIENT
    public static final SoundEvent f_12554_ = sound("entity.wither_skeleton.ambient"); // ? WITHER_SKELETON_AMBIENT

    // named by the mod
    public static final SoundEvent f_11687_ = sound("entity.arrow.shoot"); // ARROW_SHOOT (bows)
    public static final SoundEvent f_11912_ = sound("entity.generic.eat"); // GENERIC_EAT
    public static final SoundEvent f_12313_ = sound("entity.player.attack.crit"); // PLAYER_ATTACK_CRIT
    public static final SoundEvent f_12314_ = sound("entity.player.attack.knockback"); // PLAYER_ATTACK_KNOCKBACK
    public static final SoundEvent f_12317_ = sound("entity.player.attack.sweep"); // PLAYER_ATTACK_SWEEP
    public static final SoundEvent f_12321_ = sound("entity.player.burp"); // PLAYER_BURP

    private static SoundEvent sound(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
