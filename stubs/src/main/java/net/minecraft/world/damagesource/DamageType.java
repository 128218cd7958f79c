// Stand-in for Minecraft's DamageType
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;

    /**
     * This stub holds only msgId; the game's DamageType record also carries scaling, exhaustion
     * and effects.
     */
    public DamageType(String msgId) {
        this.msgId = msgId;
    }

    public String msgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return msgId;
    }
}
