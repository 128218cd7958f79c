// Stand-in for Minecraft's LevelAccessor
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public interface LevelAccessor extends BlockGetter {
    Difficulty m_46791_(); // getDifficulty
}
