// Stand-in for Minecraft 1.20.1 (not the game): a vertex sink; the stand-in's consumers drop what they get.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    /** vertex */
    VertexConsumer m_5483_(double x, double y, double z);
    /** color */
    VertexConsumer m_6122_(int r, int g, int b, int a);
    /** uv */
    VertexConsumer m_7421_(float u, float v);
    /** overlayCoords */
    VertexConsumer m_7122_(int u, int v);
    /** uv2 */
    VertexConsumer m_7120_(int u, int v);
    /** normal */
    VertexConsumer m_5601_(float x, float y, float z);
    /** endVertex */
    void m_5752_();

    /** color(float...) */
    default VertexConsumer m_85950_(float r, float g, float b, float a) { return m_6122_((int) (r * 255F), (int) (g * 255F), (int) (b * 255F), (int) (a * 255F)); }
    /** uv2(int packed) */
    default VertexConsumer m_85969_(int packed) { return m_7120_(packed & 0xFFFF, packed >> 16 & 0xFFFF); }
    /** overlayCoords(int packed) */
    default VertexConsumer m_86008_(int packed) { return m_7122_(packed & 0xFFFF, packed >> 16 & 0xFFFF); }
    /** vertex(Matrix4f, x, y, z) */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f v = pose.transform(new Vector4f(x, y, z, 1F));
        return m_5483_(v.x(), v.y(), v.z());
    }
    /** normal(Matrix3f, x, y, z) */
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        Vector3f v = normal.transform(new Vector3f(x, y, z));
        return m_5601_(v.x(), v.y(), v.z());
    }
}
