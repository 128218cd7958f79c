// Stand-in for Minecraft's BlockState
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

/**
 * Each block has a single state with no properties, whereas Minecraft blocks can have many states.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return block.tags().contains(tag);
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.strength();
    }

    @Override
    public String toString() {
        return "BlockState{" + block + "}";
    }
}
