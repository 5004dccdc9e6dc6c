/*
 * Holds a particle's UV rectangle as two Molang expression lists, start_uv and size_uv, which
 * VoidParticleRenderData evaluates into integer pixels each frame.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.rendering;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;

import java.util.List;

public record VoidParticleUV(List<MolangExpression> start, List<MolangExpression> size) {

    /**
     * Both keys are required. List lengths are not checked here; MolangUtil.vec2FromExpression
     * receives them as read.
     */
    public static final Codec<VoidParticleUV> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("start_uv").forGetter(VoidParticleUV::start),
            MoreCodecs.MOLANG_EXPRESSION.listOf().fieldOf("size_uv").forGetter(VoidParticleUV::size)
    ).apply(instance, VoidParticleUV::new));
}
