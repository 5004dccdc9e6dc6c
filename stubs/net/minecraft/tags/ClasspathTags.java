// Stand-in for Minecraft 1.20.1 (not the game): tag membership read, as the game does, from the data packs on the classpath (data/<ns>/tags/<registry folder>/<path>.json, "#" references followed).
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/**
 * Answers tag membership by merging every matching tag file the class loader finds and caching
 * each result. Unlike the game, which leaves out a tag with a missing required entry or reference,
 * this stub keeps every id as written, never reads "required", and lets a "#" to an absent tag add
 * nothing.
 */
public final class ClasspathTags {
    private static final Map<String, Set<ResourceLocation>> TAGS = new HashMap<>();
    // vanilla tag contents the stand-in carried before it read data packs (the game's own data isn't shipped here)
    private static final Map<String, List<String>> VANILLA = Map.of(
            "entity_types minecraft:raiders", List.of("evoker", "illusioner", "pillager", "ravager", "vindicator", "witch"),
            "fluids minecraft:water", List.of("water", "flowing_water"),
            "fluids minecraft:lava", List.of("lava", "flowing_lava"));

    private ClasspathTags() {}

    public static boolean contains(TagKey<?> tag, @Nullable ResourceLocation id) {
        return id != null && members(folder(tag.f_203867_().m_135782_()), tag.f_203868_()).contains(id);
    }

    // the game's tag folder of a registry: the four oldest are plural, the rest use the registry path
    private static String folder(ResourceLocation registry) {
        String path = registry.m_135815_();
        return switch (path) {
            case "block", "item", "entity_type", "fluid", "game_event" -> path + "s";
            default -> path;
        };
    }

    private static Set<ResourceLocation> members(String folder, ResourceLocation tag) {
        synchronized (TAGS) {
            String key = folder + " " + tag;
            Set<ResourceLocation> members = TAGS.get(key);
            if (members != null) return members;
            members = new HashSet<>();
            TAGS.put(key, members);
            for (String id : VANILLA.getOrDefault(key, List.of())) members.add(new ResourceLocation(id));
            try {
                Enumeration<URL> files = ClasspathTags.class.getClassLoader().getResources("data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        if (json.has("replace") && json.get("replace").getAsBoolean()) members.clear();
                        for (JsonElement value : json.getAsJsonArray("values")) {
                            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                            if (id.startsWith("#")) members.addAll(members(folder, new ResourceLocation(id.substring(1))));
                            else members.add(new ResourceLocation(id));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Couldn't read tag " + tag + " of " + folder, e);
            }
            return members;
        }
    }
}
