// Stand-in for Minecraft's Blocks
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    private static final TagKey<Block> LEAVES = BlockTags.create(new ResourceLocation("minecraft", "leaves"));
    private static final TagKey<Block> LOGS = BlockTags.create(new ResourceLocation("minecraft", "logs"));
    private static final TagKey<Block> PLANKS = BlockTags.create(new ResourceLocation("minecraft", "planks"));

    public static final Block f_50016_ = block("air", 0.0F, false); // AIR
    public static final Block f_50069_ = block("stone", 1.5F, true, BlockTags.f_144282_); // STONE
    public static final Block f_50652_ = block("cobblestone", 2.0F, true, BlockTags.f_144282_); // COBBLESTONE
    public static final Block f_50493_ = block("dirt", 0.5F, false, BlockTags.f_144283_); // DIRT
    public static final Block f_49992_ = block("sand", 0.5F, false, BlockTags.f_144283_); // SAND
    public static final Block f_49999_ = block("oak_log", 2.0F, false, BlockTags.f_144280_, LOGS); // OAK_LOG
    public static final Block f_50705_ = block("oak_planks", 2.0F, false, BlockTags.f_144280_, PLANKS); // OAK_PLANKS
    public static final Block f_50050_ = block("oak_leaves", 0.2F, false, BlockTags.f_144281_, LEAVES,
            BlockTags.f_278398_); // OAK_LEAVES (the spin lesson's leaves)
    public static final Block f_50080_ = block("obsidian", 50.0F, true, BlockTags.f_144282_,
            BlockTags.f_144284_); // OBSIDIAN (shrine corners)
    public static final Block f_50752_ = block("bedrock", -1.0F, false); // BEDROCK (under the shrine)
    public static final Block f_50453_ = block("bone_block", 2.0F, true, BlockTags.f_144282_); // BONE_BLOCK (skeletal repair)
    public static final Block f_50312_ = block("wither_skeleton_skull", 1.0F, false); // ? WITHER_SKELETON_SKULL (witherized repair)
    public static final Block f_50273_ = block("beacon", 3.0F, false); // ? BEACON (hebium pickaxe speed)
    public static final Block f_220863_ = block("reinforced_deepslate", 55.0F, false); // ? REINFORCED_DEEPSLATE (hebium pickaxe)
    // host-only (tool tests): ores needing a better tool, a block that breaks at once, one no tool tag owns
    public static final Block IRON_ORE = block("iron_ore", 3.0F, true, BlockTags.f_144282_, BlockTags.f_144286_);
    public static final Block DIAMOND_ORE = block("diamond_ore", 3.0F, true, BlockTags.f_144282_, BlockTags.f_144285_);
    public static final Block TORCH = block("torch", 0.0F, false);
    public static final Block COBWEB = block("cobweb", 4.0F, true);
    public static final Block f_50131_ = block("jukebox", 2.0F, false, BlockTags.f_144280_); // ? JUKEBOX (plays the mod's music disc)

    @SafeVarargs
    private static Block block(String name, float strength, boolean requiresTool, TagKey<Block>... tags) {
        // Explosion resistance is passed as the strength, so obsidian gets 50 and bedrock -1,
        // where Minecraft uses 1200 and 3600000. Every block keeps the default stone sound type,
        // though in Minecraft dirt, sand, logs and leaves each have their own.
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_().m_60913_(strength, strength);
        if (requiresTool) {
            properties.m_60999_();
        }
        Block block = new Block(properties);
        block.setId(new ResourceLocation("minecraft", name));
        for (TagKey<Block> tag : tags) {
            block.tags.add(tag);
        }
        return block;
    }
}
