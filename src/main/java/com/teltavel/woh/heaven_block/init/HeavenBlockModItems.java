/*
 * Declares the items of the heaven_block namespace as deferred registrations and, on the client,
 * adds a model property to the ring item. Each static field is a RegistryObject handle returned by
 * REGISTRY.register with a supplier. Forge calls that supplier later, when it builds the item
 * registry, so loading this class creates no Item instances. Block items go through the private
 * block helper, which reuses the block's registry name and wraps the block handle from
 * HeavenBlockModBlocks in a plain BlockItem. clientLoad runs at client setup and ties a model
 * predicate on the ring to the value from RingStateProcedure.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.item.AdvancementIconItem;
import com.teltavel.woh.heaven_block.item.ArmorGiftItem;
import com.teltavel.woh.heaven_block.item.ArmorTrophyItem;
import com.teltavel.woh.heaven_block.item.ArtidockBitItem;
import com.teltavel.woh.heaven_block.item.ArtidockChunkItem;
import com.teltavel.woh.heaven_block.item.ArtidockDustItem;
import com.teltavel.woh.heaven_block.item.ArtidockNuggetItem;
import com.teltavel.woh.heaven_block.item.ArtificialBedrockHighQualityIngotItem;
import com.teltavel.woh.heaven_block.item.ArtificialBedrockIngotItem;
import com.teltavel.woh.heaven_block.item.BallProjectileItem;
import com.teltavel.woh.heaven_block.item.BloodDropletItem;
import com.teltavel.woh.heaven_block.item.CombatCaneItem;
import com.teltavel.woh.heaven_block.item.CreativeSpinningHebiumItem;
import com.teltavel.woh.heaven_block.item.CreativeStoneMaskItem;
import com.teltavel.woh.heaven_block.item.CreativeStoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.DeathStarItem;
import com.teltavel.woh.heaven_block.item.DiavoloSoulCoreItem;
import com.teltavel.woh.heaven_block.item.DuplicatorItem;
import com.teltavel.woh.heaven_block.item.FlawlessAjaItem;
import com.teltavel.woh.heaven_block.item.FullSetOfNetheriteItem;
import com.teltavel.woh.heaven_block.item.GachaCommonItem;
import com.teltavel.woh.heaven_block.item.GachaItem;
import com.teltavel.woh.heaven_block.item.GachaRareItem;
import com.teltavel.woh.heaven_block.item.GachaSuperRareItem;
import com.teltavel.woh.heaven_block.item.GachaUncommonItem;
import com.teltavel.woh.heaven_block.item.HebiumAxeItem;
import com.teltavel.woh.heaven_block.item.HebiumBallItem;
import com.teltavel.woh.heaven_block.item.HebiumHoeItem;
import com.teltavel.woh.heaven_block.item.HebiumIngotItem;
import com.teltavel.woh.heaven_block.item.HebiumItem;
import com.teltavel.woh.heaven_block.item.HebiumPaxelItem;
import com.teltavel.woh.heaven_block.item.HebiumPickaxeItem;
import com.teltavel.woh.heaven_block.item.HebiumShovelItem;
import com.teltavel.woh.heaven_block.item.HebiumSwordItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalArmorItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalAxeItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalBowItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalHoeItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalIngotItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalPaxelItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalPickaxeItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalShovelItem;
import com.teltavel.woh.heaven_block.item.MetalizedSkeletalSwordItem;
import com.teltavel.woh.heaven_block.item.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.item.RecordADuAnhSangItem;
import com.teltavel.woh.heaven_block.item.RingPowerSourceItem;
import com.teltavel.woh.heaven_block.item.RokakakaEnchantedGoldenItem;
import com.teltavel.woh.heaven_block.item.RokakakaEverlastingEnchantedGoldenItem;
import com.teltavel.woh.heaven_block.item.RokakakaGildedItem;
import com.teltavel.woh.heaven_block.item.RokakakaGoldenItem;
import com.teltavel.woh.heaven_block.item.RokakakaItem;
import com.teltavel.woh.heaven_block.item.SpinningHebiumItem;
import com.teltavel.woh.heaven_block.item.StoneMaskItem;
import com.teltavel.woh.heaven_block.item.StoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.SupremeStickItem;
import com.teltavel.woh.heaven_block.item.SwordTrophyItem;
import com.teltavel.woh.heaven_block.item.ToolBossSoulCoreItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondAxeItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondBowItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondHoeItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondIngotItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondPaxelItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondPickaxeItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondShovelItem;
import com.teltavel.woh.heaven_block.item.WitherizedDiamondSwordItem;
import com.teltavel.woh.heaven_block.procedures.RingStateProcedure;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class HeavenBlockModItems {
    /**
     * Must stay the first static field: Java runs static initializers in textual order, and every
     * field below calls REGISTRY.register. If it moved lower, those calls would meet a null
     * REGISTRY and class initialization would fail. The entries only reach the game once this
     * register has been attached to the mod event bus. Names are added under the heaven_block
     * namespace, so "gacha_item" becomes heaven_block:gacha_item.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
            "heaven_block");

    /**
     * The string passed to register is the registry path that saves, recipes, loot tables and
     * model files refer to. The Java constant name is only a code handle. Here GACHA_ITEM maps to
     * gacha_item, but the next field GACHA_COMMON_ITEM maps to gacha_item_common, so renaming a
     * constant is harmless while changing a string changes the item's id. Each string must be
     * unique within this register.
     */
    public static final RegistryObject<Item> GACHA_ITEM = REGISTRY.register("gacha_item",
            GachaItem::new);
    public static final RegistryObject<Item> GACHA_COMMON_ITEM = REGISTRY.register("gacha_item_common",
            GachaCommonItem::new);
    public static final RegistryObject<Item> GACHA_UNCOMMON_ITEM = REGISTRY.register("gacha_item_uncommon",
            GachaUncommonItem::new);
    public static final RegistryObject<Item> GACHA_RARE_ITEM = REGISTRY.register("gacha_item_rare",
            GachaRareItem::new);
    public static final RegistryObject<Item> GACHA_SUPER_RARE_ITEM = REGISTRY.register("gacha_item_super_rare",
            GachaSuperRareItem::new);
    /**
     * A constructor reference like DeathStarItem::new serves as the Supplier<Item>. The item class
     * must therefore have a no-argument constructor that sets up its own Item.Properties.
     */
    public static final RegistryObject<Item> DEATH_STAR = REGISTRY.register("death_star",
            DeathStarItem::new);
    public static final RegistryObject<Item> ADVANCEMENT_ICON = REGISTRY.register("advancement_icon",
            AdvancementIconItem::new);


    /**
     * Registration order follows these declarations, but lookups go by name. Regrouping fields
     * does not change any item's identity.
     */
    public static final RegistryObject<Item> SUPREME_STICK = REGISTRY.register("supreme_stick",
            SupremeStickItem::new);
    public static final RegistryObject<Item> HEBIUM_INGOT = REGISTRY.register("hebium_ingot",
            HebiumIngotItem::new);
    public static final RegistryObject<Item> HEBIUM_SWORD = REGISTRY.register("hebium_sword",
            HebiumSwordItem::new);
    public static final RegistryObject<Item> HEBIUM_AXE = REGISTRY.register("hebium_axe",
            HebiumAxeItem::new);
    public static final RegistryObject<Item> HEBIUM_PICKAXE = REGISTRY.register("hebium_pickaxe",
            HebiumPickaxeItem::new);
    public static final RegistryObject<Item> HEBIUM_SHOVEL = REGISTRY.register("hebium_shovel",
            HebiumShovelItem::new);
    /**
     * Armor pieces come from nested classes of one item class, one per slot, each built through
     * its own no-argument constructor. The MetalizedSkeletal and WitherizedDiamond sets below
     * follow the same pattern.
     */
    public static final RegistryObject<Item> HEBIUM_HELMET = REGISTRY.register("hebium_helmet",
            HebiumItem.Helmet::new);
    public static final RegistryObject<Item> HEBIUM_CHESTPLATE = REGISTRY.register("hebium_chestplate",
            HebiumItem.Chestplate::new);
    public static final RegistryObject<Item> HEBIUM_LEGGINGS = REGISTRY.register("hebium_leggings",
            HebiumItem.Leggings::new);
    public static final RegistryObject<Item> HEBIUM_BOOTS = REGISTRY.register("hebium_boots",
            HebiumItem.Boots::new);
    public static final RegistryObject<Item> HEBIUM_PAXEL = REGISTRY.register("hebium_paxel",
            HebiumPaxelItem::new);


    public static final RegistryObject<Item> RING_POWER_SOURCE = REGISTRY.register("ring_power_source",
            RingPowerSourceItem::new);
    /**
     * OBA_HEBIUM_RING is also read in clientLoad. If its registry name or this field changes, the
     * predicate registration there has to change with it.
     */
    public static final RegistryObject<Item> OBA_HEBIUM_RING = REGISTRY.register("oba_hebium_ring",
            ObaHebiumRingItem::new);
    public static final RegistryObject<Item> DUPLICATOR = REGISTRY.register("duplicator",
            DuplicatorItem::new);
    public static final RegistryObject<Item> COMBAT_CANE = REGISTRY.register("combat_cane",
            CombatCaneItem::new);
    public static final RegistryObject<Item> HEBIUM_BALL = REGISTRY.register("hebium_ball",
            HebiumBallItem::new);
    public static final RegistryObject<Item> BLOOD_DROPLET = REGISTRY.register("blood_droplet",
            BloodDropletItem::new);


    public static final RegistryObject<Item> STONE_MASK = REGISTRY.register("stone_mask",
            StoneMaskItem::new);
    public static final RegistryObject<Item> FLAWLESS_AJA = REGISTRY.register("flawless_aja",
            FlawlessAjaItem::new);
    /**
     * The registry name is given on its own line only for length. It still follows the same
     * pattern as the shorter entries.
     */
    public static final RegistryObject<Item> STONE_MASK_WITH_REDSTONE_OF_AJA = REGISTRY.register(
            "stone_mask_with_redstone_of_aja",
            StoneMaskWithRedstoneOfAjaItem::new);


    public static final RegistryObject<Item> SPINNING_HEBIUM = REGISTRY.register("spinning_hebium",
            SpinningHebiumItem::new);


    /**
     * block() pulls the name from the block's handle, so this item shares its id with
     * HeavenBlockModBlocks.WARDEN_SHRINE. Renaming the block therefore renames its item too.
     */
    public static final RegistryObject<Item> WARDEN_SHRINE = block(HeavenBlockModBlocks.WARDEN_SHRINE);
    public static final RegistryObject<Item> MALEVOLENT_SHRINE = block(HeavenBlockModBlocks.MALEVOLENT_SHRINE);


    /**
     * Reading HeavenBlockModBlocks here initializes that class if it is not loaded yet. Its
     * RegistryObject ids exist from creation, so block() can read them now, while the Block itself
     * is fetched later inside the supplier.
     */
    public static final RegistryObject<Item> COMPRESSED_IRON_BLOCK = block(HeavenBlockModBlocks.COMPRESSED_IRON_BLOCK);
    public static final RegistryObject<Item> COMPRESSED_DIAMOND_BLOCK = block(
            HeavenBlockModBlocks.COMPRESSED_DIAMOND_BLOCK);
    public static final RegistryObject<Item> COMPRESSED_EMERALD_BLOCK = block(
            HeavenBlockModBlocks.COMPRESSED_EMERALD_BLOCK);
    public static final RegistryObject<Item> COMPRESSED_NETHERITE_BLOCK = block(
            HeavenBlockModBlocks.COMPRESSED_NETHERITE_BLOCK);


    public static final RegistryObject<Item> HARDENED_OBSIDIAN = block(HeavenBlockModBlocks.HARDENED_OBSIDIAN);
    public static final RegistryObject<Item> HARDENED_OBSIDIAN_COMPRESSED = block(
            HeavenBlockModBlocks.HARDENED_OBSIDIAN_COMPRESSED);
    public static final RegistryObject<Item> HARDENED_OBSIDIAN_COMPRESSED_PLUS = block(
            HeavenBlockModBlocks.HARDENED_OBSIDIAN_COMPRESSED_PLUS);
    public static final RegistryObject<Item> HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS = block(
            HeavenBlockModBlocks.HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS);


    public static final RegistryObject<Item> RAW_HEBIUM_BLOCK = block(HeavenBlockModBlocks.RAW_HEBIUM_BLOCK);
    public static final RegistryObject<Item> HEBIUM_BLOCK = block(HeavenBlockModBlocks.HEBIUM_BLOCK);


    /**
     * Spawn eggs have no item class of their own and are built inline with ForgeSpawnEggItem. That
     * class takes a supplier of the entity type, then two packed int colours for the egg's base
     * and spots, then the item properties. Passing the HeavenBlockModEntities handle rather than
     * its value lets the egg resolve the entity type after entity registration.
     */
    public static final RegistryObject<Item> ARMOR_GUARDIAN_SPAWN_EGG = REGISTRY.register(
            "armor_guardian_spawn_egg",
            () -> new ForgeSpawnEggItem(HeavenBlockModEntities.ARMOR_GUARDIAN, -13421773, -6710887,
                    new Item.Properties()));
    public static final RegistryObject<Item> SWORD_GUARDIAN_SPAWN_EGG = REGISTRY.register(
            "sword_guardian_spawn_egg",
            () -> new ForgeSpawnEggItem(HeavenBlockModEntities.SWORD_GUARDIAN, -13434829, -3368449,
                    new Item.Properties()));
    public static final RegistryObject<Item> TOOL_BOSS_SPAWN_EGG = REGISTRY.register(
            "tool_boss_spawn_egg",
            () -> new ForgeSpawnEggItem(HeavenBlockModEntities.TOOL_BOSS, -16777216, -15269872,
                    new Item.Properties()));
    public static final RegistryObject<Item> BATTLE_BOSS_SPAWN_EGG = REGISTRY.register(
            "battle_boss_spawn_egg",
            () -> new ForgeSpawnEggItem(HeavenBlockModEntities.BATTLE_BOSS, -16776961, -65536,
                    new Item.Properties()));
    /**
     * The projectile's item form is registered by name like any other item. Any link to an entity
     * lies in BallProjectileItem and is not set here.
     */
    public static final RegistryObject<Item> BALL_PROJECTILE = REGISTRY.register(
            "ball_projectile",
            BallProjectileItem::new);


    /**
     * Every block in this bedrock chain needs its own item entry. A block in HeavenBlockModBlocks
     * with no block() line here has no item form and cannot sit in an inventory.
     */
    public static final RegistryObject<Item> PRE_ARTIFICIAL_BEDROCK = block(
            HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK);
    public static final RegistryObject<Item> PRE_ARTIFICIAL_BEDROCK_COMPRESSED = block(
            HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK_COMPRESSED);
    public static final RegistryObject<Item> PRE_ARTIFICIAL_BEDROCK_DOUBLE_COMPRESSED = block(
            HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK_DOUBLE_COMPRESSED);
    public static final RegistryObject<Item> PRE_ARTIFICIAL_BEDROCK_HIGHLY_COMPRESSED = block(
            HeavenBlockModBlocks.PRE_ARTIFICIAL_BEDROCK_HIGHLY_COMPRESSED);
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK = block(
            HeavenBlockModBlocks.ARTIFICIAL_BEDROCK);
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_HIGH_QUALITY = block(
            HeavenBlockModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY);


    /**
     * Each armor entry again picks a slot through a nested class of MetalizedSkeletalArmorItem.
     * The registry names carry the set name plus the slot.
     */
    public static final RegistryObject<Item> METALIZED_SKELETAL_HELMET = REGISTRY.register(
            "metalized_skeletal_helmet",
            MetalizedSkeletalArmorItem.Helmet::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_CHESTPLATE = REGISTRY.register(
            "metalized_skeletal_chestplate",
            MetalizedSkeletalArmorItem.Chestplate::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_LEGGINGS = REGISTRY.register(
            "metalized_skeletal_leggings",
            MetalizedSkeletalArmorItem.Leggings::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_BOOTS = REGISTRY.register(
            "metalized_skeletal_boots",
            MetalizedSkeletalArmorItem.Boots::new);

    public static final RegistryObject<Item> WITHERIZED_DIAMOND_HELMET = REGISTRY.register(
            "witherized_diamond_helmet",
            WitherizedDiamondArmorItem.Helmet::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_CHESTPLATE = REGISTRY.register(
            "witherized_diamond_chestplate",
            WitherizedDiamondArmorItem.Chestplate::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_LEGGINGS = REGISTRY.register(
            "witherized_diamond_leggings",
            WitherizedDiamondArmorItem.Leggings::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_BOOTS = REGISTRY.register(
            "witherized_diamond_boots",
            WitherizedDiamondArmorItem.Boots::new);


    /**
     * These ingots are plain item registrations. Any use they have in recipes or repair lies
     * outside this class.
     */
    public static final RegistryObject<Item> METALIZED_SKELETAL_INGOT = REGISTRY.register(
            "metalized_skeletal_ingot",
            MetalizedSkeletalIngotItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_INGOT = REGISTRY.register(
            "witherized_diamond_ingot",
            WitherizedDiamondIngotItem::new);


    public static final RegistryObject<Item> METALIZED_SKELETAL_SWORD = REGISTRY.register(
            "metalized_skeletal_sword",
            MetalizedSkeletalSwordItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_BOW = REGISTRY.register(
            "metalized_skeletal_bow",
            MetalizedSkeletalBowItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_AXE = REGISTRY.register(
            "metalized_skeletal_axe",
            MetalizedSkeletalAxeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_PICKAXE = REGISTRY.register(
            "metalized_skeletal_pickaxe",
            MetalizedSkeletalPickaxeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_SHOVEL = REGISTRY.register(
            "metalized_skeletal_shovel",
            MetalizedSkeletalShovelItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_HOE = REGISTRY.register(
            "metalized_skeletal_hoe",
            MetalizedSkeletalHoeItem::new);
    public static final RegistryObject<Item> METALIZED_SKELETAL_PAXEL = REGISTRY.register(
            "metalized_skeletal_paxel",
            MetalizedSkeletalPaxelItem::new);

    /**
     * The WitherizedDiamond tool set mirrors the MetalizedSkeletal set above it, entry for entry,
     * with the same seven tools.
     */
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_SWORD = REGISTRY.register(
            "witherized_diamond_sword",
            WitherizedDiamondSwordItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_BOW = REGISTRY.register(
            "witherized_diamond_bow",
            WitherizedDiamondBowItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_AXE = REGISTRY.register(
            "witherized_diamond_axe",
            WitherizedDiamondAxeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_PICKAXE = REGISTRY.register(
            "witherized_diamond_pickaxe",
            WitherizedDiamondPickaxeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_SHOVEL = REGISTRY.register(
            "witherized_diamond_shovel",
            WitherizedDiamondShovelItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_HOE = REGISTRY.register(
            "witherized_diamond_hoe",
            WitherizedDiamondHoeItem::new);
    public static final RegistryObject<Item> WITHERIZED_DIAMOND_PAXEL = REGISTRY.register(
            "witherized_diamond_paxel",
            WitherizedDiamondPaxelItem::new);


    /**
     * The hebium hoe sits apart from the other hebium tools. Because lookups go by name, its place
     * in the file changes nothing at runtime.
     */
    public static final RegistryObject<Item> HEBIUM_HOE = REGISTRY.register("hebium_hoe",
            HebiumHoeItem::new);


    public static final RegistryObject<Item> ARTIDOCK_BIT = REGISTRY.register("artidock_bit",
            ArtidockBitItem::new);
    public static final RegistryObject<Item> ARTIDOCK_DUST = REGISTRY.register("artidock_dust",
            ArtidockDustItem::new);
    public static final RegistryObject<Item> ARTIDOCK_CHUNK = REGISTRY.register("artidock_chunk",
            ArtidockChunkItem::new);
    public static final RegistryObject<Item> ARTIDOCK_NUGGET = REGISTRY.register("artidock_nugget",
            ArtidockNuggetItem::new);


    /**
     * The registry name differs from the block's artificial_bedrock id by the _ingot suffix, so
     * the ingot and the block do not clash.
     */
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_INGOT = REGISTRY.register(
            "artificial_bedrock_ingot",
            ArtificialBedrockIngotItem::new);
    public static final RegistryObject<Item> ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT = REGISTRY.register(
            "artificial_bedrock_high_quality_ingot",
            ArtificialBedrockHighQualityIngotItem::new);


    /**
     * The creative mask and spinning entries are separate registrations from their non-creative
     * counterparts. They share no instance or state through this class.
     */
    public static final RegistryObject<Item> CREATIVE_STONE_MASK = REGISTRY.register("creative_stone_mask",
            CreativeStoneMaskItem::new);
    public static final RegistryObject<Item> CREATIVE_STONE_MASK_WITH_REDSTONE_OF_AJA = REGISTRY.register(
            "creative_stone_mask_with_redstone_of_aja",
            CreativeStoneMaskWithRedstoneOfAjaItem::new);
    public static final RegistryObject<Item> CREATIVE_SPINNING_HEBIUM = REGISTRY.register(
            "creative_spinning_hebium",
            CreativeSpinningHebiumItem::new);


    public static final RegistryObject<Item> FULL_SET_OF_NETHERITE = REGISTRY.register(
            "full_set_of_netherite",
            FullSetOfNetheriteItem::new);

    public static final RegistryObject<Item> ARMOR_GIFT = REGISTRY.register("armor_gift",
            ArmorGiftItem::new);


    public static final RegistryObject<Item> RECORD_A_DU_ANH_SANG = REGISTRY.register("record_a_du_anh_sang",
            RecordADuAnhSangItem::new);


    public static final RegistryObject<Item> TOOL_BOSS_SOUL_CORE = REGISTRY.register("tool_boss_soul_core",
            ToolBossSoulCoreItem::new);
    public static final RegistryObject<Item> DIAVOLO_SOUL_CORE = REGISTRY.register("diavolo_soul_core",
            DiavoloSoulCoreItem::new);


    public static final RegistryObject<Item> SWORD_TROPHY = REGISTRY.register("sword_trophy",
            SwordTrophyItem::new);
    public static final RegistryObject<Item> ARMOR_TROPHY = REGISTRY.register("armor_trophy",
            ArmorTrophyItem::new);


    public static final RegistryObject<Item> ROKAKAKA = REGISTRY.register("rokakaka",
            RokakakaItem::new);
    public static final RegistryObject<Item> ROKAKAKA_GILDED = REGISTRY.register("rokakaka_gilded",
            RokakakaGildedItem::new);
    public static final RegistryObject<Item> ROKAKAKA_GOLDEN = REGISTRY.register("rokakaka_golden",
            RokakakaGoldenItem::new);
    /**
     * The longer registry names are wrapped onto a new line only for width, which changes nothing
     * at runtime.
     */
    public static final RegistryObject<Item> ROKAKAKA_ENCHANTED_GOLDEN = REGISTRY.register("rokakaka_enchanted_golden",
            RokakakaEnchantedGoldenItem::new);
    /**
     * The field name ends in _EVERLASTING and the id is rokakaka_enchanted_golden_everlasting,
     * while the class is named RokakakaEverlastingEnchantedGoldenItem. Only the string decides the
     * in-game id.
     */
    public static final RegistryObject<Item> ROKAKAKA_ENCHANTED_GOLDEN_EVERLASTING = REGISTRY.register(
            "rokakaka_enchanted_golden_everlasting",
            RokakakaEverlastingEnchantedGoldenItem::new);


    /**
     * Last block item. Like the others, it takes its name from the block handle through block().
     */
    public static final RegistryObject<Item> SO_DENSE_COAL = block(HeavenBlockModBlocks.SO_DENSE_COAL);

    /**
     * Builds a BlockItem registration for a block handle. The item's name comes from the block's
     * id, passed through m_135815_, so each block item shares its path with its block. block.get()
     * sits inside the supplier on purpose: the block is only available once registration has run.
     * Calling get() here during class init would fail because the block is not registered yet.
     */
    private static RegistryObject<Item> block(RegistryObject<Block> block) {
        // The assert is checked only when the JVM runs with assertions enabled. Otherwise this
        // line does nothing, and the next line uses the id directly.
        assert block.getId() != null;
        // new Item.Properties() gives the block item default settings, so any stack size, rarity
        // or tab choice has to be set elsewhere.
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Handles FMLClientSetupEvent on the mod bus. It runs only on the client, after all registries
     * are filled, so OBA_HEBIUM_RING.get() already resolves here.
     */
    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
        // Client setup handlers can run in parallel across mods. enqueueWork defers the lambda to
        // the main thread after that phase, so the shared ItemProperties table is not written from
        // several threads at once.
        event.enqueueWork(() -> {
            // Registers a model predicate named heaven_block:oba_hebium_ring_ring_on for the ring.
            // The item model's overrides compare this float against their thresholds to choose a
            // texture. The value is RingStateProcedure.execute on the rendered stack, cast to
            // float. The level, entity and seed arguments are ignored, so the ring's look depends
            // only on the stack.
            ItemProperties.register(OBA_HEBIUM_RING.get(), new ResourceLocation("heaven_block:oba_hebium_ring_ring_on"),
                    (itemStackToRender, clientWorld, entity, itemEntityId) -> (float) RingStateProcedure.execute(itemStackToRender));
        });
    }
}
