// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation m_7294_();
}
