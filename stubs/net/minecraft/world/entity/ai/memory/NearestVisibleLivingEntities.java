// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.world.entity.LivingEntity;

public class NearestVisibleLivingEntities {
    private static final NearestVisibleLivingEntities EMPTY = new NearestVisibleLivingEntities();
    private final List<LivingEntity> nearbyEntities;
    private final Predicate<LivingEntity> lineOfSightTest;

    /**
     * Only the empty instance exists here, so searches find nothing, while Minecraft also builds
     * filled ones.
     */
    private NearestVisibleLivingEntities() { this.nearbyEntities = List.of(); this.lineOfSightTest = e -> false; }

    public static NearestVisibleLivingEntities m_186106_() { return EMPTY; }
    public Optional<LivingEntity> m_186116_(Predicate<LivingEntity> predicate) {
        for (LivingEntity e : nearbyEntities) if (predicate.test(e) && lineOfSightTest.test(e)) return Optional.of(e);
        return Optional.empty();
    }
    public Iterable<LivingEntity> m_186117_(Predicate<LivingEntity> predicate) { return () -> m_186123_(predicate).iterator(); }
    public Stream<LivingEntity> m_186123_(Predicate<LivingEntity> predicate) { return nearbyEntities.stream().filter(e -> predicate.test(e) && lineOfSightTest.test(e)); }
}
