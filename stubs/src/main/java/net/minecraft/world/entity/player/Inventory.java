// Stand-in for Minecraft's Inventory
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int f_35977_;

    final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack m_36052_(int slot) {
        return armor.get(slot);
    }

    public ItemStack m_36056_() {
        return items.get(f_35977_);
    }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack there = items.get(i);
            if (!there.m_41619_() && sameItemSameTags(there, stack)) {
                int room = there.m_41720_().getMaxStackSize() - there.m_41613_();
                int moved = Math.min(room, stack.m_41613_());
                if (moved > 0) {
                    there.m_41764_(there.m_41613_() + moved);
                    stack.m_41764_(stack.m_41613_() - moved);
                }
            }
        }
        // Puts the whole remainder into the first empty slot, even above the max stack size, and
        // unlike the real inventory gives no preference to the selected or offhand slot.
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    public boolean m_36063_(ItemStack stack) {
        for (ItemStack there : allStacks()) {
            if (!there.m_41619_() && sameItemSameTags(there, stack)) {
                return true;
            }
        }
        return false;
    }

    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> list : List.of(items, armor, offhand)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    public List<ItemStack> allStacks() {
        List<ItemStack> all = new ArrayList<>(items);
        all.addAll(armor);
        all.addAll(offhand);
        return all;
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < items.size(); i++) {
            items.set(i, other.items.get(i).m_41777_());
        }
        for (int i = 0; i < armor.size(); i++) {
            armor.set(i, other.armor.get(i).m_41777_());
        }
        offhand.set(0, other.offhand.get(0).m_41777_());
        f_35977_ = other.f_35977_;
    }

    public void clearContent() {
        Collections.fill(items, ItemStack.f_41583_);
        Collections.fill(armor, ItemStack.f_41583_);
        Collections.fill(offhand, ItemStack.f_41583_);
    }

    private static boolean sameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }
}
