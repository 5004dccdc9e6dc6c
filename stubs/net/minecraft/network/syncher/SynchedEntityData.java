// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

// Values by accessor, with dirty tracking. Accessor ids are unique across all entity classes (the game counts per class).
public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new LinkedHashMap<>();
    private boolean isDirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return serializer.m_135021_(NEXT_ID.getAndIncrement());
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        // Only duplicate ids are rejected here; the game also refuses ids above 254.
        if (items.containsKey(accessor.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + accessor.m_135015_() + "!");
        items.put(accessor.m_135015_(), new DataItem<>(accessor, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> accessor) {
        DataItem<T> item = (DataItem<T>) items.get(accessor.m_135015_());
        if (item == null) throw new IllegalArgumentException("Could not find data value for " + accessor + " in " + entity.getClass().getName());
        return item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> accessor) { return item(accessor).value; }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) { m_276349_(accessor, value, false); }

    public <T> void m_276349_(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> item = item(accessor);
        if (force || !Objects.equals(value, item.value)) {
            item.value = value;
            entity.m_7350_(accessor);
            item.dirty = true;
            isDirty = true;
        }
    }

    // the changed values since the last call, or null
    @Nullable
    public List<DataValue<?>> m_135378_() {
        if (!isDirty) return null;
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : items.values()) {
            if (item.dirty) {
                item.dirty = false;
                out.add(item.pack());
            }
        }
        isDirty = false;
        return out;
    }

    // the values that differ from their initial ones, or null
    @Nullable
    public List<DataValue<?>> m_252804_() {
        List<DataValue<?>> out = null;
        for (DataItem<?> item : items.values()) {
            if (!Objects.equals(item.value, item.initial)) {
                if (out == null) out = new ArrayList<>();
                out.add(item.pack());
            }
        }
        return out;
    }

    /**
     * Only the per-accessor callback runs here; the game also hands the whole list to the entity's
     * list callback afterwards.
     */
    public void m_135356_(List<DataValue<?>> values) {
        for (DataValue<?> value : values) {
            DataItem<?> item = items.get(value.id());
            if (item != null) assign(item, value);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void assign(DataItem<T> item, DataValue<?> value) {
        if (!Objects.equals(value.serializer(), item.accessor.m_135016_()))
            throw new IllegalStateException("Invalid entity data item type for field " + item.accessor.m_135015_() + " on entity " + entity);
        item.value = (T) value.value();
        entity.m_7350_(item.accessor);
    }

    private static final class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        final T initial;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.initial = value;
            this.value = value;
        }

        DataValue<T> pack() { return new DataValue<>(accessor.m_135015_(), accessor.m_135016_(), accessor.m_135016_().m_7020_(value)); }
    }

    // on the wire: id (var-int, as ids run past a byte here), serializer id (var-int), value
    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
        public void m_252897_(FriendlyByteBuf buf) {
            int serializerId = EntityDataSerializers.m_135052_(serializer);
            if (serializerId < 0) throw new IllegalStateException("Unknown serializer type " + serializer);
            buf.m_130130_(id);
            buf.m_130130_(serializerId);
            serializer.m_6856_(buf, value);
        }

        public static DataValue<?> m_252860_(FriendlyByteBuf buf, int id) {
            int serializerId = buf.m_130242_();
            EntityDataSerializer<?> serializer = EntityDataSerializers.m_135048_(serializerId);
            if (serializer == null) throw new IllegalStateException("Unknown serializer type " + serializerId);
            return read(buf, id, serializer);
        }

        private static <T> DataValue<T> read(FriendlyByteBuf buf, int id, EntityDataSerializer<T> serializer) {
            return new DataValue<>(id, serializer, serializer.m_6709_(buf));
        }
    }
}
