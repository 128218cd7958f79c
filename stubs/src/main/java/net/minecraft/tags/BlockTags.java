// Stand-in for Minecraft's BlockTags
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_144280_ = tag("mineable/axe"); // MINEABLE_WITH_AXE
    public static final TagKey<Block> f_144281_ = tag("mineable/hoe"); // MINEABLE_WITH_HOE
    public static final TagKey<Block> f_144282_ = tag("mineable/pickaxe"); // MINEABLE_WITH_PICKAXE
    public static final TagKey<Block> f_144283_ = tag("mineable/shovel"); // MINEABLE_WITH_SHOVEL
    public static final TagKey<Block> f_144284_ = tag("needs_diamond_tool"); // NEEDS_DIAMOND_TOOL
    public static final TagKey<Block> f_144285_ = tag("needs_iron_tool"); // NEEDS_IRON_TOOL
    public static final TagKey<Block> f_144286_ = tag("needs_stone_tool"); // NEEDS_STONE_TOOL
    public static final TagKey<Block> f_278398_ = tag("sword_efficient"); // ? SWORD_EFFICIENT (beside the tool tags)

    private static TagKey<Block> tag(String name) {
        return create(new ResourceLocation("minecraft", name));
    }

    public static TagKey<Block> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.f_256747_, location);
    }
}
