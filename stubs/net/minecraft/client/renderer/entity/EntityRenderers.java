// Stand-in for Minecraft 1.20.1 (not the game): the registered entity renderer providers by entity type, with the vanilla ones the mod's jobs show.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new ConcurrentHashMap<>();

    static {
        m_174036_(EntityType.f_20501_, ZombieRenderer::new);
    }

    /** register */
    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    static EntityRendererProvider<?> provider(EntityType<?> type) { return PROVIDERS.get(type); }
}
