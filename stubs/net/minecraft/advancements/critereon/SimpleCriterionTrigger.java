// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

// Listeners are kept per player; a trigger runs each listener whose instance passes the test.
public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<UUID, Set<Listener<T>>> f_66228_ = new HashMap<>();

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    public final T m_5868_(JsonObject json, DeserializationContext context) { return m_7214_(json, ContextAwarePredicate.f_285567_, context); }

    public void addPlayerListener(UUID player, Listener<T> listener) { f_66228_.computeIfAbsent(player, p -> new HashSet<>()).add(listener); }

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        Set<Listener<T>> listeners = f_66228_.get(player.m_20148_());
        if (listeners == null) return;
        for (Listener<T> listener : Set.copyOf(listeners)) if (test.test(listener.trigger())) listener.award().run();
    }

    public record Listener<T>(T trigger, Runnable award) {}
}
