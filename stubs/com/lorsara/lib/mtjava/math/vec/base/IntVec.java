// Replacement for the maker's MtJava library (not the library): base of the int vectors, holding the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class IntVec {

    protected final int[] v;

    protected IntVec(int size) { this.v = new int[size]; }

    protected IntVec(int size, List<? extends Number> values) {
        this(size);
        for (int i = 0; i < size && i < values.size(); i++) v[i] = values.get(i).intValue();
    }

    public int size() { return v.length; }

    public int get(int index) { return v[index]; }

    protected void copyFrom(IntVec other) {
        System.arraycopy(other.v, 0, v, 0, Math.min(v.length, other.v.length));
    }

    public List<Integer> values() {
        List<Integer> list = new ArrayList<>(v.length);
        for (int i : v) list.add(i);
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && Arrays.equals(v, ((IntVec) obj).v);
    }

    @Override
    public int hashCode() { return Arrays.hashCode(v); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(getClass().getSimpleName()).append('(');
        for (int i = 0; i < v.length; i++) b.append(i == 0 ? "" : ", ").append(v[i]);
        return b.append(')').toString();
    }
}
