// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation f_16971_;
    private final ContextAwarePredicate f_16972_;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) { this.f_16971_ = criterion; this.f_16972_ = player; }

    public ResourceLocation m_7294_() { return f_16971_; }
}
