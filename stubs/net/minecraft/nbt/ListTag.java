// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {}

    public byte m_7060_() { return TAG_LIST; }
    public byte m_7264_() { return type; }
    public int size() { return list.size(); }
    public Tag get(int i) { return list.get(i); }

    private void check(Tag tag) {
        if (tag.m_7060_() == TAG_END) throw new UnsupportedOperationException("Can't add an end tag to a list");
        if (type == TAG_END || list.isEmpty()) type = tag.m_7060_();
        else if (type != tag.m_7060_()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
    }

    public Tag set(int i, Tag tag) {
        Tag old = list.get(i);
        // A lone element may be swapped for one of another type, retyping the list; the game
        // throws on any type mismatch.
        if (list.size() > 1 || i != 0) check(tag); else type = tag.m_7060_();
        list.set(i, tag);
        return old;
    }

    public void add(int i, Tag tag) {
        check(tag);
        list.add(i, tag);
    }

    public Tag remove(int i) {
        Tag old = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return old;
    }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    private NumericTag num(int i) {
        return i >= 0 && i < size() && list.get(i) instanceof NumericTag n ? n : IntTag.m_128679_(0);
    }

    /**
     * Reads any number; the game gives 0 unless the element is a float tag.
     */
    public float m_128775_(int i) { return num(i).m_7057_(); }

    public String m_128778_(int i) {
        return i >= 0 && i < size() ? list.get(i).m_7916_() : "";
    }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    public int hashCode() { return list.hashCode(); }
    public String toString() { return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
