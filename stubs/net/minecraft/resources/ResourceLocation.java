// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.resources;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.ResourceLocationException;

import javax.annotation.Nullable;
import java.lang.reflect.Type;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final Codec<ResourceLocation> f_135803_ = Codec.STRING.comapFlatMap(ResourceLocation::m_135837_, ResourceLocation::toString);
    public static final char f_179907_ = ':';
    public static final String f_179908_ = "minecraft";
    protected final String f_135804_;
    protected final String f_135805_;

    public ResourceLocation(String namespace, String path) {
        this.f_135804_ = namespace.isEmpty() ? f_179908_ : namespace;
        this.f_135805_ = path;
        if (!m_135843_(f_135804_)) throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + f_135804_ + ":" + path);
        if (!m_135841_(path)) throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + f_135804_ + ":" + path);
    }

    public ResourceLocation(String location) { this(m_135832_(location, f_179907_)); }

    private ResourceLocation(String[] parts) { this(parts[0], parts[1]); }

    @Nullable
    public static ResourceLocation m_135820_(String location) {
        try {
            return new ResourceLocation(location);
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    protected static String[] m_135832_(String location, char separator) {
        int i = location.indexOf(separator);
        return i >= 0 ? new String[]{location.substring(0, i), location.substring(i + 1)} : new String[]{f_179908_, location};
    }

    private static DataResult<ResourceLocation> m_135837_(String location) {
        try {
            return DataResult.success(new ResourceLocation(location));
        } catch (ResourceLocationException e) {
            return DataResult.error(() -> "Not a valid resource location: " + location + " " + e.getMessage());
        }
    }

    public static boolean m_135841_(String path) {
        for (int i = 0; i < path.length(); i++) if (!m_135828_(path.charAt(i))) return false;
        return true;
    }

    public static boolean m_135843_(String namespace) {
        for (int i = 0; i < namespace.length(); i++) if (!m_135835_(namespace.charAt(i))) return false;
        return true;
    }

    public static boolean m_135828_(char c) { return c == '/' || m_135835_(c); }

    public static boolean m_135835_(char c) { return c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'; }

    public String m_135815_() { return f_135805_; }
    public String m_135827_() { return f_135804_; }
    public String toString() { return f_135804_ + f_179907_ + f_135805_; }
    public boolean equals(Object o) { return this == o || o instanceof ResourceLocation r && r.f_135804_.equals(f_135804_) && r.f_135805_.equals(f_135805_); }
    public int hashCode() { return 31 * f_135804_.hashCode() + f_135805_.hashCode(); }

    public int compareTo(ResourceLocation o) {
        int i = f_135805_.compareTo(o.f_135805_);
        return i != 0 ? i : f_135804_.compareTo(o.f_135804_);
    }

    public static class Serializer implements JsonDeserializer<ResourceLocation>, JsonSerializer<ResourceLocation> {
        public ResourceLocation deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) throws JsonParseException {
            // Rejects numbers and booleans, unlike the game, which reads any JSON primitive as
            // text through GsonHelper and names only the element's kind in its message.
            if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) throw new JsonParseException("Expected location to be a string, was " + json);
            try {
                return new ResourceLocation(json.getAsString());
            } catch (ResourceLocationException e) {
                // The game lets the ResourceLocationException itself pass out of deserialize
                // rather than wrapping it.
                throw new JsonParseException(e.getMessage(), e);
            }
        }

        public JsonElement serialize(ResourceLocation src, Type type, JsonSerializationContext ctx) { return new JsonPrimitive(src.toString()); }
    }
}
