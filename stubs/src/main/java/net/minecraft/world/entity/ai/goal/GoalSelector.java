// Stand-in for Minecraft's GoalSelector
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    public final List<Entry> entries = new ArrayList<>();

    /**
     * Only records goals and never runs them.
     */
    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
    }

    public record Entry(int priority, Goal goal) {
    }
}
