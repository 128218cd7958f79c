// Stand-in for Minecraft's MobType
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType("undefined");
    public static final MobType f_21640_ = new MobType("undead");

    private final String name;

    public MobType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
