// Stand-in for Minecraft's Enchantments
package net.minecraft.world.item.enchantment;

import java.util.HashMap;
import java.util.Map;

public class Enchantments {
    /**
     * Only the names registered below are known. An id such as minecraft:mending finds nothing in
     * byId, so EnchantmentHelper drops that entry, unlike Minecraft's full registry.
     */
    private static final Map<String, Enchantment> BY_ID = new HashMap<>();

    public static final Enchantment f_44965_ = register("protection");
    public static final Enchantment f_44966_ = register("fire_protection");
    public static final Enchantment f_44967_ = register("feather_falling");
    public static final Enchantment f_44968_ = register("blast_protection");
    public static final Enchantment f_44969_ = register("projectile_protection");
    public static final Enchantment f_44970_ = register("respiration");
    public static final Enchantment f_44971_ = register("aqua_affinity");
    public static final Enchantment f_44972_ = register("thorns");
    public static final Enchantment f_44973_ = register("depth_strider");
    public static final Enchantment f_44974_ = register("frost_walker");
    public static final Enchantment f_44975_ = register("binding_curse");
    public static final Enchantment f_44976_ = register("soul_speed");
    public static final Enchantment f_220304_ = register("swift_sneak");
    public static final Enchantment f_44977_ = register("sharpness");
    public static final Enchantment f_44981_ = register("fire_aspect");
    public static final Enchantment f_44982_ = register("looting");
    public static final Enchantment f_44983_ = register("sweeping");
    public static final Enchantment f_44984_ = register("efficiency");
    public static final Enchantment f_44986_ = register("unbreaking");
    public static final Enchantment f_44987_ = register("fortune");
    public static final Enchantment f_44988_ = register("power");
    public static final Enchantment f_44989_ = register("punch");
    public static final Enchantment f_44990_ = register("flame");
    public static final Enchantment f_44952_ = register("infinity");
    public static final Enchantment f_44963_ = register("vanishing_curse");

    private static Enchantment register(String name) {
        Enchantment enchantment = new Enchantment(name);
        BY_ID.put(enchantment.getId(), enchantment);
        return enchantment;
    }

    static Enchantment byId(String id) {
        return BY_ID.get(id);
    }
}
