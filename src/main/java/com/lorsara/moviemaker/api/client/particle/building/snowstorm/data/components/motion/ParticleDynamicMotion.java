/*
 * Adds Molang-driven forces to a particle on each apply. Each of the four optional expressions is
 * evaluated against the owner's runtime and added to one of the particle's vectors: linear
 * acceleration to the acceleration vector, linear drag to the x of the drag vector, rotation
 * acceleration to the y of the roll vector, and rotation drag to the y of the drag vector. The
 * codec maps the "linear_acceleration" list and three scalar keys to these fields. Missing keys
 * leave the particle's vectors unchanged.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.motion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;
import java.util.Optional;

public record ParticleDynamicMotion(Optional<List<MolangExpression>> acceleration, Optional<MolangExpression> linearDrag, Optional<MolangExpression> rotationAcceleration, Optional<MolangExpression> rotationDrag) implements ParticleComponent {

    public static final Codec<ParticleDynamicMotion> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("linear_acceleration").forGetter(ParticleDynamicMotion::acceleration),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("linear_drag_coefficient").forGetter(ParticleDynamicMotion::linearDrag),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("rotation_acceleration").forGetter(ParticleDynamicMotion::rotationAcceleration),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("rotation_drag_coefficient").forGetter(ParticleDynamicMotion::rotationDrag))
            .apply(instance, ParticleDynamicMotion::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        // The acceleration list is turned into a vector by MolangUtil.vecFromExpression and added
        // onto the current acceleration rather than replacing it.
        this.acceleration().ifPresent(exp -> particle.getAcceleration().add(MolangUtil.vecFromExpression(owner.getMolangRuntime(), exp)));

        // The drag vector holds two quantities: x collects linear drag and y collects rotation
        // drag, so these two lines must keep to their own axes.
        this.linearDrag().ifPresent(exp -> particle.getDrag().setX(particle.getDrag().x() + exp.get(owner.getMolangRuntime(), "dynamic speed drag computing", 0F)));

        // Rotation acceleration adds to the roll's y, while parametric motion writes the roll's x,
        // so the two components don't overwrite each other.
        this.rotationAcceleration().ifPresent(exp -> particle.getRoll().setY(particle.getRoll().y() + exp.get(owner.getMolangRuntime(), "dynamic rotation acceleration computing", 0F)));

        // Like the other lines here, this adds onto the stored value, so every apply call adds the
        // evaluated drag once more.
        this.rotationDrag().ifPresent(exp -> particle.getDrag().setY(particle.getDrag().y() + exp.get(owner.getMolangRuntime(), "dynamic rotation drag computing", 0F)));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.DYNAMIC_MOTION;
    }
}
