/*
 * Mod entry point: the constructor takes the mod event bus from the loading context and attaches
 * six deferred registers to it. Their queued blocks, items, sounds, entity types and tabs are then
 * created when the loader fires registry events. One of the registers belongs to a separate
 * package.
 */
package com.teltavel.woh.heaven_block;

import com.teltavel.woh.heaven_block.init.HeavenBlockModBlocks;
import com.teltavel.woh.heaven_block.init.HeavenBlockModEntities;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.heaven_block.init.HeavenBlockModSounds;
import com.teltavel.woh.heaven_block.init.HeavenBlockModTabs;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("heaven_block")
public class HeavenBlockMod {
    public HeavenBlockMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registers are attached during construction because registry events fire after mods are
        // built. A register attached later would get no entries.
        HeavenBlockModBlocks.REGISTRY.register(bus);
        HeavenBlockModItems.REGISTRY.register(bus);
        VanillaAdditionItems.REGISTRY.register(bus);
        HeavenBlockModSounds.REGISTRY.register(bus);
        HeavenBlockModEntities.REGISTRY.register(bus);
        HeavenBlockModTabs.REGISTRY.register(bus);
    }
}
