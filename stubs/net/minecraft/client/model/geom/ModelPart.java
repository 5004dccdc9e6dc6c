// Stand-in for Minecraft 1.20.1 (not the game): a model part with pose, scale, visibility and named children; rendering walks the tree on the pose stack and draws nothing. Not final, so the mod's mixin interface casts compile.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

public class ModelPart {
    /** x, y, z */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot */
    public float f_104203_, f_104204_, f_104205_;
    public float xScale = 1F, yScale = 1F, zScale = 1F;
    /** visible */
    public boolean f_104207_ = true;
    /** children */
    public final Map<String, ModelPart> f_104213_;

    public ModelPart(Map<String, ModelPart> children) { this.f_104213_ = children; }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart part = f_104213_.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** copyFrom */
    public void m_104315_(ModelPart other) {
        xScale = other.xScale; yScale = other.yScale; zScale = other.zScale;
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_; f_104201_ = other.f_104201_; f_104202_ = other.f_104202_;
    }

    /** render */
    public void m_104301_(PoseStack pose, VertexConsumer consumer, int light, int overlay) { m_104306_(pose, consumer, light, overlay, 1F, 1F, 1F, 1F); }

    /** render(..., r, g, b, a): applies this part's transform and renders the children */
    public void m_104306_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        pose.m_85836_();
        m_104299_(pose);
        for (ModelPart child : f_104213_.values()) child.m_104306_(pose, consumer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }

    /** translateAndRotate: offset in sixteenths of a block, then Z-Y-X rotation, then scale */
    public void m_104299_(PoseStack pose) {
        pose.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        if (f_104203_ != 0F || f_104204_ != 0F || f_104205_ != 0F) pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (xScale != 1F || yScale != 1F || zScale != 1F) pose.m_85841_(xScale, yScale, zScale);
    }
}
