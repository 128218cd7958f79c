// Stand-in for Minecraft's Zombie
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean baby;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6162_() {
        return baby;
    }

    /**
     * Only flips the flag; the real one also adds a baby speed bonus.
     */
    public void m_6863_(boolean baby) {
        this.baby = baby;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
}
