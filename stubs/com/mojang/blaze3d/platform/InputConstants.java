// Stand-in for Minecraft 1.20.1 (not the game): input kinds and keys.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;
        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate */
        public Key m_84895_(int value) { return keys.computeIfAbsent(value, v -> new Key(this, v)); }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) { this.type = type; this.value = value; }

        /** getValue */
        public int m_84873_() { return value; }
        /**
         * Minecraft's key prints its name; this stub prints type:value instead.
         */
        @Override public String toString() { return type + ":" + value; }
    }
}
