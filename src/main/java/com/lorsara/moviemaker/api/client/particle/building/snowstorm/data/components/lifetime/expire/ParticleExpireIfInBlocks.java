package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime.expire;

import com.google.common.base.Predicates;
import com.mojang.serialization.Codec;
import com.lorsara.lib.mtjava.math.MtMath;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public record ParticleExpireIfInBlocks(List<String> blocks) implements ParticleComponent {

    public static final Codec<ParticleExpireIfInBlocks> CODEC = Codec.STRING.listOf().xmap(ParticleExpireIfInBlocks::new, ParticleExpireIfInBlocks::blocks);

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        if(particle.isAlive() && !blocks().isEmpty()) {

            final BlockState state = owner.m_9236_().m_8055_(((Vec3f) MtMath.round(particle.getPos())).blockPos());

            blocks().stream().map(ResourceIO::parseId)
                    .filter(Predicates.not((rl) -> rl == ResourceIO.EMPTY))
                    .map(ForgeRegistries.BLOCKS::getValue)
                    .filter(Objects::nonNull)
                    .forEach(block -> {
                        if (state.m_60713_(block)) {
                            particle.remove();
                        }
                    });
        }
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.EXPIRE_IF_IN_BLOCKS;
    }
}
