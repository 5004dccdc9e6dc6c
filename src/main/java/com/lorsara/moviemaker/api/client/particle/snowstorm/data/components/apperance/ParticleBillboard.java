/*
 * Billboard appearance component made of a list of size expressions, a facing camera mode and
 * optional UV settings, all decoded by CODEC. UV turns its settings into normalized texture
 * coordinates for each frame. getActualUV takes the start and size in pixels, moves the start
 * along a flipbook strip by a frame index derived from age, then divides by the texture size. When
 * a Flipbook is present, it replaces the plain uv and uv_size values for both start and size.
 * CameraMode gives each json facing mode an id and a string name.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.lib.mtjava.math.vec.Vec4i;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.List;
import java.util.Optional;
import java.util.function.IntFunction;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.Nullable;

public record ParticleBillboard(List<MolangExpression> size, CameraMode camera, Optional<UV> uv) implements ParticleComponent{

    /**
     * The default quad size is 0.3 by 0.3, and EMPTY uses it.
     */
    public static final List<MolangExpression> DEFAULT_SIZE = ImmutableList.of(MolangExpression.of(0.3F), MolangExpression.of(0.3F));

    public static final ParticleBillboard EMPTY = new ParticleBillboard(DEFAULT_SIZE, CameraMode.NONE, Optional.empty());

    /**
     * size is required, facing_camera_mode falls back to NONE, and uv may be absent.
     */
    public static final Codec<ParticleBillboard> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("size")         .forGetter(ParticleBillboard::size),
        CameraMode.CODEC.optionalFieldOf("facing_camera_mode", CameraMode.NONE).forGetter(ParticleBillboard::camera),
        UV.CODEC     .optionalFieldOf("uv")               .forGetter(ParticleBillboard::uv)
    ).apply(instance, ParticleBillboard::new));

    @Override
    public ParticleComponentType<?> getType(){

        return ParticleComponentTypes.APPEARANCE_BILLBOARD;
    }

    @MethodsReturnNonnullByDefault
    public enum CameraMode implements StringRepresentable{

        NONE("none", 0),
        ROTATE_XYZ("rotate_xyz", 1),
        ROTATE_Y("rotate_y", 2),
        LOOKAT_XYZ("lookat_xyz", 3),
        LOOKAT_Y("lookat_y", 4),
        LOOKAT_DIRECTION("lookat_direction", 5),
        DIRECTION_X("direction_x", 6),
        DIRECTION_Y("direction_y", 7),
        DIRECTION_Z("direction_z", 8),
        EMITTER_XY("emitter_transform_xy", 9),
        EMITTER_XZ("emitter_transform_xz", 10),
        EMITTER_YZ("emitter_transform_yz", 11);

        /**
         * Reads and writes each mode by the name string given to its constant.
         */
        public static final Codec<CameraMode> CODEC = StringRepresentable.m_216439_(CameraMode::values);

        /**
         * Ids follow declaration order; ids outside 0..11 fall back to NONE, the id-zero entry.
         */
        public static final IntFunction<CameraMode> BY_ID = ByIdMap.m_262839_(CameraMode::getId, CameraMode.values(), ByIdMap.OutOfBoundsStrategy.ZERO);

        private final String name;

        private final int id;

        CameraMode(String name, int id){

            this.name = name;
            this.id = id;
        }

        public String m_7912_(){

            return this.name;
        }

        public int getId(){

            return this.id;
        }
    }

    public static class UV{

        /**
         * Texture width and height are required; uv, uv_size and flipbook are optional and are
         * stored as nulls when absent.
         */
        public static final Codec<UV> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("texture_width").forGetter(UV::getW),
            Codec.INT.fieldOf("texture_height").forGetter(UV::getH),
            MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("uv").forGetter(UV::getUV),
            MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("uv_size").forGetter(UV::getUVSize),
            Flipbook.CODEC.optionalFieldOf("flipbook").forGetter(UV::getFlipbook)
        ).apply(instance, UV::new));

        private final Vec2i textureSize;

        private final @Nullable List<MolangExpression> uv, size;

        private final @Nullable Flipbook flipbook;

        public UV(int w, int h, Optional<List<MolangExpression>> uv, Optional<List<MolangExpression>> size, Optional<Flipbook> flipbook){

            this.textureSize = new Vec2i(w, h);

            // The Optionals are unwrapped to nullable fields here and rewrapped by the getters the
            // codec uses, so absent keys stay absent when encoding.
            this.uv = uv.orElse(null);
            this.size = size.orElse(null);
            this.flipbook = flipbook.orElse(null);
        }

        /**
         * Returns (u0, u1, v0, v1), not (u0, v0, u1, v1); age is in ticks, and max is the value
         * the stretch fraction divides age by.
         */
        public Vec4f getActualUV(MolangRuntime runtime, int age, int max, float partialTick){

            Vec2i start = this.getStartUV(runtime);
            Vec2i size = this.getUVSize(runtime);
            // Holds x, y, width and height at first; the z and w slots are overwritten with end
            // coordinates below.
            Vec4i uv = new Vec4i(start.x(), start.y(), size.x(), size.y());

            if(flipbook != null){

                // Frames advance at fps over 20 ticks a second, and a missing fps gives index 0;
                // e.g. fps 10 at age 25 gives 250 / 20 = 12.5, truncated to 12.
                int index = (int) ((age + partialTick) * flipbook.fps().orElse(0F) / 20F);
                // Without a max_frame expression, the count is one frame.
                int maxIndex = flipbook.maxFrame().map(exp -> exp.get(runtime, "max frame compute", 1)).orElse(1);

                if(flipbook.isStretch()){

                    // Stretching replaces the fps index with the elapsed fraction of max scaled to
                    // the frame count, passed through Mth with the limits 0 and maxIndex - 1; e.g.
                    // age 30 of max 60 with 8 frames gives 0.5 * 8 = 4.
                    float lifetime = max <= 0 ? 0F : (age + partialTick) / max;
                    index = (int) Mth.m_14036_(lifetime * maxIndex, 0, maxIndex - 1);
                }

                // Looping wraps the index, e.g. 12 % 8 = 4; the non-zero check keeps the modulo
                // from dividing by zero.
                if(flipbook.isLooped() && maxIndex != 0){

                    index %= maxIndex;
                }

                // Without looping the animation holds its last frame, e.g. index 12 becomes 7 with
                // 8 frames.
                if(index >= maxIndex){

                    index = maxIndex - 1;
                }

                // Each frame moves the start by one step, e.g. base (0, 0), step (16, 0) and index
                // 4 put the frame at x = 64.
                Vec2i step = flipbook.getStepUV(runtime);
                uv.setX(start.x() + step.x() * index);
                uv.setY(start.y() + step.y() * index);
            }

            // Turns the width and height into right and bottom edges.
            uv.setZ(uv.x() + size.x());
            uv.setW(uv.y() + size.y());

            // Normalizes pixels by the texture size, e.g. x 64 with width 16 on a texture 128 wide
            // gives u0 = 0.5 and u1 = 80 / 128 = 0.625.
            float u0 = (float)uv.x() / this.getW();
            float u1 = (float)uv.z() / this.getW();
            float v0 = (float)uv.y() / this.getH();
            float v1 = (float)uv.w() / this.getH();

            return new Vec4f(u0, u1, v0, v1);
        }

        /**
         * The flipbook's base_UV takes precedence over the plain uv list; with neither, the start
         * is the texture origin.
         */
        public Vec2i getStartUV(MolangRuntime runtime){

            if(flipbook != null){

                return flipbook.getStartUV(runtime);
            }
            if(this.uv != null){

                return MolangUtil.vecFromExpression(runtime, "Start UV compute", Vec2i.ZERO, this.uv);
            }
            return Vec2i.ZERO;
        }

        /**
         * The flipbook's size_UV takes precedence over uv_size; with neither, the whole texture is
         * one frame.
         */
        public Vec2i getUVSize(MolangRuntime runtime){

            if(flipbook != null){

                return flipbook.getSizeUV(runtime, this.textureSize);
            }
            if(this.size != null){

                return MolangUtil.vecFromExpression(runtime, "UV size compute", this.textureSize, this.size);
            }

            return this.textureSize;
        }

        public int getW(){

            return this.textureSize.x();
        }

        public int getH(){

            return this.textureSize.y();
        }

        public Optional<List<MolangExpression>> getUV(){

            return Optional.ofNullable(this.uv);
        }

        public Optional<List<MolangExpression>> getUVSize(){

            return Optional.ofNullable(this.size);
        }

        public Optional<Flipbook> getFlipbook(){

            return Optional.ofNullable(this.flipbook);
        }

        /**
         * Describes a frame strip: base_UV, size_UV and step_UV are required pixel vectors, while
         * fps, frame count, stretching and looping are optional.
         */
        public static record Flipbook(
            List<MolangExpression> baseUV,
            List<MolangExpression> sizeUV,
            List<MolangExpression> stepUV,
            Optional<Float> fps,
            Optional<MolangExpression> maxFrame,
            Optional<Boolean> stretch2Lifetime,
            Optional<Boolean> looped){

            public static final Codec<Flipbook> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("base_UV")                            .forGetter(Flipbook::baseUV),
                MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("size_UV")                              .forGetter(Flipbook::sizeUV),
                MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("step_UV")                              .forGetter(Flipbook::stepUV),
                Codec.                               FLOAT.optionalFieldOf("frames_per_second").forGetter(Flipbook::fps),
                MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("max_frame")                                    .forGetter(Flipbook::maxFrame),
                Codec.                                BOOL.optionalFieldOf("stretch_to_lifetime")   .forGetter(Flipbook::stretch2Lifetime),
                Codec.                                BOOL.optionalFieldOf("loop")                  .forGetter(Flipbook::looped)
            ).apply(instance, Flipbook::new));

            public Vec2i getStartUV(MolangRuntime runtime) {

                return MolangUtil.vecFromExpression(runtime, "flipbook start UV compute", Vec2i.ZERO, this.baseUV());
            }

            public Vec2i getStepUV(MolangRuntime runtime) {

                return MolangUtil.vecFromExpression(runtime, "flipbook UV step compute", new Vec2i(5), this.stepUV());
            }

            public Vec2i getSizeUV(MolangRuntime runtime, Vec2i texture) {

                return MolangUtil.vecFromExpression(runtime, "flipbook UV size compute", texture, this.sizeUV());
            }

            /**
             * A missing stretch_to_lifetime or loop key counts as false.
             */
            public boolean isStretch(){

                return this.stretch2Lifetime().orElse(false);
            }

            public boolean isLooped(){

                return this.looped().orElse(false);
            }
        }
    }
}
