// Stand-in for Minecraft's Items
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties()); // AIR (the item of an empty stack)
    public static final Item f_41913_ = new Item(new Item.Properties()); // IRON_BLOCK? (gacha common set)
    public static final Item f_41959_ = new Item(new Item.Properties()); // DIAMOND_BLOCK? (gacha common drop)
    public static final Item f_42262_ = new Item(new Item.Properties()); // a vanilla item among the gacha common drops (not identified)
    public static final Item f_42383_ = tool(250, false); // IRON_SWORD (armor guardian's weapon)
    public static final Item f_42393_ = tool(2031, true); // NETHERITE_SWORD (summons the sword guardian, its drop)
    public static final Item f_42411_ = new BowItem(new Item.Properties().m_41503_(384)); // BOW
    public static final Item f_42412_ = new ArrowItem(new Item.Properties()); // ARROW (the bows' default arrow)
    public static final Item f_42415_ = new Item(new Item.Properties()); // DIAMOND (diamond paxel repair)
    public static final Item f_42416_ = new Item(new Item.Properties()); // IRON_INGOT
    public static final Item f_42417_ = new Item(new Item.Properties()); // GOLD_INGOT
    public static final Item f_42418_ = new Item(new Item.Properties().m_41486_()); // NETHERITE_INGOT
    public static final Item f_42452_ = new Item(new Item.Properties().m_41487_(16)); // SNOWBALL (spin training)
    public static final Item f_42468_ = tool(165, false); // IRON_HELMET
    public static final Item f_42469_ = tool(240, false); // IRON_CHESTPLATE
    public static final Item f_42470_ = tool(225, false); // IRON_LEGGINGS
    public static final Item f_42471_ = tool(195, false); // IRON_BOOTS
    public static final Item f_42476_ = tool(77, false); // GOLDEN_HELMET
    public static final Item f_42477_ = tool(112, false); // GOLDEN_CHESTPLATE
    public static final Item f_42478_ = tool(105, false); // GOLDEN_LEGGINGS
    public static final Item f_42479_ = tool(91, false); // GOLDEN_BOOTS
    public static final Item f_42480_ = tool(407, true); // NETHERITE_HELMET
    public static final Item f_42481_ = tool(592, true); // NETHERITE_CHESTPLATE
    public static final Item f_42482_ = tool(555, true); // NETHERITE_LEGGINGS
    public static final Item f_42483_ = tool(481, true); // NETHERITE_BOOTS
    public static final Item f_42521_ = new Item(new Item.Properties().m_41487_(16)); // EGG (spin training)
    public static final Item f_42679_ = new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)); // WITHER_SKELETON_SKULL (witherized repair)
    public static final Item f_42737_ = new ArrowItem(new Item.Properties()); // SPECTRAL_ARROW
    public static final Item f_42738_ = new ArrowItem(new Item.Properties()); // TIPPED_ARROW
    public static final Item f_42791_ = new Item(new Item.Properties()); // a vanilla item among the gacha uncommon drops (not identified)

    /**
     * A plain Item with durability only, so no attack or armor modifiers, unlike Minecraft's
     * swords and armor.
     */
    private static Item tool(int durability, boolean fireResistant) {
        Item.Properties properties = new Item.Properties().m_41503_(durability);
        return new Item(fireResistant ? properties.m_41486_() : properties);
    }
}
