// Stand-in for Minecraft's ListTag
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts tags of any mix of types, whereas the real list throws when an added tag's type differs
 * from its elements'.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int index) { // getCompound
        if (index >= 0 && index < size() && get(index) instanceof CompoundTag tag) {
            return tag;
        }
        return new CompoundTag();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }
}
