/*
 * An advancement criterion trigger with the id "mimicry" in the mod namespace and no conditions.
 * Deserialization ignores the JSON and predicate and always returns a blank instance. trigger
 * tests every listener with a check that returns true, so any criterion built on this trigger is
 * met for the given player each time trigger is called.
 */
package com.lorsara.moviemaker.common.advancements;

import com.google.gson.JsonObject;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class Mimicry extends SimpleCriterionTrigger<Mimicry.TriggerInstance> {

    public static final ResourceLocation ID = MovieMaker.id("mimicry");

    @Override
    protected Mimicry.TriggerInstance m_7214_(JsonObject obj, ContextAwarePredicate predicate, DeserializationContext context) {
        return new Mimicry.TriggerInstance();
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public void trigger(ServerPlayer player) {
        this.m_66234_(player, trig -> true);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance() {
            // Built with the trigger's own ID so the instance refers back to this trigger.
            super(Mimicry.ID, ContextAwarePredicate.f_285567_);
        }
    }
}
