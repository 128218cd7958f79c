// Stand-in for Minecraft's MeleeAttackGoal
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;

    /**
     * Ignores the speed and follow-unseen flag, and the goal never runs.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
    }

    protected double m_6639_(LivingEntity target) {
        double w = mob.m_20205_() * 2.0F;
        return w * w + target.m_20205_();
    }
}
