/*
 * Holds the deferred item register for this package's items and one RegistryObject per item. The
 * register uses the heaven_block namespace, so ids come out as heaven_block:wooden_paxel and so
 * on, and each constructor reference runs only when the register fires, not when this class loads.
 */
package com.teltavel.woh.vanilla_addition.item.init;

import com.teltavel.woh.vanilla_addition.item.DiamondPaxelItem;
import com.teltavel.woh.vanilla_addition.item.GoldenPaxelItem;
import com.teltavel.woh.vanilla_addition.item.IronPaxelItem;
import com.teltavel.woh.vanilla_addition.item.MiniFuelItem;
import com.teltavel.woh.vanilla_addition.item.NetheritePaxelItem;
import com.teltavel.woh.vanilla_addition.item.StonePaxelItem;
import com.teltavel.woh.vanilla_addition.item.WoodenPaxelItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VanillaAdditionItems {
    /**
     * RegistryObject.get() on any field below works only after this register has been attached to
     * a mod event bus and item registration has run; each name must be unique within the
     * namespace.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
            "heaven_block");

    public static final RegistryObject<Item> MINI_COAL = REGISTRY.register("mini_coal",
            MiniFuelItem::new);


    public static final RegistryObject<Item> WOODEN_PAXEL = REGISTRY.register("wooden_paxel",
            WoodenPaxelItem::new);
    public static final RegistryObject<Item> STONE_PAXEL = REGISTRY.register("stone_paxel",
            StonePaxelItem::new);
    public static final RegistryObject<Item> IRON_PAXEL = REGISTRY.register("iron_paxel",
            IronPaxelItem::new);
    public static final RegistryObject<Item> GOLDEN_PAXEL = REGISTRY.register("golden_paxel",
            GoldenPaxelItem::new);
    public static final RegistryObject<Item> DIAMOND_PAXEL = REGISTRY.register("diamond_paxel",
            DiamondPaxelItem::new);
    public static final RegistryObject<Item> NETHERITE_PAXEL = REGISTRY.register("netherite_paxel",
            NetheritePaxelItem::new);
}
