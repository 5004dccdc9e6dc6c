/*
 * Sets a Snowstorm particle's render color from Molang expressions, either as one fixed RGBA Solid
 * or as a Gradient that picks a color along a list of stops. Both variants report the appearance
 * tinting component type and act in render, which evaluates their expressions against the
 * particle's Molang runtime on each call and writes the result onto the particle. Gradient reuses
 * Solid both as the color of every stop and as the renderer used when the interpolant lies past
 * the last stop.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.apperance;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.RenderParticleComponent;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;

public sealed interface ParticleTinting extends RenderParticleComponent permits ParticleTinting.Solid, ParticleTinting.Gradient {

    /**
     * Default tint whose four channels are all the constant ONE expression.
     */
    Solid WHITE = new Solid(MolangExpression.ONE, MolangExpression.ONE, MolangExpression.ONE, MolangExpression.ONE);

    /**
     * Decoding tries the Solid form first and falls back to Gradient only if that fails. Encoding
     * picks the branch by runtime type, and the sealed permits list leaves Solid as the only other
     * case.
     */
    Codec<ParticleTinting> CODEC = Codec.either(Solid.CODEC, Gradient.CODEC).xmap(either -> (ParticleTinting) either.map(solid -> solid, gradient -> gradient), tint -> {
        if (tint instanceof Gradient gradient) {
            return Either.right(gradient);
        }
        return Either.left((Solid) tint);
    });
    
    @Override
    default ParticleComponentType<?> getType() {
        return ParticleComponentTypes.APPEARANCE_TINTING;
    }
    
    /**
     * Each channel is its own expression evaluated against the particle's runtime, so color can
     * follow Molang variables per particle and per frame.
     */
    record Solid(MolangExpression r, MolangExpression g, MolangExpression b, MolangExpression a) implements ParticleTinting {
        
        public static final Codec<ParticleTinting.Solid> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("r").forGetter(ParticleTinting.Solid::r),
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("g").forGetter(ParticleTinting.Solid::g),
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("b").forGetter(ParticleTinting.Solid::b),
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("a").forGetter(ParticleTinting.Solid::a))
            .apply(inst, ParticleTinting.Solid::new));
        
        @Override
        public void render(SnowstormParticle particle, PoseStack poseStack, MultiBufferSource bufferSource, float partialTick, int packedLight) {
            // Each channel is evaluated with 0 as its fallback value and a label naming that
            // channel.
            particle.setColor
                (
                    r().get(particle.getMolangRuntime(), "r component of solid color resolve", 0), 
                    g().get(particle.getMolangRuntime(), "g component of solid color resolve", 0), 
                    b().get(particle.getMolangRuntime(), "b component of solid color resolve", 0), 
                    a().get(particle.getMolangRuntime(), "a component of solid color resolve", 0)
                );
        }
    }

    record Gradient(List<ParticleTinting.Gradient.GradientStop> stops, MolangExpression interpolant) implements ParticleTinting {
        
        /**
         * The stop list is read from a field named gradient. A missing interpolant becomes ZERO,
         * which keeps the tint at the start of the stop list.
         */
        public static final Codec<ParticleTinting.Gradient> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                GradientStop.CODEC.listOf().fieldOf("gradient").forGetter(ParticleTinting.Gradient::stops),
                MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("interpolant", MolangExpression.ZERO).forGetter(ParticleTinting.Gradient::interpolant))
            .apply(inst, ParticleTinting.Gradient::new));

        @Override
        public void render(SnowstormParticle particle, PoseStack poseStack, MultiBufferSource bufferSource, float partialTick, int packedLight) {
            // factor is the interpolant passed through Mth.m_14036_ with bounds 0 and 1. stops
            // must hold at least one entry, because get(0) runs before any size check.
            final float factor = Mth.m_14036_(interpolant().get(particle.getMolangRuntime(), "gradient interpolant compute", 0), 0, 1);
            GradientStop prev = stops().get(0);
            // Stops are walked in list order and the first whose t is at least factor ends the
            // search, so the list is expected in ascending t. With stops at t 0, 0.5 and 1 and a
            // factor of 0.25, the search stops at the second entry and local is (0.25 - 0) / (0.5
            // - 0) = 0.5.
            for (int i = 1; i < stops().size(); i++) {
                GradientStop next = stops().get(i);
                if (factor <= next.t()) {
                    double local = (factor - prev.t()) / (next.t() - prev.t());
                    // Stop colors are evaluated with 0 as fallback, and all four channel pairs are
                    // blended with the same local weight through Mth.m_14179_.
                    float r0 = prev.color().r().get(particle.getMolangRuntime(), 0.0F), g0 = prev.color().g().get(particle.getMolangRuntime(), 0.0F), b0 = prev.color().b().get(particle.getMolangRuntime(), 0.0F), a0 = prev.color().a().get(particle.getMolangRuntime(), 0.0F);
                    float r1 = next.color().r().get(particle.getMolangRuntime(), 0.0F), g1 = next.color().g().get(particle.getMolangRuntime(), 0.0F), b1 = next.color().b().get(particle.getMolangRuntime(), 0.0F), a1 = next.color().a().get(particle.getMolangRuntime(), 0.0F);
                    float r = Mth.m_14179_((float) local, r0, r1);
                    float g = Mth.m_14179_((float) local, g0, g1);
                    float b = Mth.m_14179_((float) local, b0, b1);
                    float a = Mth.m_14179_((float) local, a0, a1);
                    particle.getColor().set(r, g, b, a);
                    // Returning here skips the last-stop case below.
                    return;
                }
                prev = next;
            }
            // Reached when factor exceeds every stop's t, or when the list holds a single stop so
            // the loop never runs. The last stop's color is then applied through Solid.render.
            final Solid lastColoredStop = stops.get(stops.size() - 1).color();
            lastColoredStop.render(particle, poseStack, bufferSource, partialTick, packedLight);
        }

        /**
         * t places the stop on the interpolant scale and is compared against factor after factor
         * has been bounded to 0 and 1.
         */
        public record GradientStop(float t, ParticleTinting.Solid color) {
            public static final Codec<GradientStop> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                    Codec.FLOAT.fieldOf("t").forGetter(GradientStop::t),
                    Solid.CODEC.fieldOf("color").forGetter(GradientStop::color))
                .apply(inst, GradientStop::new));
        }
    }

    
}
