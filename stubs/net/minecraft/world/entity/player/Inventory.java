// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
    /**
     * An index of 41 or more throws here, where Minecraft's Inventory returns an empty stack.
     */
    public ItemStack m_8020_(int slot) {
        if (slot < 36) return f_35974_.get(slot);
        return slot < 40 ? f_35975_.get(slot - 36) : f_35976_.get(slot - 40);
    }

    // Merges into matching stacks first, then fills empty slots; what is taken is removed from the given stack.
    public boolean m_36054_(ItemStack stack) {
        // Unlike Minecraft's Inventory, this merges and fills only the 36 main slots in index
        // order, never trying the selected or offhand slot first.
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack slot = f_35974_.get(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                if (moved > 0) { slot.m_41769_(moved); stack.m_41774_(moved); }
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack part = stack.m_41777_();
                part.m_41764_(moved);
                f_35974_.set(i, part);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41613_() < before;
    }

    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (stack.m_41619_()) continue;
            CompoundTag tag = new CompoundTag();
            tag.m_128344_("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : 150));
            list.add(stack.m_41739_(tag));
        }
        return list;
    }
    public void m_36035_(ListTag list) {
        f_35974_.clear(); f_35975_.clear(); f_35976_.clear();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            ItemStack stack = ItemStack.m_41712_(tag);
            if (slot < 36) f_35974_.set(slot, stack);
            else if (slot >= 100 && slot < 104) f_35975_.set(slot - 100, stack);
            else if (slot == 150) f_35976_.set(0, stack);
        }
    }
}
