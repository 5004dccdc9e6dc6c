/*
 * Renders a particle as one four-vertex quad. CODEC reads the size expressions, a facing mode and
 * an optional UV block. render takes the vertex consumer for the emitter description's render
 * type, evaluates size in the particle's Molang runtime, and applies it to the pose before reading
 * the pose's matrices. With a UV block, UV.render works out a pixel rectangle, from fixed
 * expressions or from a Flipbook frame chosen by particle age, and divides it by the texture size;
 * without one, the quad gets corner pairs of 0 and 1. UV caches the flipbook fps in a mutable
 * field, so every particle rendered through the same component shares that state.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.apperance;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.math.vec.Vec4i;
import com.lorsara.lib.mtjava.util.SimpleARGB;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.RenderParticleComponent;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.List;
import java.util.Optional;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public record ParticleBillboard(List<MolangExpression> size, Camera camera, Optional<UV> uv) implements RenderParticleComponent {

    public static final Codec<ParticleBillboard> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("size").forGetter(ParticleBillboard::size),
            Camera.CODEC.fieldOf("facing_camera_mode").forGetter(ParticleBillboard::camera),
            UV.CODEC.optionalFieldOf("uv").forGetter(ParticleBillboard::uv)
    ).apply(instance, ParticleBillboard::new));


    @Override
    public void render(SnowstormParticle particle, PoseStack pose, MultiBufferSource bufferSource, float partialTicks, int light) {
        // The render type comes from the owning emitter's source description, so every billboard
        // particle of one emitter draws with the same texture and material.
        final VertexConsumer consumer = bufferSource.m_6299_(particle.getOwner().getSource().getDescription().getRenderType());

        // Evaluates the size expressions in this particle's Molang runtime, passing Vec2f(1) as
        // the default, so size can vary per particle.
        final Vec2f scaling = MolangUtil.vec2fFromExpression(particle.getMolangRuntime(), new Vec2f(1), size());

        // When the emitter has been marked lit (ParticleLightning does this), every vertex gets
        // 0xF instead of the light value passed in.
        final int packedLight = particle.getOwner().isLit() ? 0xF : light;

        // Must run before mat and norm are read below, so the vertices are written with the pose
        // as it stands after this call; z is given 1 while x and y take the evaluated size.
        pose.m_85841_(scaling.x(), scaling.y(), 1);

        final Matrix4f mat = pose.m_85850_().m_252922_();
        final Matrix3f norm = pose.m_85850_().m_252943_();

        // One color per particle; all four vertices in either branch get the same ARGB values.
        final SimpleARGB rgba = particle.getColor();

        uv().ifPresentOrElse(uv -> {
            MovieMaker.LOGGER.info("Render0");
            uv.render(particle, mat, norm, rgba, consumer, partialTicks, packedLight);
        }, () -> {
            // Corners run (-0.5, 0.5), (-0.5, -0.5), (0.5, -0.5), (0.5, 0.5). Their m_7421_ pairs
            // fill the same slots UV.render fills with u0, v0, u1 and v1, here with u0 = v0 = 0
            // and u1 = v1 = 1.
            consumer.m_252986_(mat, -0.5F, 0.5F, 0).m_6122_(rgba.red(), rgba.green(), rgba.blue(), rgba.alpha()).m_7421_(0, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(norm, 0, 0, -1).m_5752_();
            consumer.m_252986_(mat, -0.5F, -0.5F, 0).m_6122_(rgba.red(), rgba.green(), rgba.blue(), rgba.alpha()).m_7421_(0, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(norm, 0, 0, -1).m_5752_();
            consumer.m_252986_(mat, 0.5F, -0.5F, 0).m_6122_(rgba.red(), rgba.green(), rgba.blue(), rgba.alpha()).m_7421_(1, 1).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(norm, 0, 0, -1).m_5752_();
            consumer.m_252986_(mat, 0.5F, 0.5F, 0).m_6122_(rgba.red(), rgba.green(), rgba.blue(), rgba.alpha()).m_7421_(1, 0).m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(norm, 0, 0, -1).m_5752_();
            MovieMaker.LOGGER.info("Full-size Render");
        });


        MovieMaker.LOGGER.info("Render");
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.APPEARANCE_BILLBOARD;
    }

    @MethodsReturnNonnullByDefault
    public enum Camera implements StringRepresentable {

        ROTATE_XYZ("rotate_xyz"),
        ROTATE_Y("rotate_y"),
        LOOKAT_XYZ("lookat_xyz"),
        LOOKAT_Y("lookat_y"),
        LOOKAT_DIRECTION("lookat_direction"),
        DIRECTION_X("direction_x"),
        DIRECTION_Y("direction_y"),
        DIRECTION_Z("direction_z"),
        EMITTER_XY("emitter_transform_xy"),
        EMITTER_XZ("emitter_transform_xz"),
        EMITTER_YZ("emitter_transform_yz");

        public static final Codec<Camera> CODEC = StringRepresentable.m_216439_(Camera::values);

        private final String name;

        Camera(String name) {
            this.name = name;
        }

        public String m_7912_() {
            return name;
        }
    }

    /**
     * Texture size plus either fixed uv/uv_size expressions or a Flipbook; the flipbook takes
     * precedence in both getStartUV and getUVSize.
     */
    public static class UV {

        /**
         * The three optional fields default to null, so an absent "uv", "uv_size" or "flipbook"
         * reaches the constructor as null, which the null checks in render and the getters rely
         * on.
         */
        public static final Codec<UV> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("texture_width").forGetter(UV::getW),
                Codec.INT.fieldOf("texture_height").forGetter(UV::getH),
                MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("uv", null).forGetter(UV::getUV),
                MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("uv_size", null).forGetter(UV::getUVSize),
                Flipbook.CODEC.optionalFieldOf("flipbook", null).forGetter(UV::getFlipbook)
        ).apply(instance, UV::new));

        /**
         * Divisor that turns pixel coordinates into the fractions written to the vertices.
         */
        private final Vec2i textureSize;

        @Nullable private final List<MolangExpression> uv;
        @Nullable private final List<MolangExpression> size;

        @Nullable private final Flipbook flipbook;

        /**
         * -1 means the fps has not been read yet. The first render copies it from the flipbook,
         * and if there is no flipbook or no frames_per_second it stays -1, so the lookup repeats
         * on each call.
         */
        private float fps = -1.0f;

        public UV(int w, int h,
                  @Nullable List<MolangExpression> uv,
                  @Nullable List<MolangExpression> size,
                  @Nullable Flipbook flipbook) {
            this.textureSize = new Vec2i(w, h);
            this.uv = uv;
            this.size = size;
            this.flipbook = flipbook;
        }

        public void render(SnowstormParticle particle, Matrix4f mat, Matrix3f norm, SimpleARGB color, VertexConsumer consumer,
                           float pt, int light) {

            if (fps == -1.0f) {
                if (flipbook != null) {
                    if (flipbook.fps().isPresent()) {
                        fps = flipbook.fps().get();
                    }
                }
            }

            final Vec2i start = getStartUV(particle.getMolangRuntime());
            final Vec2i size = getUVSize(particle.getMolangRuntime());

            // Starts as (startX, startY, width, height); z and w are overwritten with end
            // coordinates further down.
            final Vec4i uv = new Vec4i(start.x(), start.y(), size.x(), size.y());

            if (flipbook != null) {
                // Age is in ticks, hence the division by 20. For example, fps 10, age 35 and
                // partial tick 0.5 give 35.5 * 10 / 20 = 17.75, truncated to frame 17.
                int index = (int) ((particle.getAge() + pt) * fps / 20F);

                // An absent max_frame gives 1; otherwise the expression is evaluated in the
                // particle's runtime and cast to int.
                final int max = flipbook.maxFrame().map(exp -> (int) exp.get(particle.getMolangRuntime(),
                        "max frame compute", 1)).orElse(1);

                // Stretching replaces the time-based index with one based on the fraction of
                // lifetime passed. For example, max age 100, age 49.5, partial tick 0.5 and max 8
                // give 0.5 * 8 = 4. A max age of 0 or less yields a fraction of 0 instead of
                // dividing by it.
                if (flipbook.isStretch()) {
                    float lifetime = particle.getMaxAge() <= 0.0F ? 0.0F : (particle.getAge() + pt) / particle.getMaxAge();
                    index = (int) Mth.m_14036_(lifetime * max, 0, max - 1);

                }

                // Wraps the index, e.g. 17 % 8 = 1; the max != 0 check keeps the modulo from
                // dividing by zero.
                if (flipbook.isLooped() && max != 0) {
                    index %= max;
                }

                // Any index above max, such as one from a non-looped flipbook that has run past
                // its frames, is set to max.
                if (index > max) {
                    index = max;
                }

                // Each frame moves the start by one step. For example, start (0, 0), step (16, 0)
                // and index 3 give a rectangle origin of (48, 0).
                final Vec2i step = MolangUtil.vec2FromExpression(particle.getMolangRuntime(), flipbook.stepUV());

                uv.setX(start.x() + step.x() * index);
                uv.setY(start.y() + step.y() * index);
            }

            // z and w become the far corner. For example, origin (48, 0) with size 16 x 16 gives
            // (64, 16).
            uv.setZ(uv.x() + size.x());
            uv.setW(uv.y() + size.y());

            // With a 128 x 128 texture, the example above becomes u0 0.375, u1 0.5, v0 0 and v1
            // 0.125. This is float division, so a zero texture size yields infinite or NaN values
            // instead of an exception.
            final float u0 = (float) uv.x() / (float) textureSize.x();
            final float u1 = (float) uv.z() / (float) textureSize.x();
            final float v0 = (float) uv.y() / (float) textureSize.y();
            final float v1 = (float) uv.w() / (float) textureSize.y();

            // Same corner order as the no-UV path, with (u0, v0) at the (-0.5, 0.5) corner.
            consumer.m_252986_(mat, -0.5F, 0.5F, 0).m_6122_(color.red(), color.green(), color.blue(), color.alpha()).m_7421_(u0, v0).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(norm, 0, 0, -1).m_5752_();
            consumer.m_252986_(mat, -0.5F, -0.5F, 0).m_6122_(color.red(), color.green(), color.blue(), color.alpha()).m_7421_(u0, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(norm, 0, 0, -1).m_5752_();
            consumer.m_252986_(mat, 0.5F, -0.5F, 0).m_6122_(color.red(), color.green(), color.blue(), color.alpha()).m_7421_(u1, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(norm, 0, 0, -1).m_5752_();
            consumer.m_252986_(mat, 0.5F, 0.5F, 0).m_6122_(color.red(), color.green(), color.blue(), color.alpha()).m_7421_(u1, v0).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(norm, 0, 0, -1).m_5752_();
        }


        /**
         * Flipbook base_uv wins, then the fixed uv expressions; with neither, the rectangle starts
         * at the texture origin.
         */
        public Vec2i getStartUV(MolangRuntime runtime) {
            if (flipbook != null) {
                return flipbook.getStartUV(runtime);
            }
            if (uv != null) {
                return MolangUtil.vec2FromExpression(runtime, uv);
            }
            return Vec2i.ZERO;
        }

        /**
         * Without a flipbook or fixed uv, the size is the whole texture, so together with a zero
         * start the quad covers the full image.
         */
        public Vec2i getUVSize(MolangRuntime runtime) {
            if (flipbook != null) {
                return flipbook.getSizeUV(runtime);
            }
            if (uv != null) {
                return MolangUtil.vec2FromExpression(runtime, size);
            }
            return textureSize;
        }

        /**
         * These getters feed CODEC's forGetter calls when a UV is encoded.
         */
        public int getW() {
            return textureSize.x();
        }

        public int getH() {
            return textureSize.y();
        }

        @Nullable
        public List<MolangExpression> getUV() {
            return uv;
        }

        @Nullable
        public List<MolangExpression> getUVSize() {
            return size;
        }

        @Nullable
        public Flipbook getFlipbook() {
            return flipbook;
        }

        /**
         * base_uv, size_uv and step_uv are required expression lists, while fps, max frame,
         * stretch and loop may be absent and are handled by UV.render and the flag helpers.
         */
        public record Flipbook(
                List<MolangExpression> baseUV,
                List<MolangExpression> sizeUV,
                List<MolangExpression> stepUV,
                Optional<Float> fps,
                Optional<MolangExpression> maxFrame,
                Optional<Boolean> stretch2Lifetime,
                Optional<Boolean> looped) {
            public static final Codec<Flipbook> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("base_uv").forGetter(Flipbook::baseUV),
                    MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("size_uv").forGetter(Flipbook::sizeUV),
                    MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("step_uv").forGetter(Flipbook::stepUV),
                    Codec.FLOAT.optionalFieldOf("frames_per_second").forGetter(Flipbook::fps),
                    MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("max_frame").forGetter(Flipbook::maxFrame),
                    Codec.BOOL.optionalFieldOf("stretch_to_lifetime").forGetter(Flipbook::stretch2Lifetime),
                    Codec.BOOL.optionalFieldOf("loop").forGetter(Flipbook::looped)
            ).apply(instance, Flipbook::new));

            public Vec2i getStartUV(MolangRuntime runtime) {
                return MolangUtil.vec2FromExpression(runtime, baseUV());
            }

            public Vec2i getStepUV(MolangRuntime runtime) {
                return MolangUtil.vec2FromExpression(runtime, stepUV());
            }

            public Vec2i getSizeUV(MolangRuntime runtime) {
                return MolangUtil.vec2FromExpression(runtime, sizeUV());
            }

            /**
             * Absent stretch_to_lifetime and loop flags both count as false.
             */
            public boolean isStretch() {
                return stretch2Lifetime().orElse(false);
            }

            public boolean isLooped() {
                return looped().orElse(false);
            }
        }
    }
}
