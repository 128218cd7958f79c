// Stand-in for Minecraft's EnchantmentHelper
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    private static final String KEY = "Enchantments";

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return getTagEnchantmentLevel(enchantment, stack);
    }

    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        Integer level = m_44831_(stack).get(enchantment);
        return level == null ? 0 : level;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (stack.m_41619_() || tag == null || !tag.m_128441_(KEY)) {
            return map;
        }
        ListTag list = tag.m_128437_(KEY, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Enchantment enchantment = Enchantments.byId(entry.m_128461_("id"));
            if (enchantment != null) {
                // The level is kept as stored, with no clamping; Minecraft clamps it to 0 to 255
                // when reading.
                map.put(enchantment, (int) entry.m_128448_("lvl"));
            }
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", e.getKey().getId());
            entry.m_128376_("lvl", (short) (int) e.getValue());
            list.add(entry);
        }
        if (list.size() == 0) {
            // Results always go under Enchantments, even on enchanted books, which Minecraft
            // stores under StoredEnchantments instead.
            stack.m_41749_(KEY);
        } else {
            stack.m_41784_().m_128365_(KEY, list);
        }
    }

    public static float m_44821_(LivingEntity entity) {
        int level = 0;
        // Every slot is read, whereas Minecraft reads only the slots the enchantment applies to.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            level = Math.max(level, m_44843_(Enchantments.f_44983_, entity.m_6844_(slot)));
        }
        return level > 0 ? 1.0F - 1.0F / (float) (level + 1) : 0.0F;
    }
}
