// Replacement for the maker's MtJava library (not the library): an ArrayList that refuses elements it already holds.
package com.lorsara.lib.mtjava.collections;

import java.util.ArrayList;
import java.util.Collection;

public class UniqueList<E> extends ArrayList<E> {

    public UniqueList() {}

    @Override
    public boolean add(E e) { return !contains(e) && super.add(e); }

    @Override
    public void add(int index, E e) { if (!contains(e)) super.add(index, e); }

    @Override
    public E set(int index, E e) {
        int at = indexOf(e);
        if (at >= 0 && at != index) throw new IllegalArgumentException("Element already in list: " + e);
        return super.set(index, e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (E e : c) changed |= add(e);
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        int i = index;
        for (E e : c) if (!contains(e)) super.add(i++, e);
        return i != index;
    }
}
