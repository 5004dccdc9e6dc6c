/*
 * Describes a component kind: its id, the codec that decodes it, its side and its invocation
 * phase.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public record ParticleComponentType<T extends ParticleComponent>(ResourceLocation id, Codec<T> codec, ParticleSide side, ParticleInvokeArgument invokeArgument) {
}
