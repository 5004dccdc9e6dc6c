// Stand-in for Minecraft 1.20.1 (not the game): finds each entity's renderer (registered provider, player renderer or a plain fallback) and runs it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, PlayerRenderer> playerRenderers = new HashMap<>();
    private final EntityRendererProvider.Context context;
    private Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(Minecraft minecraft, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderer, Font font) {
        this.context = new EntityRendererProvider.Context(this, itemRenderer, blockRenderer, font);
    }

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            String model = player.m_108564_();
            // Renderers are made on first use for any model name; the game builds them on resource
            // reload and treats names other than slim as the default model.
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderers.computeIfAbsent(model, m -> new PlayerRenderer(context, m.equals("slim")));
        }
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.m_6095_(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.provider(type);
            if (provider != null) return provider.m_174009_(context);
            // The game returns null for a type without a renderer; this stub substitutes a
            // humanoid or plain renderer with a missing texture.
            return entity instanceof LivingEntity ? new Humanoid(context) : new Plain(context);
        });
    }

    /** render: the entity's renderer at (x, y, z) plus its render offset */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yRot, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        Vec3 offset = renderer.m_7860_(entity, partialTick);
        pose.m_85836_();
        pose.m_85837_(x + offset.m_7096_(), y + offset.m_7098_(), z + offset.m_7094_());
        renderer.m_7392_(entity, yRot, partialTick, pose, buffers, light);
        pose.m_85849_();
    }

    /** overrideCameraOrientation */
    public void m_252923_(Quaternionf orientation) { this.cameraOrientation = orientation; }
    /** shouldRenderHitBoxes */
    public boolean m_114377_() { return false; }

    private static final ResourceLocation MISSING = new ResourceLocation("minecraft", "missingno");

    private static final class Humanoid extends LivingEntityRenderer<LivingEntity, HumanoidModel<LivingEntity>> {
        Humanoid(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(HumanoidModel.createRoot()), 0.5F); }
        @Override public ResourceLocation m_5478_(LivingEntity entity) { return MISSING; }
    }

    private static final class Plain extends EntityRenderer<Entity> {
        Plain(EntityRendererProvider.Context ctx) { super(ctx); }
        @Override public ResourceLocation m_5478_(Entity entity) { return MISSING; }
    }
}
