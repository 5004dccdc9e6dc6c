// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void m_6856_(FriendlyByteBuf buf, T value);

    T m_6709_(FriendlyByteBuf buf);

    T m_7020_(T value);

    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }

    static <T> EntityDataSerializer<T> m_238095_(FriendlyByteBuf.Writer<T> writer, FriendlyByteBuf.Reader<T> reader) {
        return new ForValueType<>() {
            public void m_6856_(FriendlyByteBuf buf, T value) { writer.accept(buf, value); }

            public T m_6709_(FriendlyByteBuf buf) { return reader.apply(buf); }
        };
    }

    static <T extends Enum<T>> EntityDataSerializer<T> m_238090_(Class<T> type) {
        return m_238095_(FriendlyByteBuf::m_130068_, buf -> buf.m_130066_(type));
    }

    interface ForValueType<T> extends EntityDataSerializer<T> {
        default T m_7020_(T value) { return value; }
    }
}
