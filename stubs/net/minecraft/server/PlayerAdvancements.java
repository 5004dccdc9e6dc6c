// Stand-in for Minecraft 1.20.1 (not the game): one player's advancement progress; each criterion listens to its trigger.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> f_135958_ = new HashMap<>();

    public PlayerAdvancements(ServerAdvancementManager manager, UUID player) {
        for (Advancement advancement : manager.m_136028_()) {
            advancement.criteria().forEach((name, instance) -> listen(player, instance, () -> m_135988_(advancement, name)));
        }
    }

    /**
     * Only marks the criterion in the progress; the game also drops the listeners, grants rewards
     * and announces completion once done.
     */
    public boolean m_135988_(Advancement advancement, String criterion) { return m_135996_(advancement).m_8196_(criterion); }

    public boolean m_135998_(Advancement advancement, String criterion) { return m_135996_(advancement).m_8209_(criterion); }

    public AdvancementProgress m_135996_(Advancement advancement) {
        return f_135958_.computeIfAbsent(advancement, a -> new AdvancementProgress(a.criteria().keySet()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends AbstractCriterionTriggerInstance> void listen(UUID player, CriterionTriggerInstance instance, Runnable award) {
        if (CriteriaTriggers.m_10597_(instance.m_7294_()) instanceof SimpleCriterionTrigger<?> trigger) {
            ((SimpleCriterionTrigger<T>) trigger).addPlayerListener(player, new SimpleCriterionTrigger.Listener<>((T) instance, award));
        }
    }
}
