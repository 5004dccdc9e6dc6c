// Stand-in for Minecraft 1.20.1 (not the game): a model of head parts and body parts; young models render smaller.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Young models shrink head and body together here, unlike the game, which scales head and body
 * separately.
 */
public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected AgeableListModel() { super(); }

    /** headParts */
    protected abstract Iterable<ModelPart> m_5607_();
    /** bodyParts */
    protected abstract Iterable<ModelPart> m_5608_();

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        pose.m_85836_();
        if (f_102610_) {
            pose.m_252880_(0F, 1.5F, 0F);
            pose.m_85841_(0.5F, 0.5F, 0.5F);
        }
        for (ModelPart p : m_5607_()) p.m_104306_(pose, consumer, light, overlay, r, g, b, a);
        for (ModelPart p : m_5608_()) p.m_104306_(pose, consumer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}
