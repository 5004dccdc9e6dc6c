// Stand-in for Minecraft 1.20.1 (not the game): the base entity renderer with shadow radius, render offset, name tag and light hooks; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;
    /** shadowRadius (public, as Forge's access transformer makes it) */
    public float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    /** getRenderOffset */
    public Vec3 m_7860_(T entity, float partialTick) { return Vec3.f_82478_; }

    /** render: shows the name tag when the entity should show its name */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        // The name tag hook draws nothing in this stub, unlike Minecraft, which draws the name.
        if (m_6512_(entity)) m_7649_(entity, entity.m_5446_(), pose, buffers, light);
    }

    /** shouldShowName */
    protected boolean m_6512_(T entity) { return entity.m_8077_(); }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** renderNameTag */
    protected void m_7649_(T entity, Component name, PoseStack pose, MultiBufferSource buffers, int light) {}

    /** getBlockLightLevel */
    protected int m_6086_(T entity, BlockPos pos) { return entity.m_6060_() ? 15 : 0; }
}
