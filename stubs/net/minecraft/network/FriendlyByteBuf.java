// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.core.IdMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

// A heap buffer holding a copy of the given buffer's readable bytes; reads and writes what the game's buffer does.
public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public static final int f_178336_ = 32767;

    public FriendlyByteBuf(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, Math.max(64, source.readableBytes()), Integer.MAX_VALUE);
        writeBytes(source, source.readerIndex(), source.readableBytes());
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return value;
    }

    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, f_178336_); }

    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // Throws a plain RuntimeException, where the game throws Netty's EncoderException with
        // this message.
        if (s.length() > maxLength) throw new RuntimeException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String m_130277_() { return m_130136_(f_178336_); }

    public String m_130136_(int maxLength) {
        int length = m_130242_();
        // These failures are plain RuntimeExceptions; the game throws Netty's DecoderException
        // with the same messages.
        if (length > maxLength * 3) throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        if (length < 0) throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (s.length() > maxLength) throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public FriendlyByteBuf m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        writeLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) {
            writeByte(0);
        } else {
            try {
                NbtIo.m_128941_(tag, new ByteBufOutputStream(this));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }

    @Nullable
    public CompoundTag m_130260_() {
        int start = readerIndex();
        if (readByte() == 0) return null;
        readerIndex(start);
        try {
            // Reads with no size limit, whereas the game caps the decoded tag at 2097152 bytes
            // through an NbtAccounter.
            return NbtIo.m_128928_(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> void m_236818_(IdMap<T> map, T value) {
        int id = map.m_7447_(value);
        if (id == -1) throw new IllegalArgumentException("Can't find id for '" + value + "' in map " + map);
        m_130130_(id);
    }

    @Nullable
    public <T> T m_236816_(IdMap<T> map) { return map.m_7942_(m_130242_()); }

    public <T> void m_236828_(Collection<T> collection, Writer<T> writer) {
        m_130130_(collection.size());
        for (T t : collection) writer.accept(this, t);
    }

    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Reader<T> reader) {
        int size = m_130242_();
        C collection = factory.apply(size);
        for (int i = 0; i < size; i++) collection.add(reader.apply(this));
        return collection;
    }

    public <T> List<T> m_236845_(Reader<T> reader) { return m_236838_(ArrayList::new, reader); }

    public <K, V> void m_236831_(Map<K, V> map, Writer<K> keyWriter, Writer<V> valueWriter) {
        m_130130_(map.size());
        map.forEach((k, v) -> {
            keyWriter.accept(this, k);
            valueWriter.accept(this, v);
        });
    }

    public <K, V> Map<K, V> m_236847_(Reader<K> keyReader, Reader<V> valueReader) {
        int size = m_130242_();
        // Entries keep their read order; the game returns a hash map.
        Map<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) map.put(keyReader.apply(this), valueReader.apply(this));
        return map;
    }

    public <T> void m_236835_(Optional<T> optional, Writer<T> writer) {
        writeBoolean(optional.isPresent());
        optional.ifPresent(t -> writer.accept(this, t));
    }

    public <T> Optional<T> m_236860_(Reader<T> reader) { return readBoolean() ? Optional.of(reader.apply(this)) : Optional.empty(); }

    public <T> void m_236821_(@Nullable T value, Writer<T> writer) {
        writeBoolean(value != null);
        if (value != null) writer.accept(this, value);
    }

    @Nullable
    public <T> T m_236868_(Reader<T> reader) { return readBoolean() ? reader.apply(this) : null; }

    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {
    }

    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {
    }
}
