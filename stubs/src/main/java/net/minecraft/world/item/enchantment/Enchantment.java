// Stand-in for Minecraft's Enchantment
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String name;

    public Enchantment(String name) {
        this.name = name;
    }

    // host: the plain name ("sharpness")
    public String getName() {
        return name;
    }

    // host: the id an item's tag stores ("minecraft:sharpness")
    public String getId() {
        return "minecraft:" + name;
    }

    @Override
    public String toString() {
        return getId();
    }
}
