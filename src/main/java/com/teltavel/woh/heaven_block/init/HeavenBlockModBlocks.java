/*
 * Declares this mod's block register in namespace "heaven_block" and the blocks queued on it.
 * HeavenBlockMod attaches REGISTRY to the mod bus, and each supplier runs only when the registry
 * event fires, so the RegistryObject fields hold nothing usable before then. Two entries use their
 * own block classes. All others are plain Block instances built from the same property chain,
 * differing only in the SoundType and the two numbers passed to m_60913_. The entries form tiered
 * families whose numbers rise step by step.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.block.SoDenseCoalBlock;
import com.teltavel.woh.heaven_block.block.WardenShrineBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HeavenBlockModBlocks {
    /**
     * Each string passed to register becomes a block id in this namespace. Renaming one changes
     * the id that saved worlds and data files refer to.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
            "heaven_block");

    /**
     * Built from WardenShrineBlock's no-argument constructor, so its properties are set in that
     * class rather than here.
     */
    public static final RegistryObject<Block> WARDEN_SHRINE = REGISTRY.register("warden_shrine",
            WardenShrineBlock::new);
    public static final RegistryObject<Block> MALEVOLENT_SHRINE = REGISTRY.register("malevolent_shrine",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56716_).m_60913_(100f, 61f)));


    /**
     * The compressed iron, diamond and emerald blocks share the values 15 and 18. The netherite
     * one uses 100 and 2400, the same as HARDENED_OBSIDIAN_COMPRESSED.
     */
    public static final RegistryObject<Block> COMPRESSED_IRON_BLOCK = REGISTRY.register("compressed_iron_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(15f, 18f)));
    public static final RegistryObject<Block> COMPRESSED_DIAMOND_BLOCK = REGISTRY.register(
            "compressed_diamond_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(15f, 18f)));
    public static final RegistryObject<Block> COMPRESSED_EMERALD_BLOCK = REGISTRY.register(
            "compressed_emerald_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(15f, 18f)));
    public static final RegistryObject<Block> COMPRESSED_NETHERITE_BLOCK = REGISTRY.register(
            "compressed_netherite_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(100f, 2400f)));


    /**
     * In this four-step chain the second number is always 24 times the first: 75→1800, 100→2400,
     * 150→3600, 200→4800.
     */
    public static final RegistryObject<Block> HARDENED_OBSIDIAN = REGISTRY.register("hardened_obsidian",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(75f, 1800f)));
    public static final RegistryObject<Block> HARDENED_OBSIDIAN_COMPRESSED = REGISTRY.register(
            "hardened_obsidian_compressed",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(100f, 2400f)));
    public static final RegistryObject<Block> HARDENED_OBSIDIAN_COMPRESSED_PLUS = REGISTRY.register(
            "hardened_obsidian_compressed_plus",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(150f, 3600f)));
    public static final RegistryObject<Block> HARDENED_OBSIDIAN_COMPRESSED_OVER_PLUS = REGISTRY.register(
            "hardened_obsidian_compressed_over_plus",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(200f, 4800f)));


    /**
     * Both hebium blocks use 3600000 as the second number; only the first differs, 200 for raw and
     * 250 for the finished block.
     */
    public static final RegistryObject<Block> RAW_HEBIUM_BLOCK = REGISTRY.register("raw_hebium_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(200f, 3600000f)));
    public static final RegistryObject<Block> HEBIUM_BLOCK = REGISTRY.register("hebium_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(250f, 3600000f)));


    /**
     * The four pre-artificial steps keep the same 24× ratio, from 50→1200 up to 150→3600.
     * ARTIFICIAL_BEDROCK and its high-quality form then jump to 3600000, with first numbers 200
     * and 300.
     */
    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK = REGISTRY.register("pre_artificial_bedrock",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(50f, 1200f)));
    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK_COMPRESSED = REGISTRY.register(
            "pre_artificial_bedrock_compressed",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(75f, 1800f)));
    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK_DOUBLE_COMPRESSED = REGISTRY.register(
            "pre_artificial_bedrock_double_compressed",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(100f, 2400f)));
    public static final RegistryObject<Block> PRE_ARTIFICIAL_BEDROCK_HIGHLY_COMPRESSED = REGISTRY.register(
            "pre_artificial_bedrock_highly_compressed",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(150f, 3600f)));
    public static final RegistryObject<Block> ARTIFICIAL_BEDROCK = REGISTRY.register("artificial_bedrock",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(200f, 3600000f)));
    public static final RegistryObject<Block> ARTIFICIAL_BEDROCK_HIGH_QUALITY = REGISTRY.register(
            "artificial_bedrock_high_quality",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(300f, 3600000f)));


    /**
     * Uses SoDenseCoalBlock's constructor. That class's fuel listener compares stacks against this
     * field's item, so the burn-time match depends on this entry.
     */
    public static final RegistryObject<Block> SO_DENSE_COAL = REGISTRY.register("so_dense_coal",
            SoDenseCoalBlock::new);
}
