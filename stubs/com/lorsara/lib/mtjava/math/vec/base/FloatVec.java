// Replacement for the maker's MtJava library (not the library): base of the float vectors, holding the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;

public abstract class FloatVec {

    protected final float[] v;

    protected FloatVec(int size) { this.v = new float[size]; }

    protected FloatVec(int size, List<? extends Number> values) {
        this(size);
        for (int i = 0; i < size && i < values.size(); i++) v[i] = values.get(i).floatValue();
    }

    public int size() { return v.length; }

    /** A new vector of the same class holding the same components. */
    public abstract FloatVec copy();

    public float get(int index) { return v[index]; }

    /** Copies the shared components of another vector into this one. */
    protected void copyFrom(FloatVec other) {
        System.arraycopy(other.v, 0, v, 0, Math.min(v.length, other.v.length));
    }

    public List<Float> values() {
        List<Float> list = new ArrayList<>(v.length);
        for (float f : v) list.add(f);
        return list;
    }

    public float lengthSqr() {
        float s = 0;
        for (float f : v) s += f * f;
        return s;
    }

    public float length() { return (float) Math.sqrt(lengthSqr()); }

    /** Scales this vector to length 1 (a zero vector stays zero) and returns it. */
    public FloatVec normalize() {
        float len = length();
        if (len != 0) for (int i = 0; i < v.length; i++) v[i] /= len;
        return this;
    }

    /** Negates every component of this vector and returns it. */
    public FloatVec inverse() {
        for (int i = 0; i < v.length; i++) v[i] = -v[i];
        return this;
    }

    public boolean allEqual(float value) {
        for (float f : v) if (f != value) return false;
        return true;
    }

    /** Resets every component to zero. */
    public void destroy() { Arrays.fill(v, 0); }

    public void write(FriendlyByteBuf buf) {
        for (float f : v) buf.writeFloat(f);
    }

    public ListTag save() {
        ListTag list = new ListTag();
        for (float f : v) list.add(FloatTag.m_128566_(f));
        return list;
    }

    public static <T extends FloatVec> T read(Supplier<T> factory, FriendlyByteBuf buf) {
        T vec = factory.get();
        for (int i = 0; i < vec.v.length; i++) vec.v[i] = buf.readFloat();
        return vec;
    }

    public static <T extends FloatVec> T load(Supplier<T> factory, ListTag list) {
        T vec = factory.get();
        for (int i = 0; i < vec.v.length && i < list.size(); i++) vec.v[i] = list.m_128775_(i);
        return vec;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && Arrays.equals(v, ((FloatVec) obj).v);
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
