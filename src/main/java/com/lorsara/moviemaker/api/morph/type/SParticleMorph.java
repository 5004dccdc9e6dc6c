/*
 * Lets a living owner take the form of a Snowstorm particle emitter, and all such morphs share the
 * MORPHED_PARTICLE entity ID as their morph ID. The identity is instead the id string, taken from
 * the emitter's render info, which is what CODEC writes and what equals compares. The update and
 * hurtTarget methods do nothing, and the tick method just ticks the instance.
 */
package com.lorsara.moviemaker.api.morph.type;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphType;
import com.lorsara.moviemaker.api.morph.entity.MorphedSParticle;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SParticleMorph extends Morph<MorphedSParticle> {

    /**
     * toString returns only id, so encoding writes that string and decoding passes it to the
     * String constructor.
     */
    public static final Codec<SParticleMorph> CODEC = Codec.STRING.xmap(SParticleMorph::new, SParticleMorph::toString);

    private final String id;

    public SParticleMorph(SnowstormEmitterEntity emitter) {
        super(MMEntityTypes.MORPHED_PARTICLE.getId());

        MorphedSParticle particle = MorphedSParticle.fromEmitter(emitter);

        this.id = particle.getRenderInfo().toString();

        // Built from an emitter, the morph gets that particle as its ready instance; the String
        // constructor sets none, so later lookups fall back to create.
        this.setInstanced(particle);
    }

    public SParticleMorph(String id) {
        super(MMEntityTypes.MORPHED_PARTICLE.getId());
        this.id = id;
    }

    @Override
    protected void update(LivingEntity owner) {

    }

    @Override
    public MorphedSParticle create(Level level) {
        // The created entity gets no render info from id here.
        return MMEntityTypes.MORPHED_PARTICLE.get().m_20615_(level);
    }

    @Override
    public void tick(LivingEntity owner) {

        this.getInstance(owner).m_8119_();
    }

    @Override
    public void hurtTarget(float damage, LivingEntity owner, Entity target) {

    }

    @Override
    public boolean isFireImmune(LivingEntity owner) {
        return false;
    }

    @Override
    public Component getTooltip(LivingEntity owner) {
        // The tooltip reads the live instance's render info rather than the stored id, so it can
        // differ from id for a decoded morph.
        return Component.m_237113_(this.getInstance(owner).getRenderInfo().toString());
    }

    @Override
    public MorphType<?> getType() {
        return MMMorphTypes.SNOWSTORM_PARTICLE;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;

        if(obj instanceof SParticleMorph morph) {

            // Only id counts, since every particle morph shares the same morph ID.
            return this.id.equals(morph.id);
        }

        return false;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
