/*
 * Writes a square spanning -1 to 1 in x and y at z 0, placed by a pose matrix, into a
 * VertexConsumer as six vertices that form two triangles sharing the (-1,-1) to (1,1) diagonal.
 * The shorter worldQuad overloads fill in white and Rendering.DEFAULT_UV and all end in the
 * five-argument one. The entityQuad overloads fill in Rendering.DEFAULT_NORMAL and
 * OverlayTexture.f_118083_ and end in one method that also writes an overlay value and a normal
 * for each vertex.
 */
package com.lorsara.moviemaker.api.client.rendering;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.lib.mtjava.util.SimpleARGB;

import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class Triangles {

    public static void worldQuad(VertexConsumer consumer, Matrix4f pose, int light) {

        worldQuad(consumer, pose, SimpleARGB.WHITE, light);
    }

    public static void worldQuad(VertexConsumer consumer, Matrix4f pose, Vec4f uv, int light) {

        worldQuad(consumer, pose, uv, SimpleARGB.WHITE, light);
    }

    public static void worldQuad(VertexConsumer consumer, Matrix4f pose, SimpleARGB argb, int light) {

        worldQuad(consumer, pose, Rendering.DEFAULT_UV, argb, light);
    }

    // Emits a unit quad (-1..1) as two triangles; uv is (minU, maxU, minV, maxV).
    public static void worldQuad(VertexConsumer consumer, Matrix4f pose, Vec4f uv, SimpleARGB argb, int light) {

        // First triangle: corners (-1,-1), (-1,1), (1,1). u is uv.x at x -1 and uv.y at x 1, and v
        // is uv.w at y -1 and uv.z at y 1. With uv (0,1,0,1), corner (-1,-1) gets (0,1) and corner
        // (1,1) gets (1,0).
        consumer.m_252986_(pose, -1F, -1F, 0.0F).m_7421_(uv.x(), uv.w()).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_85969_(light).m_5752_();
        consumer.m_252986_(pose, -1F, 1F, 0.0F).m_7421_(uv.x(), uv.z()).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_85969_(light).m_5752_();
        consumer.m_252986_(pose, 1F, 1F, 0.0F).m_7421_(uv.y(), uv.z()).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_85969_(light).m_5752_();

        // Second triangle repeats the two diagonal corners and adds (1,-1). No vertex is shared,
        // so the buffer has to take three separate vertices per triangle.
        consumer.m_252986_(pose, -1F, -1F, 0.0F).m_7421_(uv.x(), uv.w()).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_85969_(light).m_5752_();
        consumer.m_252986_(pose, 1F, 1F, 0.0F).m_7421_(uv.y(), uv.z()).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_85969_(light).m_5752_();
        consumer.m_252986_(pose, 1F, -1F, 0.0F).m_7421_(uv.y(), uv.w()).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_85969_(light).m_5752_();
    }

    public static void entityQuad(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec4f uv, SimpleARGB argb, int light) {

        // Passes OverlayTexture.f_118083_ as the overlay value, together with the default normal
        // vector.
        entityQuad(consumer, pose, normal, uv, argb, Rendering.DEFAULT_NORMAL, OverlayTexture.f_118083_, light);
    }

    public static void entityQuad(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec4f uv, SimpleARGB argb, int overlay, int light) {

        entityQuad(consumer, pose, normal, uv, argb, Rendering.DEFAULT_NORMAL, overlay, light);
    }

    public static void entityQuad(VertexConsumer consumer, Matrix4f pose, Matrix3f norm, Vec4f uv, SimpleARGB argb, Vec3f normal, int overlay, int light) {

        // Each chain writes color before uv, then overlay, light and the normal, which differs
        // from worldQuad's order. Each method therefore fits only a buffer whose vertex format
        // lists its elements in that order. All six vertices get the same normal vector, passed
        // along with norm.
        consumer.m_252986_(pose, -1F, -1F, 0.0F).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_7421_(uv.x(), uv.w()).m_86008_(overlay).m_85969_(light).m_252939_(norm, normal.x(), normal.y(), normal.z()).m_5752_();
        consumer.m_252986_(pose, -1F, 1F, 0.0F).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_7421_(uv.x(), uv.z()).m_86008_(overlay).m_85969_(light).m_252939_(norm, normal.x(), normal.y(), normal.z()).m_5752_();
        consumer.m_252986_(pose, 1F, 1F, 0.0F).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_7421_(uv.y(), uv.z()).m_86008_(overlay).m_85969_(light).m_252939_(norm, normal.x(), normal.y(), normal.z()).m_5752_();

        consumer.m_252986_(pose, -1F, -1F, 0.0F).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_7421_(uv.x(), uv.w()).m_86008_(overlay).m_85969_(light).m_252939_(norm, normal.x(), normal.y(), normal.z()).m_5752_();
        consumer.m_252986_(pose, 1F, 1F, 0.0F).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_7421_(uv.y(), uv.z()).m_86008_(overlay).m_85969_(light).m_252939_(norm, normal.x(), normal.y(), normal.z()).m_5752_();
        consumer.m_252986_(pose, 1F, -1F, 0.0F).m_85950_(argb.redFactor(), argb.greenFactor(), argb.blueFactor(), argb.alphaFactor()).m_7421_(uv.y(), uv.w()).m_86008_(overlay).m_85969_(light).m_252939_(norm, normal.x(), normal.y(), normal.z()).m_5752_();
    }
}
