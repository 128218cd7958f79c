/*
 * Queues this mod's sound events on a deferred register in namespace "heaven_block". Each supplier
 * creates its event through m_262824_ from a ResourceLocation whose path equals the registry name;
 * for example, "boss_sign_sfx" gives heaven_block:boss_sign_sfx. The events exist only after
 * HeavenBlockMod attaches REGISTRY and the registry event fires, so the RegistryObject fields must
 * not be read earlier.
 */
package com.teltavel.woh.heaven_block.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HeavenBlockModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
            "heaven_block");

    /**
     * When adding an entry, keep the registry name and the ResourceLocation path identical, as
     * every entry here does.
     */
    public static final RegistryObject<SoundEvent> BOSS_SIGN_SFX = REGISTRY.register("boss_sign_sfx",
            () -> SoundEvent.m_262824_(new ResourceLocation("heaven_block", "boss_sign_sfx")));
    public static final RegistryObject<SoundEvent> ABILITY_ACTIVATED_SFX = REGISTRY.register("ability_activated_sfx",
            () -> SoundEvent.m_262824_(new ResourceLocation("heaven_block", "ability_activated_sfx")));
    public static final RegistryObject<SoundEvent> ABILITY_ACTIVATED_QUICK_SFX = REGISTRY.register(
            "ability_activated_quick_sfx",
            () -> SoundEvent.m_262824_(new ResourceLocation("heaven_block", "ability_activated_quick_sfx")));
    public static final RegistryObject<SoundEvent> ABILITY_DEACTIVATED_SFX = REGISTRY.register(
            "ability_deactivated_sfx",
            () -> SoundEvent.m_262824_(new ResourceLocation("heaven_block", "ability_deactivated_sfx")));
    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_SFX = REGISTRY.register("distance_shorten_sfx",
            () -> SoundEvent.m_262824_(new ResourceLocation("heaven_block", "distance_shorten_sfx")));
    public static final RegistryObject<SoundEvent> DISTANCE_SHORTEN_QUICK_SFX = REGISTRY.register(
            "distance_shorten_quick_sfx",
            () -> SoundEvent.m_262824_(new ResourceLocation("heaven_block", "distance_shorten_quick_sfx")));


    public static final RegistryObject<SoundEvent> RECORD_A_DU_ANH_SANG = REGISTRY.register("record_a_du_anh_sang",
            () -> SoundEvent.m_262824_(new ResourceLocation("heaven_block", "record_a_du_anh_sang")));
}
