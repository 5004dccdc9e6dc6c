// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ClasspathTags;
import net.minecraft.tags.TagKey;

import java.util.Set;

public interface Holder<T> {
    T m_203334_();

    boolean m_203656_(TagKey<T> tag);

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    record Direct<T>(T m_203334_) implements Holder<T> {
        public boolean m_203656_(TagKey<T> tag) { return false; }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private Set<TagKey<T>> tags = Set.of();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> m_205785_() { return key; }
        public T m_203334_() { return value; }
        /**
         * Minecraft checks bound tags only; this stub never binds any and asks ClasspathTags by
         * the key's location instead.
         */
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag) || ClasspathTags.contains(tag, key.m_135782_()); }
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
