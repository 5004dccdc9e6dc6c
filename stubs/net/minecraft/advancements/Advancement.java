// Stand-in for Minecraft 1.20.1 (not the game): an advancement read from a data pack, with its criteria by name.
package net.minecraft.advancements;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation f_138299_;
    private final Map<String, CriterionTriggerInstance> criteria;

    public Advancement(ResourceLocation id, Map<String, CriterionTriggerInstance> criteria) {
        this.f_138299_ = id;
        this.criteria = criteria;
    }

    public Map<String, CriterionTriggerInstance> criteria() { return criteria; }
}
