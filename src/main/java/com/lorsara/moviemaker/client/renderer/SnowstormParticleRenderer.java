/*
 * Builds and draws one camera-facing quad for a Snowstorm particle. setup reads the emitter's
 * billboard and lighting components once and caches them, and render returns early unless a
 * non-EMPTY billboard was cached, so setup must run before render produces anything. render
 * combines a rotation picked by the billboard's camera mode, an optional roll, a Molang-driven
 * scale and the emitter origin plus the particle's offset into the shared static POSE matrix. It
 * then writes a quad with the billboard UV and tint colour through Triangles.
 */
package com.lorsara.moviemaker.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.lib.mtjava.util.SimpleARGB;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance.ParticleBillboard;
import com.lorsara.moviemaker.api.client.rendering.Triangles;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.integration.MMIntegrations;

import net.minecraft.client.Camera;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class SnowstormParticleRenderer {

    /**
     * POSE and NORMAL are shared by every instance and reset or overwritten on each render call,
     * so their contents only describe the particle drawn most recently.
     */
    public static final Matrix4f POSE = new Matrix4f();
    public static final Matrix3f NORMAL = new Matrix3f();

    public static final Vec4f DEFAULT_UV = new Vec4f(0, 1, 0, 1);
    public static final Vec2f DEFAULT_SCALE = new Vec2f(0.3f);

    private final SnowstormParticle particle;
    /**
     * Stays null until setup runs; EMPTY marks an emitter without a billboard component, and in
     * both cases render draws nothing.
     */
    private ParticleBillboard billboard = null;

    public boolean hasLighting = false;

    public SnowstormParticleRenderer(SnowstormParticle particle) {

        this.particle = particle;
    }

    public void setup() {

        // The null check makes the component lookup happen once per renderer; hasLighting is only
        // set here too, so later changes to the emitter's data are not picked up.
        if (this.billboard == null) {

            this.billboard = this.particle.getEmitter().getData().getIfPresent(ParticleComponentTypes.APPEARANCE_BILLBOARD).orElse(ParticleBillboard.EMPTY);

            this.hasLighting = this.particle.getEmitter().getData().has(ParticleComponentTypes.APPEARANCE_LIGHTING);
        }
    }

    public void render(VertexConsumer buffer, Camera camera, float partialTicks, int packedLight) {

        if (this.billboard == ParticleBillboard.EMPTY || this.billboard == null)
            return;

        // Each axis takes partialTicks with the old and current particle coordinate, then
        // subtracts the matching component of camera.m_90583_(), giving a float offset per axis.
        float partX = (float) (Mth.m_14179_(partialTicks, this.particle.getOldPos().x(), this.particle.pos().x()) - camera.m_90583_().m_7096_());
        float partY = (float) (Mth.m_14179_(partialTicks, this.particle.getOldPos().y(), this.particle.pos().y()) - camera.m_90583_().m_7098_());
        float partZ = (float) (Mth.m_14179_(partialTicks, this.particle.getOldPos().z(), this.particle.pos().z()) - camera.m_90583_().m_7094_());

        Quaternionf rotation = new Quaternionf();
        // Camera modes not listed here leave the rotation as identity; LOOKAT_DIRECTION feeds the
        // three speed components directly into rotateXYZ as angles.
        switch (this.billboard.camera()) {
            case ROTATE_XYZ, LOOKAT_XYZ -> rotation.set(camera.m_253121_());

            case ROTATE_Y, LOOKAT_Y -> rotation.rotateY(-camera.m_90590_() * 0.017453292F);

            case LOOKAT_DIRECTION -> rotation.rotateXYZ(this.particle.getSpeed().x(), this.particle.getSpeed().y(), this.particle.getSpeed().z());
        }

        // A roll of exactly zero skips this step; otherwise the roll computed from the old and
        // current values for partialTicks is applied about Z after the billboard rotation.
        if (this.particle.getRoll() != 0) {

            rotation.rotateZ(Mth.m_14179_(partialTicks, this.particle.getOldRoll(), this.particle.getRoll()));
        }

        // With LOD rendering enabled and the emitter at LOD level 2, the Molang size expression is
        // skipped and DEFAULT_SCALE (0.3 on both axes) is used; otherwise the billboard size is
        // evaluated with DEFAULT_SCALE as its fallback.
        Vec2f scale = !MovieMaker.CONFIG.isRenderParticleLOD() || this.particle.getEmitter().getLODLevel() != 2 ? MolangUtil.vecFromExpression(this.particle.getMolang(), "particle scale compute", DEFAULT_SCALE, this.billboard.size()) : DEFAULT_SCALE;

        Vec3f pos = this.particle.getEmitter().getParticleOrigin(partialTicks).add(new Vec3f(partX, partY, partZ));

        POSE.identity();

        POSE.rotate(rotation);
        // A Z scale of zero flattens the matrix onto the quad's plane, and setTranslation then
        // replaces only the translation part, keeping rotation and scale.
        POSE.scale(scale.x(), scale.y(), 0);
        POSE.setTranslation(pos.x(), pos.y(), pos.z());

        // NORMAL is only refreshed for lit particles, which is also the only case where the
        // entityQuad branch below can read it.
        if (this.hasLighting)
            NORMAL.set(POSE);

        Vec4f uv = this.billboard.uv().map(uvo -> uvo.getActualUV(this.particle.getMolang(), this.particle.getAge(), this.particle.getMaxAge(), partialTicks)).orElse(DEFAULT_UV);
        SimpleARGB color = this.particle.getEmitter().getData().getIfPresent(ParticleComponentTypes.APPEARANCE_TINTING).map(tint -> tint.color().getColor(this.particle.getMolang(), partialTicks)).orElse(SimpleARGB.WHITE);

        // The quad with normals is used only when Iris is loaded, emissive particles are enabled
        // and the particle has lighting; every other case uses worldQuad, which takes no normal
        // matrix.
        if (MMIntegrations.IRIS.isLoaded() && MovieMaker.CONFIG.emissiveParticles.get() && this.hasLighting) {

            Triangles.entityQuad(buffer, POSE, NORMAL, uv, color, packedLight);

        } else {

            Triangles.worldQuad(buffer, POSE, uv, color, packedLight);
        }
    }
}
