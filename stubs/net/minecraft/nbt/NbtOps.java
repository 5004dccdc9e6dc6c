// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    protected NbtOps() {}

    public Tag empty() { return EndTag.f_128534_; }

    /**
     * Keeps the boxed type, so an Integer gives an int tag; the game makes a double tag from any
     * number.
     */
    public Tag createNumeric(Number n) {
        if (n instanceof Byte b) return ByteTag.m_128266_(b);
        if (n instanceof Short s) return ShortTag.m_129258_(s);
        if (n instanceof Integer i) return IntTag.m_128679_(i);
        if (n instanceof Long l) return LongTag.m_128882_(l);
        if (n instanceof Float f) return FloatTag.m_128566_(f);
        return DoubleTag.m_128500_(n.doubleValue());
    }

    public Tag createByte(byte v) { return ByteTag.m_128266_(v); }
    public Tag createShort(short v) { return ShortTag.m_129258_(v); }
    public Tag createInt(int v) { return IntTag.m_128679_(v); }
    public Tag createLong(long v) { return LongTag.m_128882_(v); }
    public Tag createFloat(float v) { return FloatTag.m_128566_(v); }
    public Tag createDouble(double v) { return DoubleTag.m_128500_(v); }
    public Tag createBoolean(boolean v) { return ByteTag.m_128273_(v); }
    public Tag createString(String v) { return StringTag.m_129297_(v); }

    /**
     * Always builds a ListTag, whereas the game turns a stream whose first element is a byte, int
     * or long tag into the matching array tag.
     */
    public Tag createList(Stream<Tag> input) {
        ListTag list = new ListTag();
        input.forEach(t -> {
            if (t.m_7060_() == Tag.TAG_END) return;
            // mixed element types are wrapped into compounds, as lists hold one type
            if (!list.isEmpty() && list.m_7264_() != t.m_7060_()) {
                List<Tag> old = new ArrayList<>(list);
                list.clear();
                old.forEach(o -> list.add(o instanceof CompoundTag ? o : wrap(o)));
                if (!(t instanceof CompoundTag)) t = wrap(t);
            }
            list.add(t);
        });
        return list;
    }

    private static CompoundTag wrap(Tag t) {
        CompoundTag c = new CompoundTag();
        c.m_128365_("", t);
        return c;
    }

    public Tag createMap(Map<Tag, Tag> map) {
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> { if (v != EndTag.f_128534_) c.m_128365_(k.m_7916_(), v); });
        return c;
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.m_8103_()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.m_7916_()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag l) return DataResult.success(l.stream().map(t -> t instanceof CompoundTag c && c.m_128440_() == 1 && c.m_128441_("") ? c.m_128423_("") : t));
        if (input instanceof ByteArrayTag b) return DataResult.success(IntStream.range(0, b.m_128227_().length).mapToObj(i -> ByteTag.m_128266_(b.m_128227_()[i])));
        if (input instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.m_128648_()).mapToObj(IntTag::m_128679_));
        if (input instanceof LongArrayTag a) return DataResult.success(Arrays.stream(a.m_128851_()).mapToObj(LongTag::m_128882_));
        return DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        return input instanceof CompoundTag c
                ? DataResult.success(c.m_128431_().stream().map(k -> Pair.of(createString(k), c.m_128423_(k))))
                : DataResult.error(() -> "Not a map: " + input);
    }

    public String toString() { return "NBT"; }
}
