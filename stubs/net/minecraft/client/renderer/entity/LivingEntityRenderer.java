// Stand-in for Minecraft 1.20.1 (not the game): poses the entity's model (body rotation, flip, head angles, limb swing) and walks it on the pose stack; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** model */
    protected M f_115290_;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** getModel */
    public M m_7200_() { return f_115290_; }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        f_115290_.f_102610_ = entity.m_6162_();
        float bodyRot = lerpAngle(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = lerpAngle(partialTick, entity.f_20886_, entity.f_20885_);
        float xRot = entity.f_19860_ + (entity.m_146909_() - entity.f_19860_) * partialTick;
        float bob = m_6930_(entity, partialTick);
        m_7523_(entity, pose, bob, bodyRot, partialTick);
        pose.m_85841_(-1F, -1F, 1F);
        pose.m_85837_(0D, -1.501D, 0D);
        float limbPos = entity.f_267362_.m_267756_(), limbSpeed = Math.min(1F, entity.f_267362_.m_267731_());
        f_115290_.m_6839_(entity, limbPos, limbSpeed, partialTick);
        f_115290_.m_6973_(entity, limbPos, limbSpeed, bob, headRot - bodyRot, xRot);
        // The game picks the render type from visibility and glowing and tints hurt entities
        // through the overlay; here the type always comes from the texture with no overlay.
        f_115290_.m_7695_(pose, buffers.m_6299_(f_115290_.m_103119_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    private static float lerpAngle(float t, float from, float to) {
        float d = ((to - from) % 360F + 540F) % 360F - 180F;
        return from + t * d;
    }

    /** getBob */
    protected float m_6930_(T entity, float partialTick) { return entity.f_19797_ + partialTick; }

    /** setupRotations */
    protected void m_7523_(T entity, PoseStack pose, float bob, float bodyRot, float partialTick) {
        // Only body yaw is applied here; the game also rotates for dying, sleeping and upside-down
        // names.
        pose.m_252781_(Axis.f_252436_.m_252977_(180F - bodyRot));
    }

    /** shouldShowName: other players' names, named mobs; never the local player or the invisible */
    @Override
    protected boolean m_6512_(T entity) {
        return entity != Minecraft.m_91087_().f_91074_ && !entity.m_20145_() && (entity instanceof Player || super.m_6512_(entity));
    }
}
