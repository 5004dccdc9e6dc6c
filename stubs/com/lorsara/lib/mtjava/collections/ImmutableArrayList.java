// Replacement for the maker's MtJava library (not the library): a read-only, array-backed copy of a collection.
package com.lorsara.lib.mtjava.collections;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

public class ImmutableArrayList<E> extends AbstractList<E> implements RandomAccess {

    private final Object[] elements;

    public ImmutableArrayList(Collection<? extends E> source) { this.elements = source.toArray(); }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) { return (E) elements[index]; }

    @Override
    public int size() { return elements.length; }
}
