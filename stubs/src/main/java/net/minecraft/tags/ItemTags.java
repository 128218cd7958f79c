// Stand-in for Minecraft's ItemTags
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13168_ = tag("planks"); // PLANKS (wooden tools' repair)
    public static final TagKey<Item> f_13166_ = tag("stone_tool_materials"); // STONE_TOOL_MATERIALS

    private static TagKey<Item> tag(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("minecraft", name));
    }
}
