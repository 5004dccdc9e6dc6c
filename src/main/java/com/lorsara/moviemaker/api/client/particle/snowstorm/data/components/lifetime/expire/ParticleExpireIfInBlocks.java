/*
 * Decides whether a particle expires from the block state it is in, using block id strings read
 * from a bare string list. Each call re-resolves the ids through the Forge block registry, then
 * tests the state against every block found.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire;

import com.google.common.base.Predicates;
import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public record ParticleExpireIfInBlocks(List<String> blocks) implements ParticleComponent {

    /**
     * The encoded form is just a list of id strings, for example ["minecraft:water"], with no
     * wrapping object.
     */
    public static final Codec<ParticleExpireIfInBlocks> CODEC = Codec.STRING.listOf().xmap(ParticleExpireIfInBlocks::new, ParticleExpireIfInBlocks::blocks);

    // The particle expires when it is in one of the listed blocks
    public boolean expires(BlockState state) {

        // Ids that parse to the ResourceIO.EMPTY instance (compared by identity) and ids with no
        // registered block are skipped. An empty or fully unresolved list therefore yields false,
        // so the particle never expires.
        return blocks().stream().map(ResourceIO::parseId)
                .filter(Predicates.not((rl) -> rl == ResourceIO.EMPTY))
                .map(ForgeRegistries.BLOCKS::getValue)
                .filter(Objects::nonNull)
                .anyMatch(state::m_60713_);
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.EXPIRE_IF_IN_BLOCKS;
    }
}
