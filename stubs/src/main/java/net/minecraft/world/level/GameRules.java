// Stand-in for Minecraft's GameRules
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true); // MOB_GRIEFING
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false); // KEEP_INVENTORY
    public static final Key<BooleanValue> f_46135_ = new Key<>("doMobLoot", true); // DO_MOB_LOOT

    private final Map<Key<BooleanValue>, Boolean> booleans = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) {
        return booleans.getOrDefault(key, key.defaultValue);
    }

    /**
     * This setter exists only here; Minecraft's GameRules changes a rule through its value object.
     */
    public void set(Key<BooleanValue> key, boolean value) {
        booleans.put(key, value);
    }

    public static final class Key<T> {
        private final String name;
        private final boolean defaultValue;

        private Key(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class BooleanValue {
    }
}
