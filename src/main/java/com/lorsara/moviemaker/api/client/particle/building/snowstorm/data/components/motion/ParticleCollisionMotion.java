/*
 * Turns a particle's movement into a contact test against the world, then bounces the particle and
 * fires events when it hits something. apply builds a box at the particle's old position, scales
 * its speed by 0.05, and clips that movement with Entity.m_198894_. Any axis the clip changed
 * counts as a contact on that axis. That axis's speed is flipped, the vertical position is reset
 * from the clipped step, and restitution and drag then adjust the speed. All six settings are
 * optional and fall back to defaults when their keys are missing from the codec input.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.motion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.Map;
import java.util.Optional;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public record ParticleCollisionMotion(Optional<MolangExpression> condition, Optional<MolangExpression> radius, Optional<MolangExpression> collisionDrag, Optional<MolangExpression> restitution, Optional<Boolean> expireOnContact, Optional<Map<String, Integer>> events) implements ParticleComponent {

    public static final Codec<ParticleCollisionMotion> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("enabled").forGetter(ParticleCollisionMotion::condition),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("collision_radius").forGetter(ParticleCollisionMotion::radius),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("collision_drag").forGetter(ParticleCollisionMotion::collisionDrag),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("coefficient_of_restitution").forGetter(ParticleCollisionMotion::restitution),
            Codec.BOOL.optionalFieldOf("expire_on_contact").forGetter(ParticleCollisionMotion::expireOnContact),
            Codec.unboundedMap(Codec.STRING, Codec.INT).optionalFieldOf("events").forGetter(ParticleCollisionMotion::events))
            .apply(instance, ParticleCollisionMotion::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        // A missing "enabled" expression counts as enabled, so collision is on by default.
        if(this.condition().map(exp -> exp.getAsBool(owner.getMolangRuntime(), "collision motion condition compute", true)).orElse(true)) {

            // A missing radius gives 0, which makes a box with no width or height at the old
            // position.
            AABB aabb = this.box(particle,this.radius().map(exp -> exp.get(owner.getMolangRuntime(), "collision motion radius compute", 0F)).orElse(0F));

            // The raw speed is scaled by 0.05 before clipping; for example, a y speed of 20
            // becomes a step of 1.0.
            Vec3f speed = particle.getSpeed().scale(0.05F);

            // A speed of zero can't be clipped, so a particle at rest never registers contact.
            if(speed.values().doubleStream().anyMatch(f -> (f != 0))) {
                // Steps with a squared length of 10000 or more, meaning a length of at least 100
                // (a raw speed of 2000), skip collision entirely.
                if(speed.lengthSqr() < 10000.0F) {

                    // Movement clipped against the level's collision shapes; differing axes mean contact
                    Vec3 correctedSpeedFactor = Entity.m_198894_(null, speed.minecraft(), aabb, owner.m_9236_(), owner.m_9236_().m_183134_(null, aabb));
                    boolean xc = correctedSpeedFactor.m_7096_() != speed.x();
                    boolean yc = correctedSpeedFactor.m_7098_() != speed.y();
                    boolean zc = correctedSpeedFactor.m_7094_() != speed.z();

                    if (xc || yc || zc) {

                        this.events().ifPresent(map -> {
                            if(!map.isEmpty()) for(Map.Entry<String, Integer> entry : map.entrySet()) {
                                // A threshold of 0 always fires. Any other threshold fires only
                                // when it does not exceed the scaled speed length; for example, a
                                // threshold of 2 against a length of 1.5 is skipped.
                                if((entry.getValue() != 0 && (entry.getValue() > speed.length()))) continue;
                                owner.runEventAsync(entry.getKey());
                            }
                        });

                        // Removal doesn't return early, so the bounce below still runs on the
                        // removed particle.
                        if(this.expireOnContact().orElse(false)) particle.remove();

                        if (xc) particle.getSpeed().setX((particle.getSpeed().x()) * -1.0F);

                        if (yc) particle.getSpeed().setY((particle.getSpeed().y()) * -1.0F);

                        if (zc) particle.getSpeed().setZ((particle.getSpeed().z()) * -1.0F);

                        // Only y is rebuilt from the old position plus the clipped step, which
                        // keeps a particle that hits a floor resting on the surface.
                        particle.getPos().setY((float) (particle.getOldPos().y() + correctedSpeedFactor.m_7098_()));

                        // Restitution defaults to 1 and scales only the already flipped y speed;
                        // for example, 0.5 turns a bounce speed of 8 into 4.
                        particle.getSpeed().setY(particle.getSpeed().y() * this.restitution().map(exp -> exp.get(owner.getMolangRuntime(), "collision motion bounciness compute", 1F)).orElse(1F));

                        // The drag, default 0, is scaled by 0.05 like the speed and is taken off
                        // the x speed's magnitude here; the lower bound of 0 stops the drag from
                        // reversing the direction.
                        particle.getSpeed().setX(Mth.m_14205_(particle.getSpeed().x()) * Mth.m_14036_(Math.abs(particle.getSpeed().x()) - this.collisionDrag().map(exp -> exp.get(owner.getMolangRuntime(), "collision motion drag compute", 0F)).orElse(0F) * 0.05F, 0.0F, Float.POSITIVE_INFINITY));
                    }
                }
            }
        }
    }

    /**
     * The box spans plus or minus radius on x and z but only upward on y. For example, old
     * position (1,2,3) with radius 0.5 gives (0.5,2,2.5) to (1.5,2.5,3.5). The min/max calls keep
     * the bounds ordered even when the radius is negative.
     */
    public AABB box(SnowstormParticle particle, float radius) {

        float nx = particle.getOldPos().x() - radius;
        float px = particle.getOldPos().x() + radius;
        float nz = particle.getOldPos().z() - radius;
        float pz = particle.getOldPos().z() + radius;

        float minX = Math.min(nx, px);
        float maxX = Math.max(nx, px);
        float minY = particle.getOldPos().y();
        float maxY = particle.getOldPos().y() + radius;
        float minZ = Math.min(nz, pz);
        float maxZ = Math.max(nz, pz);

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.COLLISION_MOTION;
    }
}
