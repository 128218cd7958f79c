// Stand-in for Minecraft's CombatTracker
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    public final List<Entry> entries = new ArrayList<>();
    private final LivingEntity mob;

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    /**
     * This stub only appends an entry; the game's tracker also updates combat state and timing.
     */
    public void m_289194_(DamageSource source, float amount) {
        entries.add(new Entry(source, amount));
    }

    public record Entry(DamageSource source, float amount) {
    }
}
