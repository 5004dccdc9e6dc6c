// Stand-in for Minecraft 1.20.1 (not the game): the advancements the data packs hold; each criterion is read by its trigger.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /**
     * Only criteria are read; parent, display, rewards and requirements are skipped, and an empty
     * criteria object is accepted, which the game rejects.
     */
    public void load(ResourceLocation id, JsonObject json) {
        Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = e.getValue().getAsJsonObject();
            ResourceLocation trigger = new ResourceLocation(criterion.get("trigger").getAsString());
            CriterionTrigger<?> type = CriteriaTriggers.m_10597_(trigger);
            if (type == null) throw new JsonSyntaxException("Invalid criterion trigger: " + trigger);
            JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(e.getKey(), type.m_5868_(conditions, new DeserializationContext(id)));
        }
        advancements.put(id, new Advancement(id, criteria));
    }

    @Nullable public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
    public Collection<Advancement> m_136028_() { return advancements.values(); }
}
