// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) { super(name, clazz); this.values = List.copyOf(values); }

    @Override public Collection<T> m_6908_() { return values; }
    /**
     * Falls back to the lower-case constant name, whereas Minecraft requires every value to be
     * StringRepresentable.
     */
    @Override public String m_6940_(T v) { return v instanceof StringRepresentable s ? s.m_7912_() : v.name().toLowerCase(Locale.ROOT); }
}
