/*
 * Spawns particles inside, or on the faces of, the bounding box of the emitter's owner entity.
 * Each axis gets an independent random coordinate between that box's bounds. In surface mode, one
 * randomly chosen axis is then pinned to one of its two bounds. The result is set as the
 * particle's absolute position, and then used as the reference point for the direction.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public record AABBParticleShape(ShapeDirection direction, boolean surface) implements ParticleComponent {
    /**
     * "direction" is required, while "surface_only" may be left out and then defaults to false, so
     * the particle fills the whole volume.
     */
    public static final Codec<AABBParticleShape> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ShapeDirection.CODEC.fieldOf("direction").forGetter(AABBParticleShape::direction),
        Codec.BOOL.optionalFieldOf("surface_only", false).forGetter(AABBParticleShape::surface)).apply(instance, AABBParticleShape::new));
    
    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        // getOwner's result is used on the next line without a check, so this shape needs an
        // emitter that has an owner entity.
        Entity owner = emitter.getOwner();
        AABB aabb = owner.m_20191_();
        RandomSource rand = emitter.m_9236_().m_213780_();
        
        // Each axis takes its own random draw, so x, y and z vary independently within the owner's
        // box.
        double x = Mth.m_14139_(rand.m_188500_(), aabb.f_82288_, aabb.f_82291_);
        double y = Mth.m_14139_(rand.m_188500_(), aabb.f_82289_, aabb.f_82292_);
        double z = Mth.m_14139_(rand.m_188500_(), aabb.f_82290_, aabb.f_82293_);
    
        if(this.surface()) {
            // The six cases cover the two bounds of each axis. For example, face 3 keeps the
            // random x and z but replaces y with f_82292_. A value outside 0 to 5 leaves the point
            // unchanged.
            int face = rand.m_188503_(6);
            
            switch(face) {
                case 0 -> x = aabb.f_82288_;
                case 1 -> x = aabb.f_82291_;
                case 2 -> y = aabb.f_82289_;
                case 3 -> y = aabb.f_82292_;
                case 4 -> z = aabb.f_82290_;
                case 5 -> z = aabb.f_82293_;
            }
        }

        Vec3f position = new Vec3f((float) x, (float) y, (float) z);
        // This replaces the particle's position outright with box coordinates and does not add to
        // an earlier position.
        particle.setPos(position);
        // The spawn point itself is the reference for the direction, while the box and disc shapes
        // pass their offset.
        this.direction().applyDirection(particle, position);
    }
    
    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.AABB_SHAPE;
    }
}
